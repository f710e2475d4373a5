/*
 * Keeps one process-wide manager over the native usbaudio library and the devices, players and
 * recorders in use. The library loads and the instance is built when the class loads. Callers set
 * a context provider, then call initialize. initialize starts the native manager with the SDK
 * version and passes it the built-in output sample rate, buffer size, supported rates and storage
 * path. Device factories wrap a nonzero native handle in an AudioDeviceDelegate, and fall back to
 * an empty delegate on zero. Bind callbacks keep at most one player and one recorder per device,
 * releasing whichever one is displaced; release tears the native manager down.
 */
package com.galrera.motiv.usbaudiolib;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This is the audio manager
 */
public class AudioManager {
    private static final String TAG = "AudioManager";

    private static final int MIN_BUILTIN_BUFF_SIZE = 64;
    private static final int MAX_BUILTIN_BUFF_SIZE = 256;
    private static final int DEF_BUILTIN_SAMPLE_RATE = 48000;
    private static final int MAX_BUILTIN_SAMPLE_RATE = 192000;

    /**
     * This is the USB audio class subclass code for AudioStreaming interfaces; isAudioDevice
     * requires it, so an interface with only the audio class does not count.
     */
    private static final int                            USB_AUDIO_SUBCLASS_STREAMING = 2;
    private static AudioManager                         instance;
    private static boolean                              libraryLoaded;
    /**
     * Volatile, so a write by one thread is seen by others; it makes repeated initialize calls, or
     * release calls before initialize, do nothing.
     */
    private static volatile boolean                     isUsbAudioInitialized;

    static {
        AudioManager.loadLibrary();

        instance = new AudioManager();
        isUsbAudioInitialized = false;
    }

    private ContextProvider contextProvider;

    //Keep track of active devices.
    private Set<AudioDevice> activeDevices = new HashSet<>();
    /**
     * At most one player and one recorder per device; the bind callbacks replace older entries and
     * release them.
     */
    private Map<AudioDevice, AudioPlayer> devicePlayerMap = new HashMap<>();
    private Map<AudioDevice, AudioRecorder> deviceRecorderMap = new HashMap<>();

    private native void AudioManager_init_audio_manager(int sdkver);

    private native long AudioManager_open_built_in_audio_device();

    private native long AudioManager_open_loopback_audio_device();

    private native void AudioManager_reset_audio_manager();

    private native void AudioManager_set_built_in_audio_device_defaults(int sampleRate,
        int buffSize, int[] sampleRates);

    private native void AudioManager_set_storage_path(String path);

    private native void AudioManager_term_audio_manager();

    private void closeActiveDevices() {
        activeDevices.clear();
    }

    public static AudioPlayer createAudioPlayer(AudioDevice audioDevice) {
        return new AudioPlayerDelegate(audioDevice);
    }

    public static AudioRecorder createAudioRecorder() {
        return new AudioRecorderDelegate();
    }

    /**
     * Create a null AudioDevice, which simply does nothing.
     */
    public static AudioDevice createNullAudioDevice() {
        return new AudioDeviceDelegate();
    }

