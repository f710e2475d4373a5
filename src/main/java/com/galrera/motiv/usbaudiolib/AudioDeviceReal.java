package com.galrera.motiv.usbaudiolib;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.util.Log;

import java.security.InvalidParameterException;

/**
 * This is the real implementation of the audio device.
 */
class AudioDeviceReal implements AudioDevice {
    static {
        // The native library must be loaded before any native method of this class runs.
        // loadLibrary loads it only once, however many classes ask.
        AudioManager.loadLibrary();
    }

    private AudioDevice.GainListener    mGainListener;
    /**
     * Opaque native device pointer. Zero means closed: isOpen tests it and close resets it.
     */
    private long                        handle;
    private int                         nSamples;

    /**
     * Constructor takes opaque handle to underlying audio device
     * @param handle the handle to the underlying audio device
     */
    public AudioDeviceReal(long handle) {
        // Zero is rejected because it is the closed marker, so a new object always starts open.
        if ( handle == 0 )
            throw new InvalidParameterException("Parameter 'handle' cannot be zero");
        this.handle = handle;
        // Registers this object with the native side so it can call gainChanged. A failure is only
        // logged, and construction still succeeds.
        try {
            AudioDevice_set_gain_listener(handle, this);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "Error on setting gain listener", e);
        }
        // Default streaming buffer size in samples. getBufferSize returns it until setBufferSize
        // replaces it.
        nSamples = 2048;
    }

private native void AudioDevice_delete(long handle);
private native float AudioDevice_get_gain(long handle);
/**
 * Every accessor below passes the current handle straight to native code. After close, that handle
 * is 0.
 */
@Override
public   float getGain() {
    return AudioDevice_get_gain(this.handle);
}
private native int AudioDevice_get_input_n_channels(long handle);
@Override
public   int getNumInputChannels() {
    return AudioDevice_get_input_n_channels(this.handle);
}
private native int AudioDevice_get_input_resolution(long handle);
@Override
public   int getInputEncoding() {
    return AudioDevice_get_input_resolution(this.handle);
}
private native int[] AudioDevice_get_input_resolutions(long handle);
@Override
public   int[] getInputEncodings() {
    return AudioDevice_get_input_resolutions(this.handle);
}
private native float AudioDevice_get_max_gain(long handle);
@Override
public   float getMaxGain() {
    return AudioDevice_get_max_gain(this.handle);
}
private native float AudioDevice_get_max_vol(long handle);
@Override
public   float getMaxVol() {
    return AudioDevice_get_max_vol(this.handle);
}
private native float AudioDevice_get_min_gain(long handle);
@Override
public   float getMinGain() {
    return AudioDevice_get_min_gain(this.handle);
}
private native float AudioDevice_get_min_vol(long handle);
@Override
public   float getMinVol() {
    return AudioDevice_get_min_vol(this.handle);
}
private native boolean AudioDevice_get_mute(long handle);
@Override
public   boolean getMuteInput() {
    return AudioDevice_get_mute(this.handle);
}
private native boolean AudioDevice_get_out_mute(long handle);
@Override
public   boolean getMuteOutput() {
    return AudioDevice_get_out_mute(this.handle);
}
private native int AudioDevice_get_output_n_channels(long handle);
@Override
public   int getNumOutputChannels() {
    return AudioDevice_get_output_n_channels(this.handle);
}
private native int AudioDevice_get_output_resolution(long handle);
@Override
public   int getOutputEncoding() {
    return AudioDevice_get_output_resolution(this.handle);
}
private native int[] AudioDevice_get_output_resolutions(long handle);
@Override
public   int[] getOutputEncodings() {
    return AudioDevice_get_output_resolutions(this.handle);
}
private native String AudioDevice_get_product_name(long handle);
@Override
public   String getProductName() {
    return AudioDevice_get_product_name(this.handle);
}
/**
 * Map a product id to its display name.
 * @param prodId the product id
 * @return the product name
 */
