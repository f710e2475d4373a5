package com.galrera.listening.connection;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.galrera.listening.connection.devices.AudioDeviceManagerImpl;
import com.galrera.listening.connection.devices.bluetooth.activedevice.ActiveRouteFinderImpl;
import com.galrera.listening.connection.devices.bluetooth.activedevice.BluetoothActiveDeviceInfo;
import com.galrera.listening.connection.devices.bluetooth.activedevice.SilencePlayerImpl;
import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standins.MediaStoreStandIn;

/** USB audio attach and detach, and the output the routing indicator shows. */
@RunWith(RobolectricTestRunner.class)
public class OutputRoutingTest {

    /** Job 15: attaching a USB DAC pauses playback; the indicator then names the DAC. */
    @Test
    public void attachingAUsbDacPausesAndRoutesToIt() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        List<String> shown = new ArrayList<>();
        ConnectionManagerImpl connectionManager = connectionManager(host);
        connectionManager.setActiveAudioUiListener((type, name) -> shown.add(type + " " + name));
        connectionManager.onStart();
        List<MediaBrowserCompat.MediaItem> tracks = host.children("_TRACKS_");
        host.controller().getTransportControls().playFromMediaId(tracks.get(0).getMediaId(), null);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);

        host.service.usbReceiver.onReceive(host.app, new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                .putExtra(UsbManager.EXTRA_DEVICE, usbDac("Studio DAC")));
        host.awaitState(PlaybackStateCompat.STATE_PAUSED);
        // The player's output button reads the route again when the screen resumes.
        connectionManager.requestMediaRoute();
        assertEquals("DEVICE_USB Studio DAC", shown.get(shown.size() - 1));

        host.service.usbReceiver.onReceive(host.app, new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        MusicTestHost.play(Duration.ofMillis(10));
        connectionManager.requestMediaRoute();
        MusicTestHost.await(() -> shown.get(shown.size() - 1).startsWith("DEVICE_SPEAKER"));
    }

    /** The connection manager as the main screen builds it (Devices1DepsImpl). */
    static ConnectionManagerImpl connectionManager(MusicTestHost host) {
        AudioRouteFinderImpl routeFinder = new AudioRouteFinderImpl();
        return new ConnectionManagerImpl(null,
                AudioRoutingStrategyFactory.createDeviceRoutingStrategy(host.app),
                new AudioDeviceManagerImpl(host.app),
                new BluetoothActiveDeviceInfo(new ActiveRouteFinderImpl(routeFinder),
                        new SilencePlayerImpl(host.app, routeFinder)));
    }

    /** A USB audio interface as the system reports it. */
    static UsbDevice usbDac(String productName) {
        return ReflectionHelpers.callConstructor(UsbDevice.class,
                ClassParameter.from(String.class, "/dev/bus/usb/001/002"),
                ClassParameter.from(int.class, 0x1234),
                ClassParameter.from(int.class, 0x5678),
                ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 0),
                ClassParameter.from(String.class, "Acme"),
                ClassParameter.from(String.class, productName),
                ClassParameter.from(String.class, "1.0"),
                ClassParameter.from(UsbConfiguration[].class, new UsbConfiguration[0]),
                ClassParameter.from(android.hardware.usb.IUsbSerialReader.class, new android.hardware.usb.IUsbSerialReader.Default()),
                ClassParameter.from(boolean.class, true),
                ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false));
    }
}
