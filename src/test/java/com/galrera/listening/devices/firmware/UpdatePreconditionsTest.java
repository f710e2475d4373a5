/*
 * Checks the firmware update preconditions on TW2 earbuds without going through the Device tab's
 * update row. One test reports the peer earbud gone, then builds and shows the update screen by
 * hand and waits for its header to ask for both adapters. The other builds a presenter from an
 * inflated view and a model over the active device and reads canUpdate directly, moving the peer
 * battery across 49 and 50 while the connected earbud stays at 80. Each change reaches the device
 * manager asynchronously, so the tests wait on the manager before reading the screen or the
 * presenter.
 */
package com.galrera.listening.devices.firmware;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.galrera.implementation.Headphones;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.listening.R;
import com.galrera.listening.analytics.Analytics;
import com.galrera.listening.devices.DeviceTabTest;
import com.galrera.listening.devices.firmware.model.FirmwareInfoFactory;
import com.galrera.listening.devices.firmware.model.FwUpdateModelImpl;
import com.galrera.listening.devices.firmware.presenter.FwUpdatePresenter;
import com.galrera.listening.devices.firmware.presenter.FwUpdateProgressTimerImpl;
import com.galrera.listening.devices.firmware.ui.FwUpdateScreenView;
import com.galrera.listening.devices.firmware.ui.FwUpdaterFragment;
import com.galrera.listening.mainscreen.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standins.HeadphonesShadowBluetoothAdapter;
import standins.HeadphonesShadowBluetoothDevice;
import standins.HeadphonesStandIn;

/** A firmware update needs both earbuds and at least 50 % battery in the weaker one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
public class UpdatePreconditionsTest {

    @Test
    public void updateScreenAsksForBothEarbuds() throws Exception {
        HeadphonesStandIn tw2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.TW2);
        MainActivity activity = DeviceTabTest.openDeviceTab();
        // Read after the tab has opened, once the manager holds the connected device.
        ShureListeningDevice device = activity.getDeviceManager().getActiveDevice();
        // Set before the screen is built, so it starts with only one earbud present.
        tw2.change("peerState", 0);

        // Created through the factory, so the device and the server update object must be set on
        // it by hand before show.
        FwUpdaterFragment screen = FwUpdaterFragment.Companion.createFirmwareUpdateScreen(device.GetDeviceType(), false, "");
        screen.setDevice(device);
        screen.setServerFwUpdate(activity.getServerFwUpdate());
        screen.show(activity.getSupportFragmentManager(), "FW Update");

        String title = activity.getString(R.string.fw_turn_on_adapters_title);
        Await.until(() -> {
            // getDialog is null until the fragment's dialog is created, so the header lookup waits
            // for it.
            TextView header = screen.getDialog() == null ? null : screen.getDialog().findViewById(R.id.firmwareHeaderText);
            return header != null && title.contentEquals(header.getText());
        });
    }

    @Test
    public void updateNeedsHalfTheBatteryInTheWeakerEarbud() throws Exception {
        HeadphonesStandIn tw2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.TW2);
        MainActivity activity = DeviceTabTest.openDeviceTab();
        ShureListeningDevice device = activity.getDeviceManager().getActiveDevice();
        // The phone itself is well charged, so only the earbuds decide.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Inflated with no parent: the view is never on screen and only serves as what the
        // presenter drives, since canUpdate is asked directly.
        FwUpdateScreenView view = (FwUpdateScreenView) LayoutInflater.from(activity).inflate(R.layout.firmware_base, null);
        // The model wraps the same device and manager the tab uses, so canUpdate sees the battery
        // levels the earbuds report; the last argument is passed as null.
        FwUpdatePresenter presenter = FwUpdatePresenterFactory.INSTANCE.createPresenter(device.GetDeviceType(), view,
                new FwUpdateModelImpl(device, activity.getDeviceManager(), FirmwareInfoFactory.INSTANCE.getFirmwareInfo(device)),
                Analytics.Companion.getInstance().getLogger(), new FwUpdateProgressTimerImpl(), null);

        tw2.change("peerBattery", 49);
        // Waiting on the manager's minimum keeps canUpdate from reading the previous level; the
        // minimum of 80 and 49 is 49, below 50, so no update.
        Await.until(() -> activity.getDeviceManager().getDeviceMinimumBatteryLevel(device) == 49);
        assertFalse(presenter.canUpdate());

        tw2.change("peerBattery", 50);
        Await.until(() -> activity.getDeviceManager().getDeviceMinimumBatteryLevel(device) == 50);
        // The connected earbud stays at 80, so the minimum of 50 comes from the peer; canUpdate
        // being true shows that exactly 50 % is enough.
        assertEquals(80, tw2.get("battery"));
        assertTrue(presenter.canUpdate());
    }
}
