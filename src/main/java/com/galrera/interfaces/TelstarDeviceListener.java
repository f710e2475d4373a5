package com.galrera.interfaces;

/**
 * TelstarDeviceListener interface allows to receive device specific event or response from
 * Shure Telstar device.
 * <p>
 * Note: Client shall register with this interface to receive Telstar device callback methods.
 */
public interface TelstarDeviceListener extends TruewirelessDeviceListener {
    /**
     *
     * @param model Will have the Value of the updated Earphone Driver Model
     */
    void onEarphoneDriverModelChange(ShureTelstarDevice.EARPHONE_DRIVER_MODEL model);

    /**
     * Gain arrives as a float, matching the Telstar gain sensitivity getter and setter.
     */
    void onGainSensitivityChange(float gain);
}
