package com.galrera.listening.devices.main.model.shureheadset

import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType
import com.galrera.listening.devices.main.types.AncLevel

/**
 * The same raw value means different levels by model: on Chibi or VH, 0 is ANC_LIGHT and 1 is
 * ANC_NORMAL.
 */
internal fun apiToAppAncLevel(
    device: com.galrera.interfaces.ShureHeadsetDevice,
    apiAncLevel: Int
) = if (device.GetDeviceType() == ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE ||
    device.GetDeviceType() == ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE
) {
    when (apiAncLevel) {
        0 -> AncLevel.ANC_LIGHT
        1 -> AncLevel.ANC_NORMAL
        2 -> AncLevel.ANC_MAX
        3 -> AncLevel.ANC_MAX_ENV
        else -> AncLevel.ANC_LIGHT

    }
} else {
    // Here 0 and 1 swap meaning; unknown values fall back to the level for 0.
    when (apiAncLevel) {
        0 -> AncLevel.ANC_NORMAL
        1 -> AncLevel.ANC_LIGHT
        2 -> AncLevel.ANC_MAX
        else -> AncLevel.ANC_NORMAL

    }
}
