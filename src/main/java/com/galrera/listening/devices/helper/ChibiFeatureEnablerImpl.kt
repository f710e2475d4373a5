/*
 * Chibi devices hide the low-battery notification, show USB charging and global prompts and tones,
 * and show button controls unless the interface id is exactly "0.0.1".
 */
package com.galrera.listening.devices.helper

import com.galrera.interfaces.ShureListeningDevice

/**
 * Support the gone and visible features of a Chibi
 */

class ChibiFeatureEnablerImpl(val device: ShureListeningDevice) : DeviceFeatureEnabler {
    override fun canShowLowBatteryNotification(): Boolean = false
    override fun canShowUsbCharging(): Boolean = true
    override fun canShowGlobalPromptsTones(): Boolean = true
    /**
     * Plain string equality, not a version comparison.
     */
    override fun canShowBtnControls() = !device.GetInterfaceId().toString().equals(BTControlsEnableVersion)

    companion object {
        private const val BTControlsEnableVersion = "0.0.1"
    }
}
