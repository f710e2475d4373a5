/*
 * Attaches TW2 headphones, opens the Device tab through DeviceTabTest.openDeviceTab, taps the
 * connected-earphones row and picks row 4 of the list that opens. The pick only takes effect once
 * the volume warning is confirmed, so the test clicks that dialog's positive button and then polls
 * the device manager until it reports eSE_215 for the device it captured before the tap.
 */
package com.galrera.listening.devices;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.galrera.implementation.Headphones;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.ShureTelstarDevice;
import com.galrera.listening.R;
import com.galrera.listening.mainscreen.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standins.HeadphonesShadowBluetoothAdapter;
import standins.HeadphonesShadowBluetoothDevice;
import standins.HeadphonesStandIn;

/** Picking the earphones the true-wireless adapters drive, confirmed past the volume warning, sets them on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
public class EarphoneSelectionTest {

    @Test
    public void pickedModelIsSetAfterTheVolumeWarning() throws Exception {
        HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.TW2);
        MainActivity activity = DeviceTabTest.openDeviceTab();
        // Captured before the selection so the later lookup asks about the same device object the
        // tab changed.
        ShureListeningDevice device = activity.getDeviceManager().getActiveDevice();

        activity.findViewById(R.id.text_item_earphones_connected).performClick();
        // The list belongs to a view created by the click, so findViewById can return null until
        // it is shown.
        Await.until(() -> activity.findViewById(R.id.earphonesList) != null);
        RecyclerView list = activity.findViewById(R.id.earphonesList);
        // A RecyclerView binds only rows near the screen, so scrolling first and waiting lets
        // position 4 get a view holder instead of null.
        list.scrollToPosition(4);
        Await.until(() -> list.findViewHolderForAdapterPosition(4) != null);
        // Row 4 is the SE215.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();

        // The warning is the most recent dialog; the model is set only after its positive button
        // is pressed.
        Dialog warning = ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.buttonPositive).performClick();

        // The choice reaches the device manager after the click returns, so it is polled before
        // the final equality check.
        Await.until(() -> activity.getDeviceManager().getEarphoneModelConnected(device)
                == ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_215);
        assertEquals(ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_215, activity.getDeviceManager().getEarphoneModelConnected(device));
    }
}
