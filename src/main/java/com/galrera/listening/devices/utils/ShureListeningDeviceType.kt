package com.galrera.listening.devices.utils

/**
 * The app's device kinds: the library's ShureListeningDevice.ShureListeningDeviceType, with the
 * VH and TW2 kinds split by DCID into their Teams/UC variants (see ShureListeningDeviceTypeHelper).
 */
enum class ShureListeningDeviceType {
    SHURE_DENALI_BT_DEVICE,
    SHURE_CHIBI_BT_DEVICE,
    SHURE_VAN_HALEN_BT_DEVICE,
    SHURE_VAN_HALEN_TEAMS_BT_DEVICE,
    SHURE_TELSTAR_BT_DEVICE,
    SHURE_SYVEREN_BT_DEVICE,
    SHURE_TW2_BT_DEVICE,
    SHURE_TW2_UC_BT_DEVICE,
    SHURE_BT2_DEVICE
}
