/*
 * Drives the Device tab's settings screens and sheets against headphones attached through
 * HeadphonesStandIn, under the Bluetooth shadows named in the Config. Each test attaches a model,
 * opens the tab with DeviceTabTest, and taps rows and sheet entries. It then polls with
 * Await.until until the headphones hold the written value and the row shows it. Views are looked
 * up again on every poll because screens, sheets and list rows appear on later main-looper passes.
 * Tests that recreate the activity switch to the new instance, and the recreated field keeps the
 * latest one so the After method can release its device manager.
 */
package com.galrera.listening.devices;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.galrera.implementation.Headphones;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.listening.R;
import com.galrera.listening.devices.settings.VanHalenPromptsFragment;
import com.galrera.listening.devices.settings.view.DenaliBatteryPowerFragment;
import com.galrera.listening.devices.settings.view.EarbudVoicePromptFragment;
import com.galrera.listening.devices.walkthrough.WalkthroughFragment;
import com.galrera.listening.mainscreen.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standins.HeadphonesShadowBluetoothAdapter;
import standins.HeadphonesShadowBluetoothDevice;
import standins.HeadphonesStandIn;

/** The screens the Device tab's rows open, each run to the change it makes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
public class DeviceSettingsTest {

    // Null when nothing is in the container. Callers test with instanceof, which is false for
    // null, so polling on it just keeps waiting.
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    /** The view of that id in the latest dialog, once it shows. */
    static View inDialog(int id) {
        // Both the dialog and the view are fetched again on each poll, since a newly opened sheet
        // replaces the latest dialog. This check does not ask whether that dialog is still
        // showing.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The activity recreated by a test, which DeviceTabTest.startApp doesn't know to close. */
    private MainActivity recreated;

    /** Lets its device manager release the headphones, as DeviceTabTest.startApp does for the app it started. */
    @After
    public void closeTheRecreatedApp() {
        // The field is overwritten on each recreation, so a test that recreates several times has
        // only its last activity released here.
        if (recreated != null) {
            recreated.getDeviceManager().onDestroy();
        }
    }

    /** As on a rotation: the system recreates the activity and the screens it shows. */
    private MainActivity recreated(MainActivity activity) {
        // recreate builds a new MainActivity instance, so the wait compares by identity until a
        // resumed one other than the old one exists.
        activity.recreate();
        Await.until(() -> resumed() != null && resumed() != activity);
        recreated = resumed();
        return recreated;
    }

    private static MainActivity resumed() {
        // Asks the lifecycle monitor for the resumed activities and returns the first MainActivity
        // among them. It returns null while none is resumed, as between the old instance pausing
        // and the new one resuming.
        for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (shown instanceof MainActivity) {
                return (MainActivity) shown;
            }
        }
        return null;
    }

    /**
     * Taps those views in turn, waits for the last id to show (in a screen or sheet), recreates the
     * activity and waits for that screen or sheet to have closed on the Device tab.
     */
    private MainActivity openedThenRecreated(MainActivity activity, int... tapsThenShown) {
        // Taps every id but the last in order, each after waiting for it to appear, since a tap
        // may open the next screen or sheet only later. For example, text_item_customize_slider,
        // textSliderTopValue, eq_presets taps the first two and waits for eq_presets. The array
        // needs at least one id; with none, reading the last index fails.
        for (int i = 0; i < tapsThenShown.length - 1; i++) {
            int tap = tapsThenShown[i];
            Await.until(() -> activity.findViewById(tap) != null);
            activity.findViewById(tap).performClick();
        }
        int opened = tapsThenShown[tapsThenShown.length - 1];
        Await.until(() -> showing(activity, opened));
        MainActivity again = recreated(activity);
        // Back on the Device tab, the battery percentage has text. That marks the headphones' data
        // reaching the recreated screen, not only the opened view going away.
        Await.until(() -> !showing(again, opened) && again.findViewById(R.id.batteryPercentText) != null
                && ((TextView) again.findViewById(R.id.batteryPercentText)).getText().length() > 0);
        return again;
    }

    private static boolean showing(MainActivity activity, int id) {
        // isShowing matters here: after recreation the old sheet may stay the latest dialog though
        // dismissed, and its views would otherwise still count.
        return activity.findViewById(id) != null || (ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(id) != null);
    }

    @Test
    public void addDeviceListsTheModelsAndOpensTheChosenOnesWalkthrough() throws Exception {
        // No headphones are attached in this test. The Device tab is chosen through the bottom
        // navigation, and the add button must be shown, not only inflated, before it is tapped.
        MainActivity activity = DeviceTabTest.startApp();
        ((BottomNavigationView) activity.findViewById(R.id.bottomTabs)).setSelectedItemId(R.id.action_device);
        Await.until(() -> activity.findViewById(R.id.addDeviceButton) != null && activity.findViewById(R.id.addDeviceButton).isShown());

        activity.findViewById(R.id.addDeviceButton).performClick();
        Await.until(() -> activity.findViewById(R.id.devicesList) != null);
        RecyclerView list = activity.findViewById(R.id.devicesList);
        Await.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Position 0 is the first model in the list; the tap opens a fragment tagged Walkthrough.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag("Walkthrough") instanceof WalkthroughFragment);
        // Its pages, in a full-screen sheet: the third links to the system's Bluetooth settings.
        inDialog(R.id.buttonNext).performClick();
        inDialog(R.id.buttonNext).performClick();
        inDialog(R.id.subtitleLinkText).performClick();
        // The link's intent is read from the application's shadow as the next started activity,
        // and its action must be the system Bluetooth settings.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, started.getAction());
    }

    @Test
    public void buttonControlsRowShowsTheHeadsetsControlsGuide() throws Exception {
        HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);
        MainActivity activity = DeviceTabTest.openDeviceTab();

        activity.findViewById(R.id.text_item_btnctrls).performClick();

        // The guide's list sits in a dialog; the test passes once its adapter has at least one
        // row.
        RecyclerView guide = (RecyclerView) inDialog(R.id.deviceControlsList);
        Await.until(() -> guide.getAdapter() != null && guide.getAdapter().getItemCount() > 0);
    }

    @Test
    public void buttonActionPickedReachesTheEarbuds() throws Exception {
        HeadphonesStandIn tw2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.TW2);
        MainActivity activity = DeviceTabTest.openDeviceTab();

        activity.findViewById(R.id.text_item_btnctrls).performClick();
        Await.until(() -> activity.findViewById(R.id.textLeftPress_1X_value) != null);
        activity.findViewById(R.id.textLeftPress_1X_value).performClick();
        RecyclerView actions = (RecyclerView) inDialog(R.id.bottom_sheet_recycler_view);
        // The sheet entry at adapter position 2 is taken as the next-track action. Its label is
        // read before the tap so the row can be compared with it afterwards.
        Await.until(() -> actions.findViewHolderForAdapterPosition(2) != null);
        View nextTrack = actions.findViewHolderForAdapterPosition(2).itemView;
        CharSequence picked = ((TextView) nextTrack.findViewById(R.id.text_btn_action)).getText();
        nextTrack.performClick();

        // The earbuds' stored value for the left single press is compared using enum ordinals for
        // both the press type and the action.
        Await.until(() -> tw2.getA2dpButton(ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_SINGLE_PRESS.ordinal())
                == ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNEXT_TRACK.ordinal());
        // The row follows what the earbuds report back.
        TextView row = activity.findViewById(R.id.textLeftPress_1X_value);
        // contentEquals compares the full text, so the row must show exactly the picked label.
        Await.until(() -> picked.toString().contentEquals(row.getText()));
    }

    @Test
    public void ancLevelPickedOnGen2ReachesItAndShowsOnTheRow() throws Exception {
        HeadphonesStandIn gen2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50_GEN2);
        // The slider set to the equalizer leaves noise control to the app.
        gen2.change("sliderMode", 3);
        MainActivity activity = DeviceTabTest.openDeviceTab();
        TextView level = activity.findViewById(R.id.chibiANCTextItemValue);
        // A tap before the row has a click listener would do nothing, so the test waits for one.
        Await.until(level::hasOnClickListeners);

        level.performClick();
        inDialog(R.id.radioButtonLight).performClick();

        // Gen2 numbers light as 0.
        Await.until(() -> gen2.get("anc") == 0);
        String light = activity.getString(R.string.action_anc_level_light);
        Await.until(() -> light.contentEquals(level.getText()));
    }

    @Test
    public void usbAudioModePickedReachesGen2() throws Exception {
        HeadphonesStandIn gen2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50_GEN2);
        MainActivity activity = DeviceTabTest.openDeviceTab();

        activity.findViewById(R.id.text_item_usb_audio_mode).performClick();
        Await.until(() -> activity.findViewById(R.id.hiResBlock) != null);
        // Tapping the hi-res block is expected to write usbAudio 1 to the headset.
        activity.findViewById(R.id.hiResBlock).performClick();

        Await.until(() -> gen2.get("usbAudio") == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgCheckConferencing).getVisibility());
    }

    @Test
    public void autoPowerOffTimePickedReachesTheEarbuds() throws Exception {
        HeadphonesStandIn tw2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.TW2);
        MainActivity activity = DeviceTabTest.openDeviceTab();

        activity.findViewById(R.id.text_item_battery_n_power).performClick();
        Await.until(() -> activity.findViewById(R.id.text_item_4_hrs) != null);
        activity.findViewById(R.id.text_item_4_hrs).performClick();

        // Four hours are written as 240, the time in minutes.
        Await.until(() -> tw2.get("autoPowerOffTime") == 240);
    }

    @Test
    public void usbChargingTurnedOffAfterTheBatteryScreenWasRecreated() throws Exception {
        HeadphonesStandIn a50 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);
        MainActivity activity = DeviceTabTest.openDeviceTab();
        activity.findViewById(R.id.text_item_when_to_charge).performClick();
        Await.until(() -> shown(activity) instanceof DenaliBatteryPowerFragment);

        // Recreated before the headphones are found again, the screen leaves the Device tab showing.
        MainActivity again = recreated(activity);
        // Waits for both conditions, the battery fragment gone and the Device tab's row present
        // again, so the second tap reaches the new activity's row.
        Await.until(() -> !(shown(again) instanceof DenaliBatteryPowerFragment) && again.findViewById(R.id.text_item_when_to_charge) != null);
        again.findViewById(R.id.text_item_when_to_charge).performClick();
        Await.until(() -> again.findViewById(R.id.textWhilePoweredOff) != null);
        again.findViewById(R.id.textWhilePoweredOff).performClick();
        // The choice is applied only through the dialog's positive button, after which usbCharging
        // reads 0.
        inDialog(R.id.buttonPositive).performClick();

        Await.until(() -> a50.get("usbCharging") == 0);
    }

    @Test
    public void settingsScreensAndSheetsRecreatedLeaveTheDeviceTab() throws Exception {
        HeadphonesStandIn gen2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50_GEN2);
        // The slider set to the equalizer: its values open the EQ preset sheet.
        gen2.change("sliderMode", 3);
        MainActivity activity = DeviceTabTest.openDeviceTab();
        // Each call returns the recreated activity, and the next call must use it because the old
        // instance is gone. The five calls cover the slider's EQ preset sheet, the charging
        // screen, multipoint, and the prompt language and volume sheets.
        activity = openedThenRecreated(activity, R.id.text_item_customize_slider, R.id.textSliderTopValue, R.id.eq_presets);
        activity = openedThenRecreated(activity, R.id.text_item_when_to_charge, R.id.textWhilePoweredOff);
        activity = openedThenRecreated(activity, R.id.text_item_multi_point, R.id.textStatic);
        activity = openedThenRecreated(activity, R.id.text_item_prompts_n_tones, R.id.promptSettingLanguage, R.id.languagesList);
        openedThenRecreated(activity, R.id.text_item_prompts_n_tones, R.id.promptSettingVolume, R.id.textLow);
    }

    @Test
    public void promptVolumePickedOnGen2ReachesItAndShowsOnTheRow() throws Exception {
        HeadphonesStandIn gen2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50_GEN2);
        MainActivity activity = DeviceTabTest.openDeviceTab();
        activity.findViewById(R.id.text_item_prompts_n_tones).performClick();
        Await.until(() -> activity.findViewById(R.id.promptSettingVolume) != null);
        activity.findViewById(R.id.promptSettingVolume).performClick();
        inDialog(R.id.textHigh).performClick();

        // The headset numbers high as 3.
        Await.until(() -> gen2.get("promptVolume") == 3);
        String high = activity.getString(R.string.device_settings_volume_high);
        Await.until(() -> high.contentEquals(((TextView) activity.findViewById(R.id.volumeSelected)).getText()));
        // Once the pick lands, the volume sheet must have been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void earbudBatteryScreenRecreatedLeavesTheDeviceTab() throws Exception {
        HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.TW2);
        // text_item_4_hrs only marks that the battery screen opened; nothing on it is tapped.
        openedThenRecreated(DeviceTabTest.openDeviceTab(), R.id.text_item_battery_n_power, R.id.text_item_4_hrs);
    }

    @Test
    public void minimalSoundsTurnTheOtherTonesOff() throws Exception {
        HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50_GEN2);
        MainActivity activity = DeviceTabTest.openDeviceTab();

        activity.findViewById(R.id.text_item_prompts_n_tones).performClick();
        Await.until(() -> shown(activity) instanceof VanHalenPromptsFragment && activity.findViewById(R.id.soundsEnabledTab) != null);
        TabLayout sounds = activity.findViewById(R.id.soundsEnabledTab);
        // Tab 0 is the minimal-sounds choice in this test.
        sounds.getTabAt(0).select();

        SwitchCompat muteReminder = activity.findViewById(R.id.switchMuteReminder);
        // The mute reminder switch turning off shows the choice was applied. The tab must also
        // still be 0 and the answering-calls switch off.
        Await.until(() -> !muteReminder.isChecked());
        assertEquals(0, sounds.getSelectedTabPosition());
        assertFalse(((SwitchCompat) activity.findViewById(R.id.switchAnsweringCalls)).isChecked());
    }

    @Test
    public void earbudPromptLanguagePickedReachesTheEarbuds() throws Exception {
        HeadphonesStandIn tw2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.TW2);
        MainActivity activity = DeviceTabTest.openDeviceTab();

        activity.findViewById(R.id.text_item_prompts_n_tones).performClick();
        Await.until(() -> shown(activity) instanceof EarbudVoicePromptFragment && shown(activity).getView() != null);
        // The wait above includes the fragment's view, so its list can be read here.
        RecyclerView rows = ((EarbudVoicePromptFragment) shown(activity)).getListView();
        String language = activity.getString(R.string.device_settings_voice_prompt_language);
        Await.until(() -> row(rows, language) != null);
        row(rows, language).performClick();
        RecyclerView languages = (RecyclerView) inDialog(R.id.list);
        // The language entry at position 5 is expected to write language 5 on the earbuds.
        Await.until(() -> languages.findViewHolderForAdapterPosition(5) != null);
        languages.findViewHolderForAdapterPosition(5).itemView.performClick();

        Await.until(() -> tw2.get("language") == 5);
    }

    @Test
    public void earbudSoundPromptsTurnOffAndOnAgain() throws Exception {
        HeadphonesStandIn tw2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.TW2);
        MainActivity activity = DeviceTabTest.openDeviceTab();
        activity.findViewById(R.id.text_item_prompts_n_tones).performClick();
        Await.until(() -> shown(activity) instanceof EarbudVoicePromptFragment && shown(activity).getView() != null);
        RecyclerView rows = ((EarbudVoicePromptFragment) shown(activity)).getListView();

        // The Sound list holds Off, Voice and Tone; the earbuds silence their prompts by the prompt level.
        pick(rows, activity.getString(R.string.device_settings_voice_prompt_sound), 0);
        Await.until(() -> tw2.get("promptVolume") == 0);
        pick(rows, activity.getString(R.string.device_settings_voice_prompt_sound), 1);
        // Picking Voice must raise the level above 0 and set promptControl to 1.
        Await.until(() -> tw2.get("promptVolume") != 0 && tw2.get("promptControl") == 1);
        pick(rows, activity.getString(R.string.device_settings_voice_prompt_volume), 2);
        // The volume entry at position 2 is expected to write 3.
        Await.until(() -> tw2.get("promptVolume") == 3);
    }

    /** Taps the list row with that title and the entry at that position in its sheet. */
    private static void pick(RecyclerView rows, String title, int position) {
        // The preference rows bind on later passes and only attached children are searched, so the
        // row is polled for before it is tapped.
        Await.until(() -> row(rows, title) != null);
        row(rows, title).performClick();
        RecyclerView entries = (RecyclerView) inDialog(R.id.list);
        Await.until(() -> entries.findViewHolderForAdapterPosition(position) != null);
        entries.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The preference row showing that title. */
    private static View row(RecyclerView rows, String title) {
        // Scans only the attached children and matches android.R.id.title by its full text. A row
        // that is not bound yet, or scrolled off, gives null, so callers poll.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(android.R.id.title);
            if (text != null && title.contentEquals(text.getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
