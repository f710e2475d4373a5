/*
 * Drives the app's EQ tab through EqScreen, which starts MainActivity with a bound
 * PlaybackService. Each test clicks real views and then polls with Await.until until the change
 * shows in the player's plugin parameters, the default SharedPreferences or the saved preset file.
 * Every test builds its own EqScreen. The helpers has, answerDialog and menuItem act on the latest
 * dialog that ShadowDialog recorded and on the names read back from Presets-3.0.1.json. Sensor and
 * Bluetooth shadows let two tests feed orientation changes and connected headphones into the
 * screen.
 */
package com.galrera.listening.equalizer2;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceManager;

import com.galrera.listening.R;
import com.galrera.listening.equalizer2.view.EqLandscapeActivity;
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset;
import com.galrera.listening.equalizer2.view.eq_graph.helper.SensorOrientationChangeNotifier;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import standins.HeadphonesShadowBluetoothAdapter;
import standins.HeadphonesShadowBluetoothDevice;
import standins.HeadphonesStandIn;

/** The EQ tab's jobs, from the app's start, with the software EQ in the app's player. */
@RunWith(RobolectricTestRunner.class)
public class EqJobsTest {

    /**
     * Two clicks flip the switch twice, and each one is checked in three places: the switch, the
     * player's Enable parameter and the "EQ" preference.
     */
    @Test
    public void theSwitchTurnsThePlayersEqOnAndOff() throws Exception {
        EqScreen screen = new EqScreen();
        SwitchCompat eqSwitch = screen.activity.findViewById(R.id.switchEQ);

        // The click is preceded by setPressed(true), the pressed state a finger leaves on the
        // view.
        eqSwitch.setPressed(true);
        eqSwitch.performClick();
        // The switch state and the player's Enable value are polled together, because the value
        // reaches the service's plugin only after performClick returns.
        Await.until(() -> eqSwitch.isChecked() && screen.player("Enable") == 1f);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen.activity).getBoolean("EQ", false));

        eqSwitch.setPressed(true);
        eqSwitch.performClick();
        Await.until(() -> !eqSwitch.isChecked() && screen.player("Enable") == 0f);
        // The default here is true, the opposite of the default used above, so only a stored false
        // passes and a missing key fails.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen.activity).getBoolean("EQ", true));
    }

    @Test
    public void aChosenPresetGoesToThePlayer() throws Exception {
        EqScreen screen = new EqScreen();

        screen.presetRow(R.id.listPresets, "Bass Boost").performClick();

        // Two of the preset's values are polled: the low-shelf gain and the centre of band 1.
        // Polling both means the whole preset has arrived before the exact checks below.
        Await.until(() -> screen.player("LS Gain") == 3.5f && screen.player("B1 Fc") == 160f);
        // Float values are compared with a tolerance of 1e-6, because 1.2f has no exact binary
        // form.
        assertEquals(1.2f, screen.player("LS BW"), 1e-6);
        assertEquals(1f, screen.player("Enable"), 0);
        // The chosen factory preset is stored by number, and Bass Boost is stored as 3.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(screen.activity).getInt("sw_current_preset", 0));
    }

    @Test
    public void aBandEditReachesThePlayerAndBecomesTheManualPreset() throws Exception {
        EqScreen screen = new EqScreen();
        screen.openManualTab();

        // Each stepper click moves the selected band by one step, as ManualEqPresetHelperImplTest
        // pins down: a half decibel for gain and one third-octave for frequency.
        screen.activity.findViewById(R.id.gainStepperUp).performClick();
        screen.activity.findViewById(R.id.frequencyStepperUp).performClick();

        // Band 1 of the empty preset: 0 dB at 80 Hz, one step up each.
        Await.until(() -> screen.player("LS Gain") == 0.5f && screen.player("LS Fc") == 100f);
        // Any band edit renames the current preset to Manual and enables Save as new.
        assertEquals("Manual", screen.activity.eqBaseModel.getCurrentPreset().getPresetName());
        assertTrue(screen.activity.findViewById(R.id.buttonSaveAsNew).isEnabled());
    }

    @Test
    public void userPresetsAreSavedRenamedDuplicatedAndDeletedInThePresetFile() throws Exception {
        EqScreen screen = new EqScreen();
        screen.openManualTab();
        screen.activity.findViewById(R.id.gainStepperUp).performClick();
        Await.until(() -> screen.activity.findViewById(R.id.buttonSaveAsNew).isEnabled());

        // Save as new opens the name dialog, which answerDialog fills in and confirms.
        screen.activity.findViewById(R.id.buttonSaveAsNew).performClick();
        answerDialog("Mine");
        // The name is polled in the file, not in the list, so the test passes only once the preset
        // is written to disk.
        Await.until(() -> has("Mine"));

        menuItem(screen, "Mine", R.id.textRenameEq);
        answerDialog("Yours");
        Await.until(() -> has("Yours") && !has("Mine"));

        menuItem(screen, "Yours", R.id.textDuplicate);
        // A copy takes the original name plus " 1", and the original is kept.
        Await.until(() -> has("Yours 1") && has("Yours"));

        menuItem(screen, "Yours 1", R.id.textDeleteEq);
        // Delete first asks for confirmation, and its positive button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive).performClick();
        Await.until(() -> !has("Yours 1") && has("Yours"));
    }

    /**
     * Any failure to read the file, such as a file not written yet, counts as "not there". This
     * makes Await.until keep polling instead of ending the test.
     */
    private static boolean has(String name) {
        try {
            return EqScreen.savedPresetNames().contains(name);
        } catch (Exception e) {
            return false;
        }
    }

    /** Types a name into the open name dialog and presses its positive button. */
    private static void answerDialog(String name) {
        // Only the most recent dialog is used, so this must run right after the click that opened
        // the name dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextName)).setText(name);
        dialog.findViewById(R.id.buttonPositive).performClick();
    }

    /** Long-presses a user preset and picks an item of its menu. */
    private static void menuItem(EqScreen screen, String preset, int item) {
        // A long press opens the preset's menu as a dialog.
        screen.presetRow(R.id.listCustomPresets, preset).performLongClick();
        // The wait also needs the item itself, because the latest dialog can still be the previous
        // one until the menu is shown.
        Await.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(item) != null);
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    @Test
    public void anOlderPresetFileIsMigratedOnceWithUserPresetsFromThousand() throws Exception {
        // Writes an older Presets-2.0.json holding one user preset, "Rock" with id 123456. The
        // file is written before EqScreen, so the app finds it on start.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        Files.write(new File(dir, "Presets-2.0.json").toPath(), new Gson().toJson(Collections.singletonMap("Rock",
                new Preset(123456, "Rock", 1, Preset.createEmptyPreset().getBands()))).getBytes());

        EqScreen screen = new EqScreen();

        // The returned row is not used; the call serves only to wait until Rock is listed among
        // the user presets, which means the move has run.
        screen.presetRow(R.id.listCustomPresets, "Rock");
        assertFalse(new File(dir, "Presets-2.0.json").exists());
        // The id 123456 is not kept: the moved preset is renumbered to 1000.
        assertEquals(1000, screen.activity.eqBasePresenter.getEqPresetsLis().stream()
                .filter(p -> p.getPresetName().equals("Rock")).findFirst().get().getPresetId());
    }

    @Test
    public void turningThePhoneOpensAndClosesTheLandscapeGraph() throws Exception {
        // Clears the notifier's static instance left by an earlier test in the same JVM.
        ReflectionHelpers.setStaticField(SensorOrientationChangeNotifier.class, "instance", null);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before EqScreen is built, so it already exists when the
        // screen starts listening for orientation.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        EqScreen screen = new EqScreen();
        screen.openManualTab();

        // Gravity of 9.8 along x means the phone lies on its side (landscape), and 9.8 along y
        // means it stands upright (portrait).
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{9.8f, 0f, 0f}).build());
        // Robolectric only records the started intent, so the test builds the landscape activity
        // from that intent itself.
        Intent started = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(EqLandscapeActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<EqLandscapeActivity> first = Robolectric.buildActivity(EqLandscapeActivity.class, started).setup();
        EqLandscapeActivity landscape = first.get();
        // The graph is ready once its band gain text is filled in.
        Await.until(() -> ((TextView) landscape.findViewById(R.id.textBandGain)).length() > 0);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 9.8f, 0f}).build());
        // Turning back to portrait finishes the landscape graph but does not destroy it.
        assertTrue(landscape.isFinishing());

        // Turned back before the closed graph is destroyed: the new graph still takes a typed gain.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{9.8f, 0f, 0f}).build());
        // The second graph is set up while the first still exists.
        EqLandscapeActivity again = Robolectric.buildActivity(EqLandscapeActivity.class,
                shadowOf(screen.activity).getNextStartedActivity()).setup().get();
        // The first graph is destroyed only after the second one is set up, so its teardown runs
        // last.
        first.destroy();
        // Tapping the gain opens a name-style dialog, and "3" is typed into it as the new gain.
        again.findViewById(R.id.textBandGain).performClick();
        answerDialog("3");
        // The check uses startsWith because the shown text may carry more after the number.
        Await.until(() -> ((TextView) again.findViewById(R.id.textBandGain)).getText().toString().startsWith("3"));
    }

    @Test
    @Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
    public void afterTheFirmwareBannerTheSoftwareEqBannerHasItsOwnTextAndButtons() throws Exception {
        // The headphones are attached before the screen starts, so they count as connected from
        // the app's start.
        HeadphonesStandIn headphones = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);
        EqScreen screen = new EqScreen();
        TextView second = screen.activity.findViewById(R.id.laterText);
        // The second banner button first offers the firmware update.
        Await.until(() -> second.isShown() && second.getText().toString().equals(screen.activity.getString(R.string.action_update_firmware)));

        headphones.disconnect(); // back on the player's EQ: the banner offers headphones with their own
        Await.until(() -> screen.activity.findViewById(R.id.browse_product).isShown());
        // After the disconnect, the same button goes back to the later text, and the banner text
        // switches to the software EQ wording.
        assertEquals(screen.activity.getString(R.string.banner_later_text), second.getText().toString());
        assertEquals(screen.activity.getString(R.string.eq_banner_text),
                ((TextView) screen.activity.findViewById(R.id.eqBannerText)).getText().toString());
    }
}
