/*
 * Byte-level tests of the GAIA v2 and v3 command managers, plus one test of the classic Bluetooth
 * read loop. Sent commands are taken from the listener's onSendGaiaCmd calls and compared as whole
 * frames. Incoming frames are fed to ProcessGaiaPkt, and the listener calls they cause are
 * checked. In every frame shown, the fourth byte equals the payload length, and bytes five and six
 * carry the vendor, followed by a two-byte command and the payload.
 */
package com.galrera.implementation.models;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import bluetooth.BtReadWriteLoop;

import com.galrera.implementation.common.ModelVendorIdSelector;
import com.galrera.implementation.Headphones;
import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.communicator.classic.ClassicBTCommunicator;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.models.common.ShureBtGaiaMgrV2Impl;
import com.galrera.implementation.models.common.ShureBtGaiaMgrV3Impl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The frames the GAIA managers send and how they take the device's answers. */
@RunWith(RobolectricTestRunner.class)
public class GaiaFramesTest {

    /**
     * JUnit creates a new test instance for each test, so each test starts with an empty call
     * record.
     */
    private final Headphones.Calls calls = new Headphones.Calls();

    /**
     * find searches backward from the newest call, so this returns the frame of the most recent
     * send.
     */
    private byte[] lastSent() {
        return (byte[]) calls.find("onSendGaiaCmd")[1];
    }

    /**
     * Each int is narrowed to a byte, so 0xFF becomes -1 and the frames can be written as unsigned
     * values.
     */
    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    @Test
    public void v2FramesCarryTheVendorTheModelChooses() {
        ShureBtGaiaMgrV2Impl mgr = new ShureBtGaiaMgrV2Impl(false);
        mgr.SetListener(calls.listener(ShureBtGaiaMgr.HeadsetCmdListener.class));

        mgr.GetInterfaceId();
        assertArrayEquals(bytes(0xFF, 1, 0, 0, 0x00, 0x0A, 0x02, 0xE6), lastSent());

        // Without a selector the vendor bytes are 0x00 0x0A. After ModelVendorIdSelector(8) they
        // become 0x04 0xAD, and ResetVendorIdSelector brings back 0x00 0x0A.
        mgr.SetVendorIdSelector(new ModelVendorIdSelector(8));
        mgr.SetANCIntensitiyLevel(5);
        assertArrayEquals(bytes(0xFF, 1, 0, 1, 0x04, 0xAD, 0x02, 0xB8, 5), lastSent());
        mgr.SubscribeToNotification(new byte[]{35}, false);
        assertArrayEquals(bytes(0xFF, 1, 0, 1, 0x04, 0xAD, 0x40, 0x01, 35), lastSent());

        mgr.ResetVendorIdSelector();
        mgr.GetDcid();
        assertArrayEquals(bytes(0xFF, 1, 0, 0, 0x00, 0x0A, 0x02, 0xE5), lastSent());
    }

    @Test
    public void v2AcknowledgementsAndEventsReachTheListener() {
        ShureBtGaiaMgrV2Impl mgr = new ShureBtGaiaMgrV2Impl(false);
        mgr.SetListener(calls.listener(ShureBtGaiaMgr.HeadsetCmdListener.class));

        // Status 0: the value after the status byte is the reading.
        mgr.ProcessGaiaPkt(bytes(0xFF, 1, 0, 2, 0x04, 0xAD, 0x82, 0xD7, 0, 3));
        assertEquals(3, calls.last("onANCIntensityLevel"));
        // Incorrect state (6): the command without its acknowledgement bit is reported as failed.
        mgr.ProcessGaiaPkt(bytes(0xFF, 1, 0, 1, 0x04, 0xAD, 0x82, 0xB1, 6));
        Object[] failure = calls.find("onGaiaCmdFailure");
        // Clearing the acknowledgement bit 0x8000 from 0x82B1 gives 0x2B1. The status byte 6
        // arrives as the third argument.
        assertEquals(0x2B1, failure[1]);
        assertEquals(6, failure[3]);
        // An event is acknowledged (command | 0x8000, status 0), then reported.
        mgr.ProcessGaiaPkt(bytes(0xFF, 1, 0, 2, 0x04, 0xAD, 0x40, 0x03, 35, 7));
        // The reply echoes the event command 0x4003 with 0x8000 set, giving 0xC003, followed by a
        // single status byte 0.
        assertArrayEquals(bytes(0xFF, 1, 0, 1, 0x04, 0xAD, 0xC0, 0x03, 0), lastSent());
        assertEquals(7, calls.last("onANCIntensityLevel"));
        // A frame that is not GAIA is not taken.
        assertEquals(false, mgr.ProcessGaiaPkt(bytes(0x12, 1, 0, 0, 0, 0, 0, 0)));
    }

