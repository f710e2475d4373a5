/*
 * Exposes a native loopback stream, located by a non-zero handle, as an AudioDevice whose input is
 * filled from Java. Samples are pushed through the inner injector returned by getInjector. Most
 * properties are answered by a Bridge registered through that injector; until one is registered, a
 * NullBridge answers with zeros, empty values and false. Output-side properties and USB accessors
 * return fixed values here. Channel-count and sample-rate setters ask the bridge first and reach
 * the native stream only when it accepts. Close shuts the bridge, deletes the native object and
 * zeroes the handle, which isOpen reports.
 */
package com.galrera.motiv.usbaudiolib;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.util.Log;

import androidx.annotation.NonNull;

import java.security.InvalidParameterException;

/**
 * An AudioDevice whose input samples are pushed in through an {@link AudioInjector} and whose
 * properties are served by a registered {@link Bridge}.
 */
public class AudioDeviceLoopback implements AudioDevice {

    private static final String TAG = "AudioDeviceLoopback";

    /** The injector used to push samples into the native device */
    private final AudioInjector audioInjector = new AudioInjectorImpl();

    /**
     * Whether the native device is recording.
     */
    private native boolean AudioDeviceLoopback_is_recording(long streamHandle);

    /**
     * Set the number of channels being received in the stream.
     */
    private native boolean AudioDeviceLoopback_set_input_n_channels(long streamHandle, int numChannels);

    /**
     * Set the number of channels being transmitted in the stream.
     */
    private native boolean AudioDeviceLoopback_set_output_n_channels(long streamHandle, int numChannels);

    /**
     * Set the native sample rate.
     *
     * @return True if successful, false otherwise.
     */
    private native boolean AudioDeviceLoopback_set_sample_rate(long streamHandle, int sampleRate);
    /**
     * Notify the native device that the audio stream has closed.
     */
    private native void AudioDeviceLoopback_stream_closed(long streamHandle);

    /**
     * Push samples to the native stream.
     */
    private native int AudioDeviceLoopback_push_input_samples(long streamHandle, short[] samples, int offset, int count);

    /**
     * Delete the native object.
     */
    private native void AudioDeviceLoopback_delete(long streamHandle);

    /**
     * Each method except setGainListener is called by the matching AudioDeviceLoopback method.
     * setGainListener is called by registerBridge to install the listener that forwards gain
     * events to this device's listener.
     */
    public interface Bridge{
        void close();

        float getGain();

        int getBufferSize();

        void setBufferSize(int n);

        int getInputEncoding();

        int[] getInputEncodings();

        float getMaxGain();

        float getMinGain();

        boolean getMuteInput();

        int getNumInputChannels();

        int getNumOutputChannels();

        int getProdId();

        String getProductName();

        int getSampleRate();

        int[] getSampleRates();

        int getVendId();

        String getVendorName();

        boolean setGain(float gain);

        void setGainListener(GainListener gainListener);

        boolean setInputEncoding(int encode);

        void setMuteInput(boolean mute);

        boolean setNumInputChannels(int n);

        boolean setNumOutputChannels(int n);

        boolean setSampleRate(int rate);
    }

    /**
     * A Null Bridge, preventing NPEs.
     */
    public static class NullBridge implements Bridge{

        /**
         * Only this class can create one; the bridge field starts with such an instance, so it is
         * non-null before any registerBridge call.
         */
        private NullBridge(){}

        @Override
        public void close() {

        }

        @Override
        public float getGain() {
            return 0;
        }

        @Override
        public int getBufferSize() {
            return 0;
        }

        @Override
        public void setBufferSize(int n) {

        }

        @Override
        public int getInputEncoding() {
            return 0;
        }

        @Override
        public int[] getInputEncodings() {
            return new int[0];
        }

        @Override
        public float getMaxGain() {
            return 0;
        }

        @Override
        public float getMinGain() {
            return 0;
        }

        @Override
        public boolean getMuteInput() {
            return false;
        }

        @Override
        public int getNumInputChannels() {
            return 0;
        }

        @Override
        public int getNumOutputChannels() {
            return 0;
        }

        @Override
        public int getProdId() {
            return 0;
        }

        @Override
        public String getProductName() {
            return "";
        }

