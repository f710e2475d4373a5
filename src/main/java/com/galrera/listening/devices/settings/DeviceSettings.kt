package com.galrera.listening.devices.settings

/**
 * Interface to the Device Settings screen.
 */
object DeviceSettings {
    /**
     * Factory method for creating the Settings screen.
     */
    fun createDeviceSettingsScreen(): DeviceSettingsFragment {
        // Returns a new fragment on every call; nothing is cached or shared.
        return DeviceSettingsFragment()
    }
}
