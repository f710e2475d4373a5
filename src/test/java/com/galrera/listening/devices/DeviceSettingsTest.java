package com.galrera.listening.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrera.implementation.Headphones;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.listening.R;
import com.galrera.listening.devices.settings.VanHalenPromptsFragment;
import com.galrera.listening.devices.walkthrough.WalkthroughFragment;
import com.galrera.listening.mainscreen.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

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

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    /** The view of that id in the latest dialog, once it shows. */
    static View inDialog(int id) {
        Headphones.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void addDeviceListsTheModelsAndOpensTheChosenOnesWalkthrough() throws Exception {
        MainActivity activity = DeviceTabTest.startApp();
        ((BottomNavigationView) activity.findViewById(R.id.bottomTabs)).setSelectedItemId(R.id.action_device);
        Headphones.await(() -> activity.findViewById(R.id.addDeviceButton) != null && activity.findViewById(R.id.addDeviceButton).isShown());

        activity.findViewById(R.id.addDeviceButton).performClick();
        Headphones.await(() -> activity.findViewById(R.id.devicesList) != null);
        RecyclerView list = activity.findViewById(R.id.devicesList);
        Headphones.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Headphones.await(() -> activity.getSupportFragmentManager().findFragmentByTag("Walkthrough") instanceof WalkthroughFragment);
    }

    @Test
    public void buttonControlsRowShowsTheHeadsetsControlsGuide() throws Exception {
        HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);
        MainActivity activity = DeviceTabTest.openDeviceTab();

        activity.findViewById(R.id.text_item_btnctrls).performClick();

        RecyclerView guide = (RecyclerView) inDialog(R.id.deviceControlsList);
        Headphones.await(() -> guide.getAdapter() != null && guide.getAdapter().getItemCount() > 0);
    }

    @Test
    public void buttonActionPickedReachesTheEarbuds() throws Exception {
        HeadphonesStandIn tw2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.TW2);
        MainActivity activity = DeviceTabTest.openDeviceTab();

        activity.findViewById(R.id.text_item_btnctrls).performClick();
        Headphones.await(() -> activity.findViewById(R.id.textLeftPress_1X_value) != null);
        activity.findViewById(R.id.textLeftPress_1X_value).performClick();
        RecyclerView actions = (RecyclerView) inDialog(R.id.bottom_sheet_recycler_view);
        Headphones.await(() -> actions.findViewHolderForAdapterPosition(2) != null);
        actions.findViewHolderForAdapterPosition(2).itemView.performClick(); // next track

        Headphones.await(() -> tw2.getA2dpButton(ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_SINGLE_PRESS.ordinal())
                == ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNEXT_TRACK.ordinal());
    }

    @Test
    public void autoPowerOffTimePickedReachesTheEarbuds() throws Exception {
        HeadphonesStandIn tw2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.TW2);
        MainActivity activity = DeviceTabTest.openDeviceTab();

        activity.findViewById(R.id.text_item_battery_n_power).performClick();
        Headphones.await(() -> activity.findViewById(R.id.text_item_4_hrs) != null);
        activity.findViewById(R.id.text_item_4_hrs).performClick();

        Headphones.await(() -> tw2.get("autoPowerOffTime") == 240);
    }

    @Test
    public void minimalSoundsTurnTheOtherTonesOff() throws Exception {
        HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50_GEN2);
        MainActivity activity = DeviceTabTest.openDeviceTab();

        activity.findViewById(R.id.text_item_prompts_n_tones).performClick();
        Headphones.await(() -> shown(activity) instanceof VanHalenPromptsFragment && activity.findViewById(R.id.soundsEnabledTab) != null);
        TabLayout sounds = activity.findViewById(R.id.soundsEnabledTab);
        sounds.getTabAt(0).select();

        SwitchCompat muteReminder = activity.findViewById(R.id.switchMuteReminder);
        Headphones.await(() -> !muteReminder.isChecked());
        assertEquals(0, sounds.getSelectedTabPosition());
        assertFalse(((SwitchCompat) activity.findViewById(R.id.switchAnsweringCalls)).isChecked());
    }
}
