package com.galrera.motiv.usbaudiolib;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

/**
 * A representation of an audio device.
 */
public interface AudioDevice {

    /**
     * Recognized USB product ids.
     */
    int PROD_ID_MV51 = 0x1002;

    int PROD_ID_MV5 = 0x1000;
    int PROD_ID_MVI = 0x1003;

    int PROD_ID_MV88_G2 = 0x1011;

    // USB vendor id
    int VEND_ID_SHURE = 0x14ed;

    /**
     * Maximum number of channels supported.
     */
    int MAX_CHANNELS = 8;

    /**
     * Implementations reset on close so that isOpen() afterwards reports false. The delegate swaps
     * to the null device, and the loopback device zeroes its handle.
     */
    void close();

    /**
     * Notification hook for a gain change. The delegate forwards it to the device it wraps, while
     * the loopback and null devices ignore it.
     */
    void gainChanged();

    int getBufferSize();

    /**
     * Get the gain for the device.
     * 
     * @return The gain.
     */
    float getGain();

    /**
     * Get the handle for the underlying native device.
     * 
     * @return The handle.
     */
    long getHandle();

    int getInputEncoding();

    int[] getInputEncodings();

    float getMaxGain();

    float getMaxVol();

    float getMinGain();

    float getMinVol();

    boolean getMuteInput();

    boolean getMuteOutput();

    int getNumInputChannels();

    int getNumOutputChannels();

    int getOutputEncoding();

    int[] getOutputEncodings();

    int getProdId();

    String getProductName();

    int getSampleRate();

    int[] getSampleRates();

    /**
     * Get the USB device.
     * 
     * @return The underlying USB device, or null if this device is not USB.
     */
    @Deprecated
    UsbDevice getUsbDevice();

    /**
     * Get the USB device connection.
     * 
     * @return The underlying USB device connection, or null if this device is not USB.
     */
    @Deprecated
    UsbDeviceConnection getUsbDeviceConnection();

    int getVendId();

    String getVendorName();

    float getVol();

    @Deprecated
    boolean isBuiltIn();

    boolean isOpen();

    boolean isPlaying();

    boolean isRecording();

    @Deprecated
    boolean isUsb();

    void setBufferSize(int n);
    
    /**
     * Set the gain for the device. The allowed range is getMinGain() to getMaxGain().
     * 
     * @param gain
     *            The desired gain.
     * @return True if the gain was set successfully.
     */
    boolean setGain(float gain);

    /**
     * Set the gain listener for this device.
     * 
     * @param gainListener
     *            The gain listener.
     */
    void setGainListener(GainListener gainListener);

    boolean setInputEncoding(int encode);

    void setMuteInput(boolean mute);

    void setMuteOutput(boolean mute);

    boolean setNumInputChannels(int n);

    boolean setNumOutputChannels(int n);

    boolean setOutputEncoding(int encode);

    boolean setSampleRate(int rate);

    boolean setVol(float vol);

    /**
     * A single-method interface, so a lambda can be passed to setGainListener.
     */
    interface GainListener {

        /**
         * Event raised when the audio device gain has been changed.
         */
        void gainChanged();
    }
}
