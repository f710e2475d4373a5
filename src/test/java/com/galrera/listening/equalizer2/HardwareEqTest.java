/*
 * Runs the EQ tab with headphones that have their own EQ attached through shadowed Bluetooth
 * classes. The tests check that the switch and factory presets change the headphones' eqStatus and
 * eqBank instead of the player. One test records the player's low-shelf gain before any change and
 * compares it after a preset is chosen, proving the player was left alone. The other shows a
 * preset held back behind a dialog until the headphones' ANC value is lowered.
 */
package com.galrera.listening.equalizer2;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.widget.SwitchCompat;

import com.galrera.listening.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standins.HeadphonesShadowBluetoothA2dp;
import standins.HeadphonesShadowBluetoothAdapter;
import standins.HeadphonesShadowBluetoothDevice;
import standins.HeadphonesStandIn;

/** The EQ tab with headphones that have their own EQ connected. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class,
        HeadphonesShadowBluetoothA2dp.class})
public class HardwareEqTest {

    @Test
    public void theSwitchAndAChosenPresetGoToTheHeadphonesNotThePlayer() throws Exception {
        HeadphonesStandIn headphones = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(),
                HeadphonesStandIn.Model.A50_GEN2);
        // The headphones are attached before the screen starts, so the hardware EQ is active from
        // the start.
        EqScreen screen = new EqScreen();
        SwitchCompat eqSwitch = screen.activity.findViewById(R.id.switchEQ);
        // On connect, the switch reflects the headphones' EQ, which starts out on.
        Await.until(() -> screen.activity.eqBasePresenter.isHwEqActive() && eqSwitch.isChecked());
        float playerGain = screen.player("LS Gain");

        eqSwitch.setPressed(true);
        eqSwitch.performClick();
        Await.until(() -> headphones.get("eqStatus") == 0 && !screen.activity.eqBasePresenter.isEqEnabled());

        // Choosing a preset also turns the headphones' EQ back on.
        screen.presetRow(R.id.listPresets, "Bass Boost").performClick();

        Await.until(() -> headphones.get("eqStatus") == 1
                && headphones.getEqPresetName(headphones.get("eqBank")).endsWith("Bass Boost"));
        // The player's gain is exactly as before, so the preset went only to the headphones.
        assertEquals(playerGain, screen.player("LS Gain"), 0);
    }

    @Test
    public void onADenaliAtMaximumAncAPresetWaitsUntilTheUserLowersTheAnc() throws Exception {
        HeadphonesStandIn headphones = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(),
                HeadphonesStandIn.Model.A50_HW_EQ);
        EqScreen screen = new EqScreen();
        Await.until(() -> screen.activity.eqBasePresenter.isHwEqActive());

        screen.presetRow(R.id.listPresets, "Bass Boost").performClick();
        // The preset is not applied at first; a dialog is shown instead.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(headphones.getEqPresetName(headphones.get("eqBank")).endsWith("Bass Boost"));
        // Confirming the dialog lowers the ANC, and only then is the preset applied.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive).performClick();

        Await.until(() -> headphones.get("anc") == 0 // normal on this model
                && headphones.getEqPresetName(headphones.get("eqBank")).endsWith("Bass Boost"));
    }
}