        @Override
        public int getSampleRate() {
            return 0;
        }

        @Override
        public int[] getSampleRates() {
            return new int[0];
        }

        @Override
        public int getVendId() {
            return 0;
        }

        @Override
        public String getVendorName() {
            return "";
        }

        @Override
        public boolean setGain(float gain) {
            return false;
        }

        @Override
        public void setGainListener(GainListener gainListener) {

        }

        @Override
        public boolean setInputEncoding(int encode) {
            return false;
        }

        @Override
        public void setMuteInput(boolean mute) {

        }

        @Override
        public boolean setNumInputChannels(int n) {
            // Returning false here and in the other setters keeps the outer channel and
            // sample-rate setters from calling the native stream before a real bridge is
            // registered.
            return false;
        }

        @Override
        public boolean setNumOutputChannels(int n) {
            return false;
        }

        @Override
        public boolean setSampleRate(int rate) {
            return false;
        }
    }

    /**
     * Pushing samples and registering the bridge both go through this interface, so the code that
     * feeds the stream also supplies the device's properties.
     */
    public interface AudioInjector {
        /**
         * Register the bridge object
         *
         * @param bridge The bridge object that serves the device properties.
         */
        void registerBridge(Bridge bridge);

        /**
         * Push a buffer of samples of length count to the AudioDevice.
         *
         * @param samples   The samples buffer.
         * @param offset    The offset into the buffer at which to start sending samples
         * @param count     The number of samples to send
         * @return The result of the native push.
         */
        int pushInputSamples(short[] samples, int offset, int count);

        /**
         * Passed to the native object as a stream-closed notice; unlike close, it leaves the
         * handle and the bridge in place.
         */
        void audioStreamClosed();
    }

    /**
     * An inner class, so each call reads the enclosing device's handle at that moment; after close
     * that handle is zero.
     */
    public class AudioInjectorImpl implements AudioInjector {

        @Override
        public void audioStreamClosed() {
            AudioDeviceLoopback_stream_closed(handle);
        }

        @Override
        public int pushInputSamples(short[] samples, int offset, int count) {
            // Returns whatever value the native push reports; offset and count go through to it as
            // given.
            return AudioDeviceLoopback_push_input_samples(handle, samples, offset, count);
        }

        @Override
        public void registerBridge(@NonNull Bridge bridge) {
            // Replaces any earlier bridge, so the bridge registered last serves all forwarded
            // calls.
            AudioDeviceLoopback.this.bridge = bridge;

            // The lambda reads gainListener when the bridge fires, not at registration. So
            // setGainListener works before or after registerBridge, and with no listener set the
            // event is dropped.
            bridge.setGainListener(() -> {
                if(gainListener != null){
                    // A listener exception is logged and swallowed, so it does not propagate back
                    // into the bridge that raised the event.
                    try {
                        gainListener.gainChanged();
                    } catch (Throwable throwable){
                        Log.e(TAG, "Exception thrown by GainListener", throwable);
                    }
                }
            });
        }
    }

    /**
     * Starts as a NullBridge so property calls before registerBridge return zeros, empty strings
     * and false instead of throwing.
     */
    @NonNull
    private Bridge bridge = new NullBridge();

    /** The listener of gain events */
    private GainListener gainListener;

    /** The handle used to locate the native object */
    private long handle;

    public AudioDeviceLoopback(long handle) {
        // Zero marks a closed device (see isOpen and close), so construction with it is rejected.
        if(handle == 0){
            throw new InvalidParameterException("Parameter 'handle' cannot be zero");
        }

        this.handle = handle;
    }

    @Override
    public void close() {
        // The bridge is closed before the native object is deleted, and the handle is cleared last
        // so isOpen turns false.
        bridge.close();
        AudioDeviceLoopback_delete(this.handle);
        this.handle = 0;
    }

    /**
     * Empty here: gain events reach the listener through the lambda installed by registerBridge
     * instead.
     */
    @Override
    public void gainChanged() {

    }

    @Override
    public int getBufferSize() {
        return bridge.getBufferSize();
    }

    @Override
    public float getGain() {
        return bridge.getGain();
    }

    @Override
    public final long getHandle() {
        return this.handle;
    }

