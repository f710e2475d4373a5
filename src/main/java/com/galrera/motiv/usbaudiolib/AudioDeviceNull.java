/*
 * Supplies one shared AudioDevice that stands in when no real device is present, reached only
 * through getInstance because the constructor is private. Its fixed answers describe a closed,
 * non-USB device with handle 0. It reports 16 as the single input and output encoding, one channel
 * each way, a buffer size of 1024 and 44100 as the only sample rate.
 */
package com.galrera.motiv.usbaudiolib;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

/**
 * The AudioDeviceNull class is a NULL object for AudioDevice interface.  Its getters return fixed
 *  default values and its setters do nothing and return false.
 */
class AudioDeviceNull implements AudioDevice {

    /**
     * Created during class initialization, so getInstance never returns null and every caller
     * shares the same object.
     */
    private static final AudioDevice theInstance = new AudioDeviceNull();

    private AudioDeviceNull()
    {}

    public static AudioDevice getInstance()
    {
        return theInstance;
    }

    @Override
    public void close() {
        // do nothing
    }

    @Override
    public void gainChanged() {
        // do nothing
    }

    @Override
    public int getBufferSize() {
        return 1024;
    }

    @Override
    public float getGain() {
        return 0;
    }

    @Override
    public long getHandle() {
        return 0;
    }

    @Override
    public int getInputEncoding() {
        return 16;
    }

    @Override
    public int[] getInputEncodings() {
        // A new one-element array on each call, matching getInputEncoding, so changing a returned
        // array never affects later calls.
        return new int[]{16};
    }

    @Override
    public float getMaxGain() {
        return 0;
    }

    @Override
    public float getMaxVol() {
        return 0;
    }

    @Override
    public float getMinGain() {
        return 0;
    }

    @Override
    public float getMinVol() {
        return 0;
    }

    @Override
    public boolean getMuteInput() {
        return false;
    }

    @Override
    public boolean getMuteOutput() {
        return false;
    }

    @Override
    public int getNumInputChannels() {
        return 1;
    }

    @Override
    public int getNumOutputChannels() {
        return 1;
    }

    @Override
    public int getOutputEncoding() {
        return 16;
    }

    @Override
    public int[] getOutputEncodings() {
        return new int[]{16};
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
        return 44100;
    }

    @Override
    public int[] getSampleRates() {
        return new int[]{44100};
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
        return 0;
    }

    @Override
    public String getVendorName() {
        return "";
    }

    @Override
    public float getVol() {
        return 0;
    }

    @Override
    public boolean isBuiltIn() {
        return false;
    }

    @Override
    public boolean isOpen() {
        // False although the object answers every call, so callers can tell it from an open
        // device.
        return false;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public boolean isUsb() {
        return false;
    }

    @Override
    public void setBufferSize(int n) {
        // do nothing
    }

    @Override
    public boolean setGain(float gain) {
        return false;
    }

    @Override
    public void setGainListener(GainListener gainListener) {
        // do nothing
    }

    @Override
    public boolean setInputEncoding(int encode) {
        return false;
    }

    @Override
    public void setMuteInput(boolean mute) {
        // do nothing
    }

    @Override
    public void setMuteOutput(boolean mute) {
        // do nothing
    }

    @Override
    public boolean setNumInputChannels(int n) {
        return false;
    }

    @Override
    public boolean setNumOutputChannels(int n) {
        return false;
    }

    @Override
    public boolean setOutputEncoding(int encode) {
        return false;
    }

    @Override
    public boolean setSampleRate(int rate) {
        // Rejects every rate, including the 44100 that getSampleRate reports; the reported values
        // never change.
        return false;
    }

    @Override
    public boolean setVol(float vol) {
        return false;
    }
}
