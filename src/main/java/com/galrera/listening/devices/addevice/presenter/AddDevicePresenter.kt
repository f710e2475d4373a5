/*
 * Screen logic contract: build the add-device screen and react to a picked device.
 */
package com.galrera.listening.devices.addevice.presenter

import com.galrera.listening.devices.utils.ShureListeningDeviceType

internal interface AddDevicePresenter {
    fun inflateView()
    fun deviceClicked(deviceType: ShureListeningDeviceType)
}
