/*
 * Contract for finding which connected Bluetooth device carries audio, reporting it to a
 * BluetoothActiveDevice listener and remembering the last address.
 */
package com.galrera.listening.connection.devices.bluetooth.activedevice

import android.bluetooth.BluetoothA2dp
import com.galrera.listening.connection.devices.bluetooth.BluetoothWrapper

interface ActiveRouteFinder {

    var activeDeviceAddress: String?

    var isForceRouteCheck: Boolean

    fun findActiveDevice(
        connectedDevices: List<BluetoothWrapper>,
        a2dpProxy: BluetoothA2dp,
    )

    fun setListener(bluetoothActiveDevice: BluetoothActiveDevice?)
}
