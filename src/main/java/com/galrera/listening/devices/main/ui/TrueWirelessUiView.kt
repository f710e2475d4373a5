package com.galrera.listening.devices.main.ui

/**
 * Declares, beside DeviceUi, the members a true-wireless screen must implement. Pause-plus enable and
 * disable default to no-ops.
 */
interface TrueWirelessUiView : DeviceUi {
    fun setPackageVersionRightUI(packageVersionRight: String)

    fun setPackageVersionLeftUI(packageVersionLeft: String)

    fun setActivePhoneCallMicUILeft()

    fun setActivePhoneCallMicUIRight()

    fun onBatteryLeftLevelChange(percentage: Int, charging: Boolean)

    fun onBatteryRightLevelChange(percentage: Int, charging: Boolean)

    fun showLeftBattery()

    fun showPausePlusActiveMsg()

    fun showRightBattery()

    fun hideLeftBattery()

    fun hideRightBattery()

    fun turnOnAmbienceSwitch()

    fun enableAmbienceSwitch()

    fun disableAmbienceControls()

    fun enableAmbienceLevels()

    /**
     * Implementers that have no pause-plus UI need not override these.
     */
    fun enablePausePlusUi() {
        // no-op
    }

    fun disablePausePlusUi() {
        // no-op
    }
}
