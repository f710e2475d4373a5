package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.ShureListeningDevice

internal class ChibiFirmwareInfoImpl(override val device: ShureListeningDevice) : FirmwareInfo {

    override val deviceFwVersion: String
        get() {
            return device.GetFirmwareVersion()
        }

    /**
     * Read once at construction, so it keeps the version from before an update while
     * deviceFwVersion asks the device again.
     */
    override val devicePrevVersion: String = deviceFwVersion

    override val fwDir: String
        get() = "fw/chibi"
    override val fwFilePattern: String
        get() = "A40_([0-9|.]*)_(.*)_(.*).bin"
    override val releaseNoteLink: String
        get() = "https://www.vendor.example/en-US/support/downloads/software-firmware-archive/aonic-40"
}
