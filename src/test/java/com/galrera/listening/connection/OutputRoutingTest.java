/*
 * Plays a sample track from the main screen, then feeds the app the two signals a USB DAC
 * produces: the attach and detach broadcasts, and the media router's audio route change. The
 * output button must name the device's product name after the route change and keep it across
 * pause and resume. On detach it must fall back to Phone Speaker before the route moves back. The
 * helpers build hidden platform objects (AudioRoutesInfo, UsbConfiguration, UsbInterface,
 * UsbDevice) by reflection.
 */
package com.galrera.listening.connection;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.TextView;

import com.galrera.listening.R;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

import standins.MediaStoreStandIn;

/** USB audio attach and detach, and the output the player's output button shows. */
@RunWith(RobolectricTestRunner.class)
public class OutputRoutingTest {
    /** AudioRoutesInfo's main output types. */
    static final int MAIN_SPEAKER = 0;
    /**
     * 1 << 4 is 16, a single bit, unlike the speaker's 0.
     */
    static final int MAIN_USB = 1 << 4;

    /**
     * Jobs 15, 16: attaching a USB DAC pauses playback, and once the system routes audio to it the
     * player's output button names the DAC, also after the screen pauses and resumes; detaching it
     * brings the phone speaker back at once.
     */
    @Test
    public void attachingAUsbDacPausesAndTheOutputButtonNamesIt() throws Exception {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        ActivityController<MainActivity> screen = host.startMainScreen();
        MainActivity main = MusicTestHost.musicTab(screen.get());
        MusicTestHost.tapRow(() -> MusicTestHost.homeRows(main), "Songs");
        MusicTestHost.tapRow(() -> MusicTestHost.shownList(main), "Morning Light");
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        TextView output = main.findViewById(R.id.audioSourceButton);
        // Before any USB device is attached, the button shows the phone speaker.
        assertEquals("Phone Speaker", output.getText().toString());

        host.app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                .putExtra(UsbManager.EXTRA_DEVICE, usbDac("Studio DAC")));
        host.awaitState(PlaybackStateCompat.STATE_PAUSED);
        // After the route change the button is awaited, not asserted, because the app may update
        // it on a later main-looper pass.
        systemRoutesAudioTo(MAIN_USB);
        Await.until(() -> "Studio DAC".contentEquals(output.getText()));
        // Pausing and resuming the screen must not lose the DAC name; the 100 ms run lets work
        // queued on resume happen before the check.
        screen.pause().resume();
        MusicTestHost.play(Duration.ofMillis(100));
        assertEquals("Studio DAC", output.getText().toString());

        // A detach intent with no device extra is enough here: the button returns to Phone Speaker
        // before the router's route is moved back.
        host.app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        MusicTestHost.play(Duration.ofMillis(100));
        assertEquals("Phone Speaker", output.getText().toString());
        systemRoutesAudioTo(MAIN_SPEAKER);
        Await.until(() -> "Phone Speaker".contentEquals(output.getText()));
    }

    /**
     * What Android's audio service reports to the media router when the main output changes; the
     * host has no audio service that would.
     */
    static void systemRoutesAudioTo(int mainType) throws Exception {
        // AudioRoutesInfo is a hidden class, so it is loaded by name, and its no-argument
        // constructor and mainType field are reached by reflection.
        Class<?> routes = Class.forName("android.media.AudioRoutesInfo");
        Object info = routes.getConstructor().newInstance();
        routes.getField("mainType").setInt(info, mainType);
        // sStatic is MediaRouter's shared static state; calling its updateAudioRoutes with the new
        // info makes the router handle the change on the test thread.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getStaticField(android.media.MediaRouter.class, "sStatic"),
                "updateAudioRoutes", ClassParameter.from(routes, info));
    }

    /** A configuration with one audio-class (1) streaming-subclass (2) interface. */
    static UsbConfiguration audioStreaming() {
        // The arguments are id 1, name "audio", and attributes and maximum power of 0.
        UsbConfiguration configuration = ReflectionHelpers.callConstructor(UsbConfiguration.class,
                ClassParameter.from(int.class, 1), ClassParameter.from(String.class, "audio"),
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
        // setInterfaces takes a Parcelable array. The one UsbInterface has id 1, alternate setting
        // 0, name "streaming", class 1, subclass 2 and protocol 0.
        configuration.setInterfaces(new android.os.Parcelable[] {ReflectionHelpers.callConstructor(
                android.hardware.usb.UsbInterface.class, ClassParameter.from(int.class, 1),
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "streaming"),
                ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 2),
                ClassParameter.from(int.class, 0))});
        return configuration;
    }

    /** A USB audio interface as the system reports it. */
    static UsbDevice usbDac(String productName) {
        // ReflectionHelpers finds the hidden constructor by these exact parameter types in this
        // order, so the list must match the platform's UsbDevice constructor. Only the product
        // name varies, and the test matches it against the output button text.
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
                ClassParameter.from(UsbConfiguration[].class, new UsbConfiguration[] {audioStreaming()}),
                ClassParameter.from(android.hardware.usb.IUsbSerialReader.class, new android.hardware.usb.IUsbSerialReader.Default()),
                ClassParameter.from(boolean.class, true),
                ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false));
    }
}