public static  String getShureProductName(int prodId) {
    String prodName;
    switch (prodId) {
        case 4096:    prodName = "Acme MV5";         break;
        case 4098:    prodName = "Acme MV51";        break;
        case 4099:    prodName = "Acme MVi";         break;
        default:      prodName = "Acme USB mic.";    break;
    }
    return prodName;
}
private native int AudioDevice_get_product_id(long handle);
@Override
public   int getProdId() {
    return AudioDevice_get_product_id(this.handle);
}
private native int[] AudioDevice_get_sample_rates(long handle);
@Override
public   int[] getSampleRates() {
    return AudioDevice_get_sample_rates(this.handle);
}
private native int AudioDevice_get_sample_rate(long handle);
@Override
public   int getSampleRate() {
    return AudioDevice_get_sample_rate(this.handle);
}
private native String AudioDevice_get_vendor_name(long handle);
@Override
public   String getVendorName() {
    return AudioDevice_get_vendor_name(this.handle);
}
private native int AudioDevice_get_vendor_id(long handle);
@Override
public   int getVendId() {
    return AudioDevice_get_vendor_id(this.handle);
}
private native float AudioDevice_get_vol(long handle);
@Override
public   float getVol() {
    return AudioDevice_get_vol(this.handle);
}
private native boolean AudioDevice_is_playing(long handle);
@Override
public   boolean isPlaying() {
    return AudioDevice_is_playing(this.handle);
}
private native boolean AudioDevice_is_recording(long handle);
@Override
public   boolean isRecording() {
    return AudioDevice_is_recording(this.handle);
}
private native void AudioDevice_set_gain_listener(long handle, Object listener);
private native boolean AudioDevice_set_gain(long handle, float gain);
@Override
public   boolean setGain(float gain) {
    return AudioDevice_set_gain(this.handle, gain);
}
private native boolean AudioDevice_set_input_n_channels(long handle, int nChannels);
@Override
public   boolean setNumInputChannels(int nChannels) {
    return AudioDevice_set_input_n_channels(this.handle, nChannels);
}
/**
 *
 * @param encoding - See {@link android.media.AudioFormat}
 */
@Override
public boolean setInputEncoding(int encoding) {
    // The AudioFormat encoding constant is passed through unchanged as the native "resolution".
    return AudioDevice_set_input_resolution(this.handle, encoding);
}
private native boolean AudioDevice_set_input_resolution(long handle, int resolution);
@Override
public   void setMuteInput(boolean state) {
    // The native setter returns nothing, so the caller gets no success flag, unlike the other
    // setters.
    AudioDevice_set_mute(this.handle, state);
}
@Override
public   void setMuteOutput(boolean state) {
    AudioDevice_set_out_mute(this.handle, state);
}
private native boolean AudioDevice_set_output_n_channels(long handle, int nChannels);
@Override
public   boolean setNumOutputChannels(int nChannels) {
    return AudioDevice_set_output_n_channels(this.handle, nChannels);
}
/**
 *
 * @param encoding - See {@link android.media.AudioFormat}
 */
@Override
public boolean setOutputEncoding(int encoding) {
    return AudioDevice_set_output_resolution(this.handle, encoding);
}
private native boolean AudioDevice_set_output_resolution(long handle, int resolution);
@Override
public   boolean setSampleRate(int rate) {
    return AudioDevice_set_sample_rate(this.handle, rate);
}
private native boolean AudioDevice_set_sample_rate(long handle, int sampleRate);
@Override
public   boolean setVol(float volume) {
    return AudioDevice_set_vol(this.handle, volume);
}
private native boolean AudioDevice_set_vol(long handle, float volume);


    private native void AudioDevice_set_mute(long handle, boolean state);

    private native void AudioDevice_set_out_mute(long handle, boolean state);

    /**
     * Close the device
     */
    @Override
    public void close() {
        // The handle is zeroed after the native delete so that isOpen reports false from then on.
        AudioDevice_delete(this.handle);
        this.handle = 0;
    }

    /**
     * call back when gain changed
     */
    @Override
    public void gainChanged() {
        // The listener is optional. A native callback that arrives before setGainListener, or
        // after it is given null, is ignored.
        if (mGainListener != null) {
            mGainListener.gainChanged();
        }
    }

    /**
     * Get buffer size of data sent/read to/from the device when streaming
     * @return number of samples
     */
    @Override
    public int getBufferSize() {
        return nSamples;
    }

    /**
     * Get native object handle
     * @return the native object handle
     */
    @Override
    public final long getHandle() {
        return this.handle;
    }

    /**
     * Get built-in status
     * @return true if it is built in, false otherwise
     */
    @Override
    public boolean isBuiltIn() {
        // This implementation always reports itself as built-in and not USB. Its USB accessors
        // therefore always return null, and callers must check isUsb first.
        return true;
    }

    /**
     * Get whether it is a USB device
     * @return true if it is USB based, false otherwise
     */
    @Override
    public boolean isUsb() {
        return false;
    }

    /**
     * Get UsbDevice
     * @return the UsbDevice
     */
    @Override
    public UsbDevice getUsbDevice() {
        return null;
    }

    /**
     * Get UsbDeviceConnection
     * @return the UsbDeviceConnection
     */
    @Override
    public UsbDeviceConnection getUsbDeviceConnection() {
        return null;
    }

    /**
     * Get open status
     * @return true if it is open, false otherwise
     */
    @Override
    public boolean isOpen() {
        return (this.handle != 0);
    }

    /**
     * Set buffer size of data send/read to/from device when streaming
     * @param bufferSize Number of samples, in type appropriate for device format
     */
    @Override
    public void setBufferSize(int bufferSize) {
        // The value is stored as given, with no range check. It is only reported back by
        // getBufferSize.
        nSamples = bufferSize;
    }

    /**
     * Set listener for receiving gain changed.
     * @param listener Listener to receive gain changed when it is changed.
     */
    @Override
    public void setGainListener(AudioDevice.GainListener listener) {
        mGainListener = listener;
    }
}
