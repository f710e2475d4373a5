package com.galrera.listening.devices.firmware;

import com.galrera.listening.Await;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.galrera.implementation.Headphones;
import com.galrera.listening.R;
import com.galrera.listening.devices.DeviceTabTest;
import com.galrera.listening.mainscreen.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

import standins.FirmwareServer;
import standins.HeadphonesShadowBluetoothAdapter;
import standins.HeadphonesShadowBluetoothDevice;
import standins.HeadphonesStandIn;

/**
 * The "Update now / Later" prompt for the stand-in server's newer AONIC 50 firmware: "Later" keeps
 * it away for a week, or for 5 minutes in test mode, counted from the tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
public class FirmwarePromptTest {

    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private static MainActivity app;

    /** Starts the app with "Later" tapped laterMs ago for the version the server offers; true when the prompt shows. */
    private static boolean promptShownAfterLater(long laterMs, boolean testMode) throws Exception {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        preferences.edit()
                .putBoolean("test_mode", testMode)
                .putLong("aonic50_fw_prompt_later_time", System.currentTimeMillis() - laterMs)
                .putString("aonic50_fw_prompt_last_version", "2.1.10")
                .commit();
        FirmwareServer.attach(RuntimeEnvironment.getApplication());
        HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);
        app = DeviceTabTest.openDeviceTab();
        String title = RuntimeEnvironment.getApplication().getString(R.string.firmware_pop_up_title);
        try {
            Await.until(() -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing()
                        && title.contentEquals(((TextView) dialog.findViewById(R.id.textTitle)).getText());
            });
            return true;
        } catch (AssertionError timedOut) {
            return false;
        }
    }

    @Test
    public void laterSnoozesThePromptForAWeek() throws Exception {
        assertFalse(promptShownAfterLater(6 * DAY, false));
    }

    @Test
    public void promptReturnsOnceTheWeekHasPassed() throws Exception {
        assertTrue(promptShownAfterLater(7 * DAY + MINUTE, false));
    }

    @Test
    public void testModeSnoozesForFiveMinutesOnly() throws Exception {
        assertTrue(promptShownAfterLater(6 * MINUTE, true));
    }

    /** "Update now" asks the server again; turning the screen while it answers leaves no prompt of the old screen to hear it. */
    @Test
    public void rotationDuringTheCheckFromThePromptKeepsNoOldListener() throws Exception {
        assertTrue(promptShownAfterLater(7 * DAY + MINUTE, false));
        // A server that has not answered yet when the screen turns.
        try (ServerSocket slow = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            app.sendBroadcast(new Intent("com.galrera.listening.serverupdate").setPackage(app.getPackageName())
                    .putExtra("server_url", "http://127.0.0.1:" + slow.getLocalPort()));
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive).performClick();

            app.recreate();
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(app.serverFwUpdate.areManualCheckListenersRemoved());
        }
    }
}
