/*
 * Translates the device type reported by a ShureListeningDevice into the ShureListeningDeviceType
 * values returned here, one for each e-prefixed type. Van Halen and TW2 devices are further split
 * by their DCID through DeviceHelper, so the result can depend on more than the reported type.
 */
package com.galrera.listening.devices.utils

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType.*

object ShureListeningDeviceTypeHelper {

    fun getDeviceType(device: ShureListeningDevice): ShureListeningDeviceType {
        return when (device.GetDeviceType()) {
            eSHURE_BT2_DEVICE -> ShureListeningDeviceType.SHURE_BT2_DEVICE
            eSHURE_DENALI_BT_DEVICE -> ShureListeningDeviceType.SHURE_DENALI_BT_DEVICE
            eSHURE_CHIBI_BT_DEVICE -> ShureListeningDeviceType.SHURE_CHIBI_BT_DEVICE
            // Van Halen devices that pass isDeviceVHTeams map to the Teams variant, and all others
            // map to the plain one.
            eSHURE_VAN_HALEN_BT_DEVICE -> {
                if (DeviceHelper.isDeviceVHTeams(device)) {
                    ShureListeningDeviceType.SHURE_VAN_HALEN_TEAMS_BT_DEVICE
                } else {
                    ShureListeningDeviceType.SHURE_VAN_HALEN_BT_DEVICE
                }
            }
            eSHURE_TELSTAR_BT_DEVICE -> ShureListeningDeviceType.SHURE_TELSTAR_BT_DEVICE
            eSHURE_SYVEREN_BT_DEVICE -> ShureListeningDeviceType.SHURE_SYVEREN_BT_DEVICE
            eSHURE_TW2_BT_DEVICE -> {
                if (DeviceHelper.isDeviceTW2UC(device)) {
                    ShureListeningDeviceType.SHURE_TW2_UC_BT_DEVICE
                } else {
                    ShureListeningDeviceType.SHURE_TW2_BT_DEVICE
                }
            }
        }
    }
}
