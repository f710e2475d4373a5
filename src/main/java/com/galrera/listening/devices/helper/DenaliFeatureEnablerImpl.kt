package com.galrera.listening.devices.helper

import com.galrera.interfaces.ShureListeningDevice

/**
 * Support the gone and visible features of a Denali
 */

class DenaliFeatureEnablerImpl(val device: ShureListeningDevice) : DeviceFeatureEnabler {
    override fun canShowUsbCharging(): Boolean {
        val firmwareVersion = device.GetFirmwareVersion()
        return VersionHelper.compareVersions(firmwareVersion, CharginVisibleVersion) >= 0
    }

    companion object {
        private const val CharginVisibleVersion = "0.5.5.0"
    }
}
