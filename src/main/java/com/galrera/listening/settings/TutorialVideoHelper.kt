package com.galrera.listening.settings

import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType

/**
 * Helper class to manage device Tutorial videos
 */
internal object TutorialVideoHelper {
    /**
     * Holds the remote device type and its tutorial URL
     */
    private val deviceGuideUrls: Map<ShureListeningDeviceType, String> = mapOf(
        ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE to "www.vendor.example",
        ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE to "www.vendor.example",
        ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE to "https://content-files.vendor.example/Interactive/TW2/index.html",
        ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE to "https://content-files.vendor.example/Interactive/Syveren/index.html",
        ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE to "https://content-files.vendor.example/Interactive/Chibi/index.html",
        ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE to "https://content-files.vendor.example/Interactive/SBH50G2/index.html"
    )

    /**
     * Returns the specified remote device tutorial path
     *
     * @param deviceType The specified device type
     * @return The String
     */
    fun getRemoteDeviceUserGuidePathResourceId(deviceType: ShureListeningDeviceType): String {
        // Types missing from deviceGuideUrls get the same string as the TELSTAR and DENALI
        // entries, so the result is never null. This map is keyed by the interfaces enum, not the
        // devices.utils one.
        return deviceGuideUrls[deviceType] ?: "www.vendor.example"
    }
}
