/*
 * Supplies the asset folder and bundled file-name pattern for TrueWirelessFirmwareInfoImpl,
 * inheriting all other firmware-info behavior.
 */
package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.ShureListeningDevice

internal class ApolloFirmwareInfoImpl(device: ShureListeningDevice) :
    TrueWirelessFirmwareInfoImpl(device) {

    override fun getFwDir(): String = "fw/apollo"
    override fun getFwFilePattern(): String = "ATW2_([0-9|.]*)_(.*).bin"
}
