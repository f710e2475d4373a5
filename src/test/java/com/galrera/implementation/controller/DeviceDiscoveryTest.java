/*
 * An end-to-end test of discovery and start-up with two HeadphonesStandIn models attached to the
 * shadowed Bluetooth adapter. One scan must find both headsets. Each must then come ready and
 * report the battery or ANC level, the firmware version and the registrations that
 * HeadphonesStandIn checks.
 */
package com.galrera.implementation.controller;

import org.robolectric.RuntimeEnvironment;

import com.galrera.implementation.Headphones;
import com.galrera.interfaces.DenaliDeviceListener;
import com.galrera.interfaces.ShureHeadsetDevice;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.VanHalenDeviceListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standins.HeadphonesShadowBluetoothAdapter;
import standins.HeadphonesShadowBluetoothDevice;
import standins.HeadphonesStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
public class DeviceDiscoveryTest {

    @Test
    public void scanFindsAndStartReadiesGaiaV2AndV3Headphones() {
        HeadphonesStandIn a50 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);
        HeadphonesStandIn gen2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50_GEN2);

        Headphones.Calls discovery = new Headphones.Calls();
        // discover returns only after onScanComplete, whose list holds both devices. The
        // availability callbacks recorded in the same Calls tell which device is of which kind.
        List<ShureListeningDevice> found = Headphones.discover(discovery);

        assertEquals(2, found.size());
        ShureListeningDevice denali = (ShureListeningDevice) discovery.last("onDenaliDeviceAvailable");
        ShureListeningDevice vanHalen = (ShureListeningDevice) discovery.last("onVanHalenDeviceAvailable");
        assertEquals(a50.model.address, denali.GetMacAddress());
        assertEquals(gen2.model.address, vanHalen.GetMacAddress());

        Headphones.start(denali, DenaliDeviceListener.class);
        // These values are read after onDeviceReady, so they come from what HeadphonesStandIn
        // answered during start-up.
        assertEquals(80, ((ShureHeadsetDevice) denali).GetFuelGaugeBatteryLevel());
        assertEquals("2.1.0", denali.GetFirmwareVersion());
        assertTrue(a50.isRegistered(23));
        // The first device is stopped before the second is started, so only one session runs at a
        // time.
        denali.Stop();
        Headphones.start(vanHalen, VanHalenDeviceListener.class);
        assertEquals(2, ((ShureHeadsetDevice) vanHalen).GetANCLevel());
        assertEquals("1.4.2", vanHalen.GetFirmwareVersion());
        assertTrue(gen2.isRegistered(8));
        vanHalen.Stop();
    }
}