    @Test
    public void v3PacketsPackFeatureTypeAndCommand() {
        ShureBtGaiaMgrV3Impl mgr = new ShureBtGaiaMgrV3Impl(false);
        mgr.SetListener(calls.listener(ShureBtGaiaMgr.AdvancedHeadsetCmdListener.class));

        mgr.SetANCMode(2);
        // In v3 the two command bytes pack the feature in the top seven bits, the type in the next
        // two and the command in the low seven. So 0x1045 is feature 8, type 0, command 69, and
        // 0x11C5 is feature 8, type 3, command 69, as the failure assertions below expect.
        assertArrayEquals(bytes(0xFF, 3, 0, 1, 0x04, 0xAD, 0x10, 0x45, 2), lastSent());

        // Response (type 2) of feature 8, command 4: the ANC level.
        mgr.ProcessGaiaPkt(bytes(0xFF, 3, 0, 1, 0x04, 0xAD, 0x11, 0x04, 6));
        assertEquals(6, calls.last("onANCIntensityLevel"));
        // Notification (type 1) of feature 8, command 5: the noise-control mode.
        mgr.ProcessGaiaPkt(bytes(0xFF, 3, 0, 1, 0x04, 0xAD, 0x10, 0x85, 1));
        assertEquals(true, calls.last("onEnvironmentModeChange"));
        // Error (type 3) with status 6 on feature 8, command 69.
        assertNull(calls.find("onGaiaCmdFailure"));
        mgr.ProcessGaiaPkt(bytes(0xFF, 3, 0, 1, 0x04, 0xAD, 0x11, 0xC5, 6));
        Object[] failure = calls.find("onGaiaCmdFailure");
        assertEquals(69, failure[1]);
        assertEquals(8, failure[2]);
        assertEquals(6, failure[3]);
    }

    @Test
    public void aFrameSplitAcrossSocketReadsReachesTheListenerWhole() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:1B:66:A5:00:50");
        BluetoothSocket socket = ReflectionHelpers.callStaticMethod(ShadowBluetoothSocket.class, "create",
                ReflectionHelpers.ClassParameter.from(BluetoothDevice.class, device));
        socket.connect();
        Communicator.ConnectionListener listener = calls.listener(Communicator.ConnectionListener.class);
        // The communicator's listener list is static, so the recorder added here is removed at the
        // end to keep it out of later tests.
        ClassicBTCommunicator.listeners.add(listener);
        BtReadWriteLoop loop = new BtReadWriteLoop(null, socket);
        loop.startUp();
        // Bytes written to the feeder become the socket's input, as if sent by the headset.
        OutputStream fromDevice = ((ShadowBluetoothSocket) Shadow.extract(socket)).getInputStreamFeeder();

        // The ANC level answer arrives in two reads of five bytes.
        byte[] frame = bytes(0xFF, 1, 0, 2, 0x04, 0xAD, 0x82, 0xD7, 0, 3);
        fromDevice.write(frame, 0, 5);
        fromDevice.flush();
        // The pause lets the loop take the first five bytes in a read of their own before the rest
        // arrive.
        Thread.sleep(300);
        fromDevice.write(frame, 5, 5);
        fromDevice.flush();
        // onReceivePacket must carry all ten bytes as one packet, so the loop has to hold the
        // partial frame until it is complete.
        assertArrayEquals(frame, (byte[]) calls.last("onReceivePacket"));

        loop.requestStop();
        ClassicBTCommunicator.listeners.remove(listener);
    }
}
