/*
 * Uses the same file-name pattern as the regular TW2 info but reads firmware from its own asset
 * folder and adds a release-note link.
 */
package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.ShureListeningDevice

internal class ApolloTeamsFirmwareInfoImpl(device: ShureListeningDevice) :
    TrueWirelessFirmwareInfoImpl(device) {

    override fun getFwDir(): String = "fw/apollo_teams"
    override fun getFwFilePattern(): String = "ATW2_([0-9|.]*)_(.*).bin"
    override fun getReleaseNoteLink(): String = "https://www.vendor.example/en-US/support/downloads/software-firmware-archive/tw2-teams"
}
