package com.galrera.listening.devices.firmware.utils

import com.galrera.listening.devices.helper.VersionHelper

/**
 * the class for utility methods for fw updates
 */
object FwUpdateHelper {

    /**
     * check if the fw update is required
     *
     * @param deviceFirmwareVersion active device fw version
     * @param updateFirmwareVersion fw update version
     * @param delimiter separator between the version parts
     * @return true if the fw update version is higher
     */
    fun isUpdateRequired(deviceFirmwareVersion: String?, updateFirmwareVersion: String?, delimiter: String = "."): Boolean {
        // Equal versions, or a missing or blank version on either side, never count as an update.
        if (deviceFirmwareVersion.equals(updateFirmwareVersion) || deviceFirmwareVersion.isNullOrBlank() || updateFirmwareVersion.isNullOrBlank())
            return false

        try {
            if (VersionHelper.compareVersions(updateFirmwareVersion, deviceFirmwareVersion, delimiter) > 0)
                return true
        } catch (ex: NumberFormatException) {
            println(ex.toString())
        }

        return false
    }
}
