/*
 * True-wireless firmware info whose packages live in fw/telstar, matching ATW1_ file names with a
 * version and two further parts.
 */
package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.ShureListeningDevice

class TelstarFirmwareInfoImpl(device: ShureListeningDevice) : TrueWirelessFirmwareInfoImpl(device) {

    override fun getFwDir(): String {
        return "fw/telstar"
    }

    override fun getFwFilePattern(): String {
        // The first capture group holds the version; the next two hold the underscore-separated
        // parts before .bin.
        return "ATW1_([0-9|.]*)_(.*)_(.*).bin"
    }
}
