package com.galrera.listening;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.galrera.motiv.usbaudiolib.AudioDevice;
import com.galrera.motiv.usbaudiolib.AudioManager;
import com.galrera.motiv.usbaudiolib.AudioPlayer;

/**
 * Holds the output device of the app's audio engine (usbaudiolib) and creates players bound to it.
 * The service initializes and connects it on create and disconnects it on destroy.
 */
public final class AudioSwitcher {
    private static final AudioSwitcher instance = new AudioSwitcher();

    private AudioDevice device;

    private AudioSwitcher() {
    }

    public static AudioSwitcher getInstance() {
        return instance;
    }

    /** Gives the engine its context, then starts it (once per initialized period). */
    public void initialize(Context context) {
        Context appContext = context.getApplicationContext();
        AudioManager.setContextProvider(() -> appContext);
        AudioManager.initialize();
    }

    /** Opens the built-in output device, unless one is open already. */
    public void connect() {
        if (device == null || !device.isOpen()) {
            device = AudioManager.getInstance().createBuiltInAudioDevice();
            AudioManager.getInstance().addAudioDevice(device);
        }
    }

    /** Stops what plays on the device, closes it and stops the engine. */
    public void disconnect() {
        if (device != null) {
            AudioManager.getInstance().stopAllTransfers(device);
            AudioManager.getInstance().removeAudioDevice(device);
            device.close();
            device = null;
        }
        AudioManager.release();
    }

    /** The open output device, or the engine's null device while none is connected. */
    public static AudioDevice currentDevice() {
        AudioDevice current = instance.device;
        return current != null ? current : AudioManager.createNullAudioDevice();
    }

    public static AudioPlayer createAudioPlayer(AudioDevice audioDevice) {
        return AudioManager.createAudioPlayer(audioDevice);
    }

    public static boolean isAudioDevice(UsbDevice usbDevice) {
        return AudioManager.isAudioDevice(usbDevice);
    }
}
