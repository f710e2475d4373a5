package com.galrera.interfaces;

/**
 * Tw1DeviceListener interface allows to receive device specific event or response from
 * Shure TW1 device.
 * <p>
 * Note: Client shall register with this interface to receive TW1 device callback methods.
 */
public interface Tw1DeviceListener extends TelstarDeviceListener {
    /**
     * Callback method used for notifying on ShureTw1Device device discovered
     *
     * @param shureTw1Device acquired device instance
     */
    void onDeviceReady(ShureTw1Device shureTw1Device);

}
