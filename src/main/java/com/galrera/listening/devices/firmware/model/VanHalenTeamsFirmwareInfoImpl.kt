/*
 * Same structure as the other single-model firmware info class, with its own asset directory,
 * file-name prefix and release-note link. The previous version is captured at construction, while
 * the current version is read live.
 */
package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.ShureListeningDevice

class VanHalenTeamsFirmwareInfoImpl(
    private val device: ShureListeningDevice
) : FirmwareInfo {

    /**
     * Not refreshed afterwards, so it keeps the version reported when this object was created.
     */
    private val devicePrevVersion: String = getDeviceFwVersion()

    override fun getDevice(): ShureListeningDevice {
        return device
    }

    override fun getDeviceFwVersion(): String {
        return device.GetFirmwareVersion()
    }

    override fun getDevicePrevVersion(): String {
        return devicePrevVersion
    }

    override fun getFwDir(): String {
        return "fw/vanhalenteams"
    }

    override fun getFwFilePattern(): String {
        // The file name must start with this prefix, followed by a version group of digits and
        // dots and two further groups.
        return "A50V2T_([0-9|.]*)_(.*)_(.*).bin"
    }

    override fun getReleaseNoteLink(): String {
        return "https://www.vendor.example/en-US/support/downloads/software-firmware-archive/aonic-50-gen2-teams"
    }
}
