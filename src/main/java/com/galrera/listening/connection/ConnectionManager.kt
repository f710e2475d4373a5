/*
 * Declares the contract for a component that tracks connected audio output devices and reports the
 * active one to the UI. Implementations expose the known devices and the current device type,
 * along with start, stop and cleanup hooks. Nested listener interfaces carry UI updates, device
 * add and remove events, Bluetooth activity and media route changes.
 */
package com.galrera.listening.connection

import com.galrera.listening.connection.devices.AudioDevice
import com.galrera.listening.connection.devices.bluetooth.BluetoothWrapper

interface ConnectionManager {
    val audioDevices: List<AudioDevice>

    val activeAudioDevUiListener: ConnectionManager.ActiveAudioDeviceUiListener

    val audioDeviceCallback: ConnectionManager.AudioDeviceCallback

    /**
     * These are the kinds of audio output the contract reports, and DEVICE_NONE lets callers
     * report that there is no output.
     */
    enum class DeviceType {
        DEVICE_NONE,
        DEVICE_SPEAKER,
        DEVICE_BLUETOOTH,
        DEVICE_HEADPHONES,
        DEVICE_USB,
    }

    val currentDeviceType: DeviceType

    fun getCurrentDeviceName(): String

    fun requestMediaRoute()

    fun removeActiveDeviceCallback()

    fun onStart()

    fun onStop()

    fun setActiveAudioUiListener(listener: ConnectionManager.ActiveAudioDeviceUiListener)

    fun cleanup()

    interface ActiveAudioDeviceUiListener {
        // Both arguments are nullable, so implementations must handle a missing type or a missing
        // name.
        fun updateUi(deviceType: ConnectionManager.DeviceType?, deviceName: String?)
    }

    interface AudioDeviceCallback {
        fun addConnectedDevice(type: ConnectionManager.DeviceType?, name: String?)

        fun addConnectedDevice(type: ConnectionManager.DeviceType?, name: String?, preConnected: Boolean)

        fun removeConnectedDevice(type: ConnectionManager.DeviceType?)

        fun onActiveBtAudioDeviceFound(btWrapper: BluetoothWrapper?)

        fun onNoActiveBtDevice()

        fun requestMediaRoute()

        fun onAudioSourceChanged()
    }

    interface MediaRouteCallback {
        fun onMediaRouteChanged()

        fun onDeviceConnected(deviceType: ConnectionManager.DeviceType?, deviceName: String?)

        fun onDeviceDisconnected()
    }
}
