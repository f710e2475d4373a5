/*
 * Gives a headset device its Denali-specific listener, built once from this device and the same
 * listening device.
 */
package com.galrera.listening.devices.main.model.shureheadset.denali

import com.galrera.interfaces.ShureBTDeviceListener
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.model.shureheadset.ShureHeadsetDevice

class DenaliDevice(listeningDevice: ShureListeningDevice) : ShureHeadsetDevice(listeningDevice) {

    /**
     * The same listener instance is returned on every read of listener, so callbacks always reach
     * one object.
     */
    val denaliListener = DenaliListener(this, listeningDevice)

    override fun getDeviceType(): ShureListeningDevice.ShureListeningDeviceType {
        return ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE
    }

    override val listener: ShureBTDeviceListener
        get() = denaliListener
}
