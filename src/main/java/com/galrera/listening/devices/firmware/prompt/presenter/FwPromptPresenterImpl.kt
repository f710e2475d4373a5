/*
 * Decides whether to show a firmware update prompt and relays firmware check events from the model
 * to the view. The presenter registers itself as the model's listener at construction, so model
 * callbacks drive the loading view, error dialog, navigation and prompt dialog. The latest update
 * info is kept between calls so that a later tap stores it with the tap time.
 */
package com.galrera.listening.devices.firmware.prompt.presenter

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.analytics.AnalyticsHelper
import com.galrera.listening.devices.FwUpdateInfo
import com.galrera.listening.devices.FwUpdateType
import com.galrera.listening.devices.ServerFwUpdate
import com.galrera.listening.devices.firmware.prompt.model.FwPromptModel
import com.galrera.listening.devices.firmware.prompt.view.FwPromptView
import com.galrera.listening.devices.firmware.utils.FwUpdateHelper
import com.galrera.listening.devices.helper.logger.Logger

class FwPromptPresenterImpl(private val fwPromptView: FwPromptView, private val fwPromptModel: FwPromptModel, private val logger: Logger) : FwPromptPresenter, FwPromptModel.Listener {

    /**
     * Starts as NONE, so a later tap before any check result stores a NONE-type update.
     */
    private var updateInfo: FwUpdateInfo = FwUpdateInfo(FwUpdateType.NONE)

    init {
        fwPromptModel.setListener(this)
    }

    override fun canShowPrompt(newVersion: String): Boolean {
        val isPeerConnected = fwPromptModel.isPeerConnected()
        val disconnectedVersion = fwPromptModel.fwLaterVersion
        val currentTimeMs = System.currentTimeMillis()
        val laterTimeMs = fwPromptModel.laterTimeMs
        var isPromptPeriodElapsed = true
        // The period counts as not elapsed while now is at or before laterTimeMs plus the period:
        // with 1000 and 500, now 1500 stays false and 1501 is elapsed.
        if (currentTimeMs <= laterTimeMs + fwPromptModel.promptTimePeriodMs) {
            isPromptPeriodElapsed = false
        }
        logger.d("Time elapsed:$isPromptPeriodElapsed")
        // A connected peer is always required; then either the period has passed or the new
        // version needs an update over the one saved at the last later tap.
        return isPeerConnected && (isPromptPeriodElapsed || FwUpdateHelper.isUpdateRequired(disconnectedVersion, newVersion))
    }

    override fun laterClicked(timeMs: Long) {
        // Saves the tap time and current update info in the model, then broadcasts the
        // show-new-firmware-link event.
        fwPromptModel.fwLaterClicked(timeMs, updateInfo)
        fwPromptModel.broadcastShowNewFwLinkEvent()

    }

    override fun onAppUpdateAvailable(device: ShureListeningDevice?, version: String, serverFwUpdate: ServerFwUpdate) {
        // A null device is ignored; unlike the server path, this opens the update screen with
        // serverUpdateAvailable false.
        device?.let { fwPromptView.navigateToUpdateScreen(device, serverUpdateAvailable = false, serverFwVersion = version, serverFwUpdate = serverFwUpdate) }
    }

    override fun onDestroy() {
        fwPromptModel.onDestroy()
    }

    override fun onFwDialogDismissed() {
        fwPromptModel.onFwDialogDismissed()
    }

    override fun onFwManifestCheckComplete() {
        fwPromptView.hideLoadingView()
    }

    override fun onFwManifestCheckError() {
        fwPromptView.hideLoadingView()
        fwPromptView.showServerConnectionError()
    }

    override fun onFwManifestCheckStarted() {
        fwPromptView.showLoadingView()
    }

    override fun onNoDevicesFound() {
        fwPromptView.dismissDialog()
    }

    override fun onServerUpdateAvailable(device: ShureListeningDevice?, version: String, serverFwUpdate: ServerFwUpdate) {
        device?.let { fwPromptView.navigateToUpdateScreen(device, serverUpdateAvailable = true, serverFwVersion = version, serverFwUpdate = serverFwUpdate) }
    }

    override fun onUpdateCheckResult(result: FwUpdateInfo) {
        logger.d("onUpdateCheckResult() called with: result = ${result.updateType}, canshowprompt:${canShowPrompt(result.newVersion)}")
        // Stored before branching so laterClicked saves this result even when no dialog is shown.
        updateInfo = result

        when (updateInfo.updateType) {
            FwUpdateType.APP, FwUpdateType.SERVER -> {
                if (canShowPrompt(updateInfo.newVersion)) {
                    fwPromptView.showDialog(result.oldVersion, result.newVersion)
                    val device = fwPromptModel.device
                    if (device != null) {
                        // Analytics are logged only when the model has a device; the dialog is
                        // shown either way.
                        Analytics.getInstance().logger.firmwareUpdateShown(device.GetModelName(),
                                AnalyticsHelper.getHwID(device), result.oldVersion, result.newVersion)
                    }
                } else {
                    // When the prompt is held back, only the link event is broadcast.
                    fwPromptModel.broadcastShowNewFwLinkEvent()
                }
            }
            else -> {
            }
        }
    }

    override fun setUpdateInfo(fwUpdateInfo: FwUpdateInfo) {
        updateInfo = fwUpdateInfo
    }

    override fun updateClicked() {
        fwPromptModel.updateClicked()
    }
}
