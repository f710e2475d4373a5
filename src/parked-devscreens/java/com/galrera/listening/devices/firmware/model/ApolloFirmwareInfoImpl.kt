package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.ShureListeningDevice

internal class ApolloFirmwareInfoImpl(device: ShureListeningDevice) :
    TrueWirelessFirmwareInfoImpl(device) {

    override val fwDir: String
        get() = "fw/apollo"
    /**
     * Shares its file pattern with the Teams variant, so only fwDir decides which package is
     * picked.
     */
    override val fwFilePattern: String
        get() = "ATW2_([0-9|.]*)_(.*).bin"
}
