package com.galrera.listening.devices.helper

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType
import com.galrera.listening.devices.utils.DeviceHelper

/**
 * the factory to provide an instance of DeviceFeatureEnabler for the specific device
 */
object DeviceFeatureEnablerFactory {

    /**
     * @param device source of device for which we need feature enabler
     * @return feature enabler for the specific device
     */
    fun getFeatureEnabler(device: ShureListeningDevice?): DeviceFeatureEnabler =
        when (device?.GetDeviceType()) {
            // Inside each branch, device is non-null because a null device gives a null type.
            ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE -> DenaliFeatureEnablerImpl(device)
            ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE -> ChibiFeatureEnablerImpl(device)
            ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE -> SyverenFeatureEnablerImpl(device)
            // TW2 and Van Halen devices are split further by DeviceHelper into two variants each.
            ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE -> if (DeviceHelper.isDeviceTW2UC(device)) TW2UCFeatureEnablerImpl(device) else TW2FeatureEnablerImpl(device)
            ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE -> TelstarFeatureEnablerImpl(device)
            // A null device or an unlisted type gets NullDeviceFeatureEnablerImpl rather than
            // null.
            ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE -> if (DeviceHelper.isDeviceVHTeams(device)) VHTeamsFeatureEnablerImpl(device) else VHFeatureEnablerImpl(device)
            else -> NullDeviceFeatureEnablerImpl()
        }
}
