package com.galrera.listening.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galrera.listening.devices.firmware.prompt.helper.TestModeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestModeEnablerTest {

    /** Every seventh tap on the version switches test mode. */
    @Test
    public void seventhTapTogglesTestMode() {
        Application app = RuntimeEnvironment.getApplication();
        TestModeHelper helper = new TestModeHelper(app);
        TestModeEnabler enabler = new TestModeEnabler(helper);
        for (int i = 0; i < 6; i++) {
            enabler.itemClicked(app);
        }
        assertFalse(helper.isTestMode());
        enabler.itemClicked(app);
        assertTrue(helper.isTestMode());
        for (int i = 0; i < 7; i++) {
            enabler.itemClicked(app);
        }
        assertFalse(helper.isTestMode());
    }
}
