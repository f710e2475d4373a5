/*
 * ConnectionManager that does nothing. Lifecycle and listener calls are ignored, callback getters
 * return null, and queries report a speaker device with an empty name and no audio devices.
 * Callers must therefore handle null callbacks.
 */
package com.galrera.listening.mainscreen

import com.galrera.listening.connection.ConnectionManager
import com.galrera.listening.connection.devices.AudioDevice

internal class NullConnectionManager: ConnectionManager {
    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun cleanup() {
    }

    override fun getAudioDeviceCallback(): ConnectionManager.AudioDeviceCallback? {
        return null
    }

    override fun getActiveAudioDevUiListener(): ConnectionManager.ActiveAudioDeviceUiListener? {
        return null
    }

    override fun setActiveAudioUiListener(activeAudioDeviceUiListener: ConnectionManager.ActiveAudioDeviceUiListener) {
    }

    override fun removeActiveDeviceCallback() {
    }

    override fun requestMediaRoute() {
    }

    override fun getCurrentDeviceType(): ConnectionManager.DeviceType {
        // A fixed answer that never changes, since this class holds no state.
        return ConnectionManager.DeviceType.DEVICE_SPEAKER
    }

    override fun getCurrentDeviceName(): String {
        return ""
    }

    override fun getAudioDevices(): List<AudioDevice> {
        return emptyList()
    }
}
