package com.galrera.listening.devices.settings

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.utils.DeviceHelper

/**
 * Factory for creating a 'device settings' screen corresponding to certain [ShureListeningDevice].
 */
internal object DeviceSettingsFactory {
    /**
     * Create the 'device settings' screen corresponding to the given [ShureListeningDevice].
     *
     * @param device the headset listening device from which settings will be configured.
     */
    fun createDeviceSettings(device: ShureListeningDevice): DeviceSettingsFragment {
        // Earbud ADK devices get a screen that leaves when the peer earbud disconnects; every
        // other device gets the generic settings screen.
        return if (DeviceHelper.isEarbudAdkDevice(device)) {
            EarbudAdkDeviceSettingFragment.create()
        } else {
            DeviceSettings.createDeviceSettingsScreen()
        }
    }
}
