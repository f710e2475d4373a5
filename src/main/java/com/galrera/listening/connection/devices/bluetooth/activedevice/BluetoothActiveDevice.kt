/*
 * Contract for the object that holds the active Bluetooth audio device, takes results from an
 * ActiveRouteFinder and passes them to a ConnectionManager.AudioDeviceCallback. A request, a force
 * check, stop and cleanup steer each routing attempt.
 */
package com.galrera.listening.connection.devices.bluetooth.activedevice

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import com.galrera.listening.connection.ConnectionManager
import com.galrera.listening.connection.devices.bluetooth.BluetoothDevicePresenter
import com.galrera.listening.connection.devices.bluetooth.BluetoothWrapper

interface BluetoothActiveDevice {

    val activeDeviceAddress: String?

    val activeDevice: BluetoothDevice?

    fun setBluetoothA2dp(a2dpProxy: BluetoothProfile?)

    fun setPresenter(presenter: BluetoothDevicePresenter)

    fun requestAudioRouteBtDevice()

    fun setListener(audioDeviceCallback: ConnectionManager.AudioDeviceCallback)

    fun onNoActiveBtDevice()

    fun onActiveBtAudioDeviceFound(wrapper: BluetoothWrapper)

    fun setForceRouteCheck(value: Boolean)

    fun stop()

    fun cleanup()

    /**
     * Receives a set of AudioDevInfo once a scan completes.
     */
    interface Listener {
        fun onScanComplete(devices: Set<AudioDevInfo>)
    }
}