    /**
     * Reads the platform's preferred output sample rate and frames-per-buffer, falls back to
     * defaults, and collects the supported rates. It hands all three to native code, then sets the
     * native storage path to the app's files directory. A context provider must be set before this
     * runs.
     */
    private void determineBuiltInAudioCapabilities() {
        android.media.AudioManager audioManager =
            (android.media.AudioManager) contextProvider.getContext()
                .getSystemService(Context.AUDIO_SERVICE);
        int optimalBuiltInSampleRate = 0;
        int optimalBuiltInBuffSize = 0;
        if (audioManager != null) {
            String sRate = audioManager.getProperty(android.media.AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            String sBuffSize = audioManager.getProperty(android.media.AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
            Log.d(TAG, "PROPERTY_OUTPUT_SAMPLE_RATE=" + sRate
                + ", PROPERTY_OUTPUT_FRAMES_PER_BUFFER=" + sBuffSize);

            if (sRate != null) {
                try {
                    optimalBuiltInSampleRate = Integer.parseInt(sRate);
                } catch (NumberFormatException e) {
                    // A non-numeric property falls back to 48000; a missing one leaves 0, which
                    // the check below also turns into 48000.
                    optimalBuiltInSampleRate = DEF_BUILTIN_SAMPLE_RATE;
                }
            }

            if (sBuffSize != null) {
                try {
                    int val = Integer.parseInt(sBuffSize);
                    // Clamped to 64..256 frames: a reported 192 stays 192, 480 becomes 256, 32
                    // becomes 64, and "0" becomes 64.
                    optimalBuiltInBuffSize =
                        Math.max(MIN_BUILTIN_BUFF_SIZE, Math.min(MAX_BUILTIN_BUFF_SIZE, val));
                } catch (NumberFormatException e) {
                    optimalBuiltInBuffSize = MAX_BUILTIN_BUFF_SIZE;
                }
            }
        }

        if (optimalBuiltInSampleRate == 0) {
            optimalBuiltInSampleRate = DEF_BUILTIN_SAMPLE_RATE;
        }

        if (optimalBuiltInBuffSize == 0) {
            optimalBuiltInBuffSize = MAX_BUILTIN_BUFF_SIZE;
        }

        // Candidates are multiples of 48000 (48000, 96000, 144000, 192000) and of 44100 (44100,
        // 88200, 132300, 176400). They are filtered by AudioTrack support and sorted ascending, so
        // 44100 comes first when supported.
        ArrayList<Integer> builtInSampleRates = new ArrayList<>();
        builtInSampleRates.addAll(findBuiltInSampleRates(DEF_BUILTIN_SAMPLE_RATE));
        builtInSampleRates.addAll(findBuiltInSampleRates(44100));
        Collections.sort(builtInSampleRates);

        Log.d(TAG, "Set optimal built-in sample rate=" + optimalBuiltInSampleRate + ", buffsize=" +
            optimalBuiltInBuffSize);
        Log.d(TAG, "Supported built-in sample rates= " + builtInSampleRates);
        AudioManager_set_built_in_audio_device_defaults(optimalBuiltInSampleRate,
            optimalBuiltInBuffSize, toIntArray(builtInSampleRates));

        // Set the storage path.
        AudioManager_set_storage_path(
            contextProvider.getContext().getFilesDir().getAbsolutePath());
    }

    private static ArrayList<Integer> findBuiltInSampleRates(int sampleRate) {
        ArrayList<Integer> sRates = new ArrayList<>();
        // Multiplies the base rate while the product stays at or below 192000; with 44100, m runs
        // 1 to 4 since 5 × 44100 = 220500.
        for (int m = 1; m * sampleRate <= MAX_BUILTIN_SAMPLE_RATE; m++) {
            int sr = m * sampleRate;
            double latency = sampleRateLatency(sr);
            // A rate is kept only when AudioTrack reports a positive minimum buffer size; its
            // negative error codes for unsupported parameters make the latency non-positive.
            if (latency > 0.0) {
                sRates.add(sr);
            }
        }
        return sRates;
    }

    public static AudioManager getInstance() {
        return instance;
    }

    public static void initialize() {
        // Native init runs first, then the built-in defaults and storage path are pushed to native
        // code; the flag is set only after both.
        if (!isUsbAudioInitialized) {
            instance.AudioManager_init_audio_manager(Build.VERSION.SDK_INT);
            instance.determineBuiltInAudioCapabilities();
            isUsbAudioInitialized = true;
        }
    }

    public static boolean isAudioDevice(UsbDevice usbDevice) {
        // A device counts as audio when any interface is USB audio class with the streaming
        // subclass; one match is enough.
        for (int intf = 0; intf < usbDevice.getInterfaceCount(); intf++) {
            UsbInterface usbInterface = usbDevice.getInterface(intf);
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO
                && usbInterface.getInterfaceSubclass() == USB_AUDIO_SUBCLASS_STREAMING) {
                return true;
            }
        }

        return false;
    }

    public static synchronized void loadLibrary() {
        if (!libraryLoaded) {
            // The flag lets the static blocks of several classes call this while the library loads
            // once; synchronized stops concurrent class loading from racing on it.
            libraryLoaded = true;
            System.loadLibrary("usbaudio");
        }
    }

    public static void release() {
        if (!isUsbAudioInitialized) {
            return;
        }

        // Tracked devices are dropped before the native manager is terminated, and the flag resets
        // so a later initialize runs the native setup again.
        instance.closeActiveDevices();
        instance.AudioManager_term_audio_manager();
        isUsbAudioInitialized = false;
    }

    private static double sampleRateLatency(int sampleRate) {
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_STEREO,
            AudioFormat.ENCODING_PCM_FLOAT);
        // Half the minimum buffer size divided by the rate: a 7680 minimum at 48000 Hz gives 3840
        // / 48000 = 0.08. findBuiltInSampleRates uses only its sign.
        return ((double) bufferSize / 2) / sampleRate;
    }

