package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.ShureListeningDevice

internal class ApolloTeamsFirmwareInfoImpl(device: ShureListeningDevice) :
    TrueWirelessFirmwareInfoImpl(device) {

    /**
     * Uses its own asset folder, so the Teams build ships a separate package with the same file
     * naming.
     */
    override val fwDir: String
        get() = "fw/apollo_teams"
    override val fwFilePattern: String
        get() = "ATW2_([0-9|.]*)_(.*).bin"
    override val releaseNoteLink: String
        get() = "https://www.vendor.example/en-US/support/downloads/software-firmware-archive/tw2-teams"
}
