package com.galrera.listening.equalizer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceManager;

import com.galrera.listening.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The EQ tab's jobs, from the app's start, with the software EQ in the app's player. */
@RunWith(RobolectricTestRunner.class)
public class EqJobsTest {

    @Test
    public void theSwitchTurnsThePlayersEqOnAndOff() throws Exception {
        EqScreen screen = new EqScreen();
        SwitchCompat eqSwitch = screen.activity.findViewById(R.id.switchEQ);

        eqSwitch.setPressed(true);
        eqSwitch.performClick();
        EqScreen.await(() -> eqSwitch.isChecked() && screen.player("Enable") == 1f);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen.activity).getBoolean("EQ", false));

        eqSwitch.setPressed(true);
        eqSwitch.performClick();
        EqScreen.await(() -> !eqSwitch.isChecked() && screen.player("Enable") == 0f);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen.activity).getBoolean("EQ", true));
    }

    @Test
    public void aChosenPresetGoesToThePlayer() throws Exception {
        EqScreen screen = new EqScreen();

        screen.presetRow(R.id.listPresets, "Bass Boost").performClick();

        EqScreen.await(() -> screen.player("LS Gain") == 3.5f && screen.player("B1 Fc") == 160f);
        assertEquals(1.2f, screen.player("LS BW"), 1e-6);
        assertEquals(1f, screen.player("Enable"), 0);
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(screen.activity).getInt("sw_current_preset", 0));
    }
}
