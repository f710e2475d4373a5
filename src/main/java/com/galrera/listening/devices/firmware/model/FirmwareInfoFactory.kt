/*
 * Maps a device's type to the FirmwareInfo implementation that knows its asset folder and file
 * pattern. Two types split further on a DeviceHelper check into a Teams or regular variant. A null
 * device, or any type not listed, yields null, so callers must handle a missing info.
 */
package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType
import com.galrera.listening.devices.utils.DeviceHelper

internal object FirmwareInfoFactory {
    @JvmStatic
    fun getFirmwareInfo(device: ShureListeningDevice?): FirmwareInfo? {
        device ?: return null
        return when (device.GetDeviceType()) {
            ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE -> {
                DenaliFirmwareInfoImpl(device)
            }
            ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE -> {
                TelstarFirmwareInfoImpl(device)
            }
            ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE -> {
                SyverenFirmwareInfoImpl(device)
            }
            ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE -> {
                // TW2 devices accepted by isDeviceTW2UC read from the Teams asset folder; the rest
                // use the regular TW2 folder.
                if (DeviceHelper.isDeviceTW2UC(device))
                    ApolloTeamsFirmwareInfoImpl(device)
                else ApolloFirmwareInfoImpl(device)
            }
            ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE -> {
                ChibiFirmwareInfoImpl(device)
            }
            ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE -> {
                if (DeviceHelper.isDeviceVHTeams(device))
                    VanHalenTeamsFirmwareInfoImpl(device)
                else
                    VanHalenFirmwareInfoImpl(device)
            }
            else -> null
        }
    }
}
