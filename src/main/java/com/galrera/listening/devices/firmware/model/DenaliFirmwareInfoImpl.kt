/*
 * Implements FirmwareInfo directly rather than through a base class, with its own asset folder,
 * file-name pattern and release-note link.
 */
package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.ShureListeningDevice

internal class DenaliFirmwareInfoImpl(private val device: ShureListeningDevice) : FirmwareInfo {

    override fun getDevice(): ShureListeningDevice = device

    override fun getDeviceFwVersion(): String {
            return device.GetFirmwareVersion()
    }

    /**
     * A snapshot taken once when the object is built; getDeviceFwVersion asks the device on each
     * call, so the two can differ once the device's firmware changes.
     */
    private val devicePrevVersion: String = getDeviceFwVersion()

    override fun getDevicePrevVersion(): String = devicePrevVersion

    override fun getFwDir(): String = "fw/denali"
    override fun getFwFilePattern(): String = "A50_([0-9|.]*)_(.*)_(.*).bin"
    override fun getReleaseNoteLink(): String = "https://www.vendor.example/en-US/support/downloads/software-firmware-archive/aonic-50-wireless-noise-cancelling-headphones"

}
