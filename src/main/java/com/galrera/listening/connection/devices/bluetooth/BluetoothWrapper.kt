package com.galrera.listening.connection.devices.bluetooth

import android.bluetooth.BluetoothDevice

/**
 * A connected Bluetooth device as the connection classes see it.
 */
interface BluetoothWrapper {
    val device: BluetoothDevice
    val address: String
    val deviceName: String
}
