package com.galrera.listening.devices;

import com.galrera.listening.Await;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.galrera.implementation.Headphones;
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

/**
 * Reset from the Device tab. Apart from the other device screens: clearing the list disconnects the
 * headphones and the app scans again, a scan that would still run into the next test's app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
public class DeviceResetTest {

    @Test
    public void resetClearsThePairedDeviceListOnceConfirmed() throws Exception {
        HeadphonesStandIn a50 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);
        MainActivity activity = DeviceTabTest.openDeviceTab();

        activity.findViewById(R.id.text_item_reset).performClick();
        DeviceSettingsTest.inDialog(R.id.text_clear_pdl).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Await.until(() -> a50.getPairedDeviceCount() == 0);
    }
}
