package com.galrera.interfaces;

/**
 * SyverenDeviceListener interface provides callback methods
 * to receive device specific event or response from Shure Syveren device.
 *
 * This interface inherits events from TruewirelessDeviceListener.
 *
 * Note: Refer ShureSyverenDevice class for list of commands supported by Syveren device.
 */

public interface SyverenDeviceListener extends TruewirelessDeviceListener {
    /**
     * Typed to ShureSyverenDevice, so a Syveren client receives the device without a cast.
     */
    void onDeviceReady(ShureSyverenDevice shureSyverenDevice);
}
