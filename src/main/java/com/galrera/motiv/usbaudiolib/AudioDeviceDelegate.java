/*
 * Wraps a replaceable AudioDevice and forwards every interface call to it, so callers can keep one
 * reference while the target changes. The wrapped device starts as either the given device or the
 * shared null object, and close swaps it back to the null object. The field is therefore never
 * null, and calls after close return the null object's defaults instead of failing. Each
 * constructor passes the new delegate to the AudioManager singleton's addAudioDevice, and close
 * later passes it to removeAudioDevice, so creation and close bracket the delegate's registration.
 */
package com.galrera.motiv.usbaudiolib;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

/**
 * A delegate object that forwards calls to an underlying AudioDevice.
 */
public class AudioDeviceDelegate implements AudioDevice {

    /**
     * The device all calls go to. It is set by a constructor and replaced only in close, which
     * assigns the null object, so it is never null.
     */
    private AudioDevice currentDevice;

    /**
     * Create a new AudioDeviceDelegate backed by the null device.
     */
    public AudioDeviceDelegate()
    {
        // With no device given, calls answer with the null object's defaults: for example
        // getSampleRate returns 44100 and isOpen returns false.
        currentDevice = AudioDeviceNull.getInstance();
        AudioManager.getInstance().addAudioDevice(this);
    }

    /**
     * Create a new AudioDeviceDelegate forwarding to the given device.
     *
     * @param audioDevice The device to forward to, or null to use the null device.
     */
    public AudioDeviceDelegate(AudioDevice audioDevice) {
        // A null argument is mapped to the null object here so that no forwarding method needs its
        // own null check.
        if (audioDevice != null) {
            this.currentDevice = audioDevice;
        } else {
            // use "null" object
            this.currentDevice = AudioDeviceNull.getInstance();
        }

        // register this delegate
        AudioManager.getInstance().addAudioDevice(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() {
        // Transfers are stopped through the manager first, while the wrapped device is still open,
        // before that device is closed.
        AudioManager.getInstance().stopAllTransfers(this);

        currentDevice.close();
        // Swapping in the null object means a second close only closes the null object, which does
        // nothing, and later getters return defaults rather than reaching the closed device.
        currentDevice = AudioDeviceNull.getInstance();

        // Unregistering comes last, after the device is released, pairing with the registration
        // done in each constructor.
        AudioManager.getInstance().removeAudioDevice(this);
    }

    @Override
    public void gainChanged() {
        currentDevice.gainChanged();
    }

    @Override
    public int getBufferSize() {
        return currentDevice.getBufferSize();
    }

    /**
     * Return the wrapped device. Can be used to access functions not supported by
     * this wrapper.
     */
    public AudioDevice getDelegatedDevice() {
        // After close this returns the shared null object rather than the device that was wrapped
        // before.
        return currentDevice;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public float getGain() {
        return currentDevice.getGain();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getHandle() {
        return currentDevice.getHandle();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getInputEncoding() {
        return currentDevice.getInputEncoding();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int[] getInputEncodings() {
        return currentDevice.getInputEncodings();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public float getMaxGain() {
        return currentDevice.getMaxGain();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public float getMaxVol() {
        return currentDevice.getMaxVol();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public float getMinGain() {
        return currentDevice.getMinGain();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public float getMinVol() {
        return currentDevice.getMinVol();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean getMuteInput() {
        return currentDevice.getMuteInput();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean getMuteOutput() {
        return currentDevice.getMuteOutput();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumInputChannels() {
        return currentDevice.getNumInputChannels();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumOutputChannels() {
        return currentDevice.getNumOutputChannels();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getOutputEncoding() {
        return currentDevice.getOutputEncoding();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int[] getOutputEncodings() {
        return currentDevice.getOutputEncodings();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getProdId() {
        return currentDevice.getProdId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getProductName() {
        return currentDevice.getProductName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getSampleRate() {
        return currentDevice.getSampleRate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int[] getSampleRates() {
        return currentDevice.getSampleRates();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public UsbDevice getUsbDevice() {
        return currentDevice.getUsbDevice();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public UsbDeviceConnection getUsbDeviceConnection() {
        return currentDevice.getUsbDeviceConnection();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getVendId() {
        return currentDevice.getVendId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getVendorName() {
        return currentDevice.getVendorName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public float getVol() {
        return currentDevice.getVol();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isBuiltIn() {
        return currentDevice.isBuiltIn();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isOpen() {
        return currentDevice.isOpen();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isPlaying() {
        return currentDevice.isPlaying();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isRecording() {
        return currentDevice.isRecording();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isUsb() {
        return currentDevice.isUsb();
    }

    @Override
    public void setBufferSize(int n) {
        currentDevice.setBufferSize(n);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setGain(float gain) {
        // Range checking is left to the wrapped device; the null object returns false for any
        // gain.
        return currentDevice.setGain(gain);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setGainListener(GainListener gainListener) {
        // The listener is handed only to the current device. The null object installed by close
        // ignores listeners, so setting one after close has no effect.
        currentDevice.setGainListener(gainListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setInputEncoding(int encode) {
        return currentDevice.setInputEncoding(encode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMuteInput(boolean mute) {
        currentDevice.setMuteInput(mute);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMuteOutput(boolean mute) {
        currentDevice.setMuteOutput(mute);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setNumInputChannels(int n) {
        return currentDevice.setNumInputChannels(n);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setNumOutputChannels(int n) {
        return currentDevice.setNumOutputChannels(n);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setOutputEncoding(int encode) {
        return currentDevice.setOutputEncoding(encode);
    }

   /**
     * {@inheritDoc}
     */
    @Override
    public boolean setSampleRate(int rate) {
        // The result comes from the wrapped device; with the null object it is always false, even
        // for 44100, which getSampleRate reports.
        return currentDevice.setSampleRate(rate);
   }

    /**
     * {@inheritDoc}
     */
    @Override
   public boolean setVol(float vol) {
        return currentDevice.setVol(vol);
    }

}
