package com.galrera.interfaces;

/**
 *
 * Specifies a Bluetooth device.
 *
 */
public interface BTDevice {

    /**
     * Get device MAC address.
     *
     * @return {@code String} Device MAC
     */
    String GetMacAddress();

    /**
     * Get device name.
     *
     * @return {@code String} Device Name.
     */
    String GetName();

    /**
     * Get device RSSI.
     *
     * @return {@code int} Device RSSI.
     * @note The scanning mechanism may be different depending of what type of
     * Bluetooth device. This value may be what is reported from the Android
     * framework RSSI scanning BLE devices.
     */
    int GetRssi();
}
