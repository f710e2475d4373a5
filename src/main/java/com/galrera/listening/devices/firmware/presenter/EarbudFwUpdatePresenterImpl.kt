/*
 * Adapts the base firmware update presenter for earbuds by overriding its two connection
 * callbacks. A reconnect only makes the screen cancelable again and does not recheck for an
 * update. A disconnect keeps the screen open with cancel enabled and update disabled.
 */
package com.galrera.listening.devices.firmware.presenter

import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.ServerFwUpdate
import com.galrera.listening.devices.firmware.model.FwUpdateModel
import com.galrera.listening.devices.firmware.ui.FwUpdateScreenView

internal class EarbudFwUpdatePresenterImpl(
    fwUpdateView: FwUpdateScreenView,
    fwUpdateModel: FwUpdateModel,
    analyticsLogger: Analytics.Logger,
    fwUpdateProgressTimer: FwUpdateProgressTimer,
    serverFwUpdate: ServerFwUpdate?
) : FwUpdatePresenterImpl(
    fwUpdateView,
    fwUpdateModel,
    analyticsLogger,
    fwUpdateProgressTimer,
    serverFwUpdate
) {
    private val view: FwUpdateScreenView = fwUpdateView

    override fun onDeviceConnected() {
        view.setCancelable(true)
    }

    override fun onDeviceDisconnected() {
        // Clearing the flag makes close and back stop treating the screen as mid-update. Unlike
        // the base version, the progress timer is not paused here.
        isUpdating = false
        view.dismissUpdateWarning()
        view.setCancelable(true)
        view.enableCancelButton()
        view.disableUpdateButton()
    }
}
