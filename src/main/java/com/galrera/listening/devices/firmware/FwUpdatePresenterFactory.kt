/*
 * Chooses the firmware update presenter by device type: earbud ADK devices get
 * EarbudFwUpdatePresenterImpl, and all others get FwUpdatePresenterImpl. Both receive the same
 * view, model, analytics logger, progress timer and optional server update, so callers never see
 * the split.
 */
package com.galrera.listening.devices.firmware

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.ServerFwUpdate
import com.galrera.listening.devices.firmware.model.FwUpdateModel
import com.galrera.listening.devices.firmware.presenter.EarbudFwUpdatePresenterImpl
import com.galrera.listening.devices.firmware.presenter.FwUpdatePresenter
import com.galrera.listening.devices.firmware.presenter.FwUpdatePresenterImpl
import com.galrera.listening.devices.firmware.presenter.FwUpdateProgressTimer
import com.galrera.listening.devices.firmware.ui.FwUpdateScreenView
import com.galrera.listening.devices.utils.DeviceHelper

object FwUpdatePresenterFactory {

    /**
     * serverFwUpdate may be null and is passed through as is.
     */
    fun createPresenter(deviceType: ShureListeningDevice.ShureListeningDeviceType, fwUpdateView: FwUpdateScreenView, fwUpdateModel: FwUpdateModel, analyticsLogger: Analytics.Logger, fwUpdateProgressTimer: FwUpdateProgressTimer, serverFwUpdate: ServerFwUpdate?): FwUpdatePresenter {
        // DeviceHelper alone decides the earbud split; a type it does not flag falls through to
        // the general presenter.
        val isEarbudADKDevice = DeviceHelper.isEarbudAdkDevice(deviceType)
        if (isEarbudADKDevice) {
            return EarbudFwUpdatePresenterImpl(fwUpdateView, fwUpdateModel, analyticsLogger, fwUpdateProgressTimer, serverFwUpdate)
        } else {
            return FwUpdatePresenterImpl(fwUpdateView, fwUpdateModel, analyticsLogger, fwUpdateProgressTimer, serverFwUpdate)
        }
    }
}
