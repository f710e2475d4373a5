/*
 * Tests that device setters reach the HeadphonesStandIn headsets and that the notifications they
 * cause come back to the recording listener, for one GAIA v2 model and one GAIA v3 model. A second
 * test checks how firmware version parts are shown. Each wait goes through Calls.await, which
 * polls until a call with that name and first argument is recorded.
 */
package com.galrera.implementation.models;

import com.galrera.implementation.Headphones;
import com.galrera.interfaces.DenaliDeviceListener;
import com.galrera.interfaces.ShureHeadsetDevice;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.ShureVanHalenDevice;
import com.galrera.interfaces.VanHalenDeviceListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standins.HeadphonesShadowBluetoothAdapter;
import standins.HeadphonesShadowBluetoothDevice;
import standins.HeadphonesStandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
public class DeviceFeaturesTest {

    @Test
    public void settersChangeTheHeadphonesAndTheirNotificationsComeBack() {
        HeadphonesStandIn a50 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);
        HeadphonesStandIn gen2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50_GEN2);
        // The order of the scan's list is not relied on: the v2 device is picked by its address,
        // and the v3 device is the other of the two.
        java.util.List<ShureListeningDevice> found = Headphones.discover(new Headphones.Calls());

        // GAIA v2: the setter's acknowledgement reads the level back; a battery event is pushed.
        ShureListeningDevice denali = found.get(found.get(0).GetMacAddress().equals(a50.model.address) ? 0 : 1);
        Headphones.Calls v2 = Headphones.start(denali, DenaliDeviceListener.class);
        ((ShureHeadsetDevice) denali).SetANCLevel(4);
        v2.await("onAncLevelChange", 4);
        assertEquals(4, a50.get("anc"));
        // change pushes a value from the headset side without a request, so this checks the event
        // path rather than a setter's reply.
        a50.change("battery", 55);
        v2.await("onFuelGaugeChange", 55);
        denali.Stop();

        // GAIA v3: the setter's notification carries the new mode back.
        ShureListeningDevice vanHalen = found.get(found.indexOf(denali) ^ 1);
        // indexOf(denali) ^ 1 turns index 0 into 1 and index 1 into 0.
        Headphones.Calls v3 = Headphones.start(vanHalen, VanHalenDeviceListener.class);
        ((ShureVanHalenDevice) vanHalen).SetPlaybackMode(ShureHeadsetDevice.PLAYBACK_MODES.eAMBIENCE);
        v3.await("onPlaybackModeChange", ShureHeadsetDevice.PLAYBACK_MODES.eAMBIENCE);
        // HeadphonesStandIn holds the mode as the number 2 once eAMBIENCE is set, and the getter
        // must map it back to the enum.
        assertEquals(2, gen2.get("playbackMode"));
        assertEquals(ShureHeadsetDevice.PLAYBACK_MODES.eAMBIENCE, ((ShureHeadsetDevice) vanHalen).GetPlaybackMode());
        // The confirmed Pause Plus setting comes back to the listener.
        ((ShureVanHalenDevice) vanHalen).EnablePausePlus();
        v3.await("onPausePlusModeChanged", true);
        vanHalen.Stop();
    }

    @Test
    public void firmwareVersionPartAbove127ShowsUnsigned() {
        HeadphonesStandIn a50 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);
        // (byte) 200 is stored as -56. The expected 2.200.0 shows that each version byte is read
        // unsigned, as 200 & 0xFF.
        a50.setFirmware(new byte[]{2, (byte) 200, 0});
        ShureListeningDevice denali = Headphones.discover(new Headphones.Calls()).get(0);
        Headphones.start(denali, DenaliDeviceListener.class);
        assertEquals("2.200.0", denali.GetFirmwareVersion());
        denali.Stop();
    }
}
