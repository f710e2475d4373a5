/*
 * Implements FirmwareInfo directly for one device type, supplying its asset folder, file-name
 * pattern and release-note link.
 */
package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.ShureListeningDevice

internal class ChibiFirmwareInfoImpl(private val device: ShureListeningDevice) : FirmwareInfo {

    override fun getDevice(): ShureListeningDevice = device

    override fun getDeviceFwVersion(): String {
            return device.GetFirmwareVersion()
    }

    /**
     * Read once at construction, after device is already set, so it keeps the version seen at
     * creation while getDeviceFwVersion queries the device on every call.
     */
    private val devicePrevVersion: String = getDeviceFwVersion()

    override fun getDevicePrevVersion(): String = devicePrevVersion

    override fun getFwDir(): String = "fw/chibi"
    override fun getFwFilePattern(): String = "A40_([0-9|.]*)_(.*)_(.*).bin"
    override fun getReleaseNoteLink(): String = "https://www.vendor.example/en-US/support/downloads/software-firmware-archive/aonic-40"
}
