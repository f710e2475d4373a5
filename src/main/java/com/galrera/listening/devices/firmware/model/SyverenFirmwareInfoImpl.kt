/*
 * True-wireless firmware info whose packages live in fw/syveren, matching files named AITW1_
 * followed by a version and a suffix.
 */
package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.ShureListeningDevice

class SyverenFirmwareInfoImpl(device: ShureListeningDevice) :
        TrueWirelessFirmwareInfoImpl(device) {

    override fun getFwDir(): String {
        return "fw/syveren"
    }

    override fun getFwFilePattern(): String {
        // The first capture group holds the version (digits, dots or pipes); the second holds the
        // rest of the name.
        return "AITW1_([0-9|.]*)_(.*).bin"
    }
}