    /**
     * Returns an {@link AudioInjector} object
     * implementation to allow for the push of
     * samples into the device.
     */
    public AudioInjector getInjector() {
        return audioInjector;
    }

    @Override
    public int getInputEncoding() {
        return bridge.getInputEncoding();
    }

    @Override
    public int[] getInputEncodings() {
        return bridge.getInputEncodings();
    }

    @Override
    public float getMaxGain() {
        return bridge.getMaxGain();
    }

    @Override
    public float getMaxVol() {
        return 0;
    }

    @Override
    public float getMinGain() {
        return bridge.getMinGain();
    }

    @Override
    public float getMinVol() {
        return 0;
    }

    @Override
    public boolean getMuteInput() {
        return bridge.getMuteInput();
    }

    @Override
    public boolean getMuteOutput() {
        return false;
    }

    @Override
    public int getNumInputChannels() {
        return bridge.getNumInputChannels();
    }

    @Override
    public int getNumOutputChannels() {
        return bridge.getNumOutputChannels();
    }

    @Override
    public int getOutputEncoding() {
        return 0;
    }

    @Override
    public int[] getOutputEncodings() {
        return new int[0];
    }

    @Override
    public int getProdId() {
        return bridge.getProdId();
    }

    @Override
    public String getProductName() {
        return bridge.getProductName();
    }

    @Override
    public int getSampleRate() {
        return bridge.getSampleRate();
    }

    @Override
    public int[] getSampleRates() {
        return bridge.getSampleRates();
    }

    @Override
    public UsbDevice getUsbDevice() {
        return null;
    }

    @Override
    public UsbDeviceConnection getUsbDeviceConnection() {
        return null;
    }

    @Override
    public int getVendId() {
        return bridge.getVendId();
    }

    @Override
    public String getVendorName() {
        return bridge.getVendorName();
    }

    @Override
    public float getVol() {
        return 0;
    }

    @Override
    public boolean isBuiltIn() {
        // Reported as built in and not USB, and the USB accessors above return null.
        return true;
    }

    @Override
    public boolean isOpen() {
        return handle != 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isRecording() {
        // Asked of the native object with the current handle, unlike isOpen, which is decided in
        // Java.
        return AudioDeviceLoopback_is_recording(handle);
    }

    @Override
    public boolean isUsb() {
        return false;
    }

    @Override
    public void setBufferSize(int n) {
        bridge.setBufferSize(n);
    }

    @Override
    public boolean setGain(float gain) {
        return bridge.setGain(gain);
    }

    @Override
    public void setGainListener(GainListener gainListener) {
        // Only stored; the bridge's forwarding lambda calls it when the bridge reports a gain
        // change.
        this.gainListener = gainListener;
    }

    @Override
    public boolean setInputEncoding(int encode) {
        return bridge.setInputEncoding(encode);
    }

    @Override
    public void setMuteInput(boolean mute) {
        bridge.setMuteInput(mute);
    }

    @Override
    public void setMuteOutput(boolean mute) {
    }

    @Override
    public boolean setNumInputChannels(int n) {
        // The bridge decides first, and the native stream is told only on acceptance. With the
        // NullBridge, setNumInputChannels(2) returns false and the native count is untouched.
        if(bridge.setNumInputChannels(n)){
            return AudioDeviceLoopback_set_input_n_channels(handle, n);
        } else{
            return false;
        }
    }

    @Override
    public boolean setNumOutputChannels(int n) {
        if(bridge.setNumOutputChannels(n)){
            return AudioDeviceLoopback_set_output_n_channels(handle, n);
        } else{
            return false;
        }
    }

    @Override
    public boolean setOutputEncoding(int encode) {
        return false;
    }

    @Override
    public boolean setSampleRate(int rate) {
        // Same two-step order: with a bridge that accepts 48000, the result is the native call's
        // result, so true needs both sides to accept.
        if(bridge.setSampleRate(rate)){
            return AudioDeviceLoopback_set_sample_rate(handle, rate);
        } else {
            return false;
        }
    }

    @Override
    public boolean setVol(float vol) {
        // No volume control: getMinVol, getMaxVol and getVol all return 0, and this always returns
        // false.
        return false;
    }
}