    public static void setContextProvider(ContextProvider provider) {
        instance.contextProvider = provider;
    }

    private static int[] toIntArray(ArrayList<Integer> sRates) {
        int[] result = new int[sRates.size()];
        for (int k = 0; k < sRates.size(); k++) {
            result[k] = sRates.get(k);
        }
        return result;
    }

    public void addAudioDevice(AudioDevice audioDevice) {
        activeDevices.add(audioDevice);
    }

    /**
     * Create the built-in audio device
     * @return the built-in audio device
     */
    public AudioDevice createBuiltInAudioDevice() {
        long handle = AudioManager_open_built_in_audio_device();
        // A zero handle means the native open gave no device; the caller then gets an empty
        // delegate, built the same way as createNullAudioDevice, instead of null.
        if (handle != 0) {
            return new AudioDeviceDelegate(new AudioDeviceReal(handle));
        }

        return new AudioDeviceDelegate();
    }

    /**
     * Create the loop back audio device
     * @return the loop back audio device
     */
    public AudioDevice createLoopbackAudioDevice() {
        long handle = AudioManager_open_loopback_audio_device();

        if (handle != 0) {
            return new AudioDeviceDelegate(new AudioDeviceLoopback(handle));
        }

        return new AudioDeviceDelegate();
    }

    public ContextProvider getContextProvider() {
        return contextProvider;
    }

    public void onAudioPlayerBound(AudioDevice audioDevice, AudioPlayer audioPlayer) {
        // Release the AudioPlayer previously bound to this device.
        AudioPlayer oldPlayer = devicePlayerMap.put(audioDevice, audioPlayer);
        if (oldPlayer != null) {
            oldPlayer.release();
        }
    }

    /**
     * Called when a player is unbound.
     * @param audioDevice the device the player was bound to
     * @param audioPlayer the player being unbound
     */
    public void onAudioPlayerUnbound(AudioDevice audioDevice, AudioPlayer audioPlayer) {
        // Compared by identity, so an unbind for a player that has since been replaced is ignored;
        // the bind callback already released that player.
        if (devicePlayerMap.get(audioDevice) != audioPlayer) {
            return; // The AudioDevice no longer uses this player so exit without stopping it.
        }

        // The AudioDevice is no longer using this AudioPlayer.  Release it.
        devicePlayerMap.remove(audioDevice);
        audioPlayer.release();
    }

    public void onAudioRecorderBound(AudioDevice audioDevice, AudioRecorder audioRecorder) {
        // Release the AudioRecorder previously bound to this device.
        AudioRecorder oldRecorder = deviceRecorderMap.put(audioDevice, audioRecorder);
        if (oldRecorder != null) {
            oldRecorder.release();
        }
    }

    public void onAudioRecorderUnbound(AudioDevice audioDevice, AudioRecorder audioRecorder) {
        if (deviceRecorderMap.get(audioDevice) != audioRecorder) {
            return; // The AudioDevice no longer uses this recorder so exit without stopping it.
        }

        // The AudioDevice is no longer using this AudioRecorder.  Release it.
        deviceRecorderMap.remove(audioDevice);
        audioRecorder.release();
    }

    /**
     * Removes the device from all three collections without releasing its player or recorder;
     * stopAllTransfers does that part.
     */
    public void removeAudioDevice(AudioDevice audioDevice) {
        activeDevices.remove(audioDevice);
        devicePlayerMap.remove(audioDevice);
        deviceRecorderMap.remove(audioDevice);
    }

    /**
     * Stop all streaming that is currently using the audio device.
     * @param audioDevice the device whose player and recorder are released
     */
    public void stopAllTransfers(AudioDevice audioDevice) {
        // Does audioDevice have an AudioPlayer?
        AudioPlayer player = devicePlayerMap.get(audioDevice);
        // The map entries are left in place here; removeAudioDevice or the unbind callbacks remove
        // them.
        if (player != null) {
            player.release();
        }

        // Does audioDevice have an AudioRecorder?
        AudioRecorder recorder = deviceRecorderMap.get(audioDevice);
        if (recorder != null) {
            recorder.release();
        }
    }
}
