/*
 * Reads the address and name from the wrapped device on each access, and a null name comes back as
 * an empty string.
 */
package com.galrera.listening.connection.devices.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

@SuppressLint("MissingPermission")
class BluetoothWrapperImpl(override val device: BluetoothDevice) : BluetoothWrapper {
    override val address: String
        get() = device.address

    override val deviceName: String
        get() = device.name ?: ""
}
