/*
 * Adapts the presenter's multi-point profile for one device to the two-valued
 * VhMultiPointInterface that the settings screen uses.
 */
package com.galrera.listening.devices.settings.view

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.presenter.DevicePresenter

/**
 * Any profile other than eStatic is reported as dynamic, and each setter writes its profile
 * unconditionally, leaving the no-change check to the caller.
 */
class VhMultiPointMode(val listeningDevice: ShureListeningDevice, val presenter: DevicePresenter) : VhMultiPointInterface {
    override fun getMultiPointMode(): VhMultiPointInterface.MultiPointModes {
        val mode = presenter.getVhMultiPointMode(listeningDevice)
        return if(mode == DeviceManager.MULTI_POINT_PROFILE.eStatic) VhMultiPointInterface.MultiPointModes.eStatic else VhMultiPointInterface.MultiPointModes.eDynamic
    }

    override fun setMultiPointModeDynamic() {
        presenter.setVhMultiPointMode(listeningDevice, DeviceManager.MULTI_POINT_PROFILE.eDynamic)
    }

    override fun setMultiPointModeStatic() {
        presenter.setVhMultiPointMode(listeningDevice, DeviceManager.MULTI_POINT_PROFILE.eStatic)
    }
}
