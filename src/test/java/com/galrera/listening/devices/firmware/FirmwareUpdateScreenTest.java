/*
 * Drives a firmware update end to end against FirmwareServer: attaches the server and A50
 * headphones, opens the Device tab and reports a phone battery of 90 out of 100. It taps "Check
 * for update", waits for the update screen's button, taps it and confirms the warning dialog that
 * follows, then waits for the screen's header to show the completion text. The server is stopped
 * in finally, so a timed-out wait still reaches stop.
 */
package com.galrera.listening.devices.firmware;

import com.galrera.listening.Await;

import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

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

import standins.FirmwareServer;
import standins.HeadphonesShadowBluetoothAdapter;
import standins.HeadphonesShadowBluetoothDevice;
import standins.HeadphonesStandIn;

/** "Check for update" on the Device tab opens the update screen, which runs the server's firmware to the end. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
public class FirmwareUpdateScreenTest {

    @Test
    public void updateOfferedByTheServerRunsToCompletion() throws Exception {
        // Attached outside the try so that the finally block always has a server to stop.
        FirmwareServer server = FirmwareServer.attach(RuntimeEnvironment.getApplication());
        try {
            HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);
            MainActivity activity = DeviceTabTest.openDeviceTab();
            // The sticky broadcast gives 90 of a scale of 100, that is 90 %, so the phone's own
            // charge does not block the update; being sticky, it still reaches a receiver that
            // registers later.
            activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 100));

            activity.findViewById(R.id.titleCheckForUpdate).performClick();
            // The dialog can exist before its update button is found or shown, so each check
            // guards the next.
            Await.until(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.updateButton) != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.updateButton).isShown());
            // Kept because the warning dialog replaces it as the latest dialog, while the progress
            // header stays on this screen.
            Dialog screen = ShadowDialog.getLatestDialog();
            screen.findViewById(R.id.updateButton).performClick();
            // Waits for a dialog other than the update screen, which is the warning confirmed
            // next.
            Await.until(() -> ShadowDialog.getLatestDialog() != screen);
            // The warning not to turn the headphones off while they update.
            ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive).performClick();

            TextView header = screen.findViewById(R.id.firmwareHeaderText);
            String done = activity.getString(R.string.firmware_update_completed);
            // The update runs over many steps after the confirmation, so the header is polled
            // until it matches the completion string.
            Await.until(() -> done.contentEquals(header.getText()));
        } finally {
            server.stop();
        }
    }
}
