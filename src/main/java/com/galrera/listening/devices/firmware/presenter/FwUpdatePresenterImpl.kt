/*
 * Drives the firmware update screen from model events and from progress timer ticks. An update can
 * come from two sources: a server flag with a version string set from outside, or the model's app
 * firmware. The check, start and analytics code each pick their version from the source in use.
 * Phases without device reports run the timer toward progressThreshold, while the transfer phase
 * maps reported progress through scaleFactor. Most exits go through dismissAndResumeAutoCheck,
 * which also restarts the server auto-check.
 */
package com.galrera.listening.devices.firmware.presenter

import com.galrera.interfaces.FirmwareUpdater
import com.galrera.interfaces.FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.analytics.AnalyticsHelper
import com.galrera.listening.devices.ServerFwUpdate
import com.galrera.listening.devices.firmware.model.FirmwareInfo
import com.galrera.listening.devices.firmware.model.FwUpdateModel
import com.galrera.listening.devices.firmware.ui.FwUpdateScreenView
import com.galrera.listening.devices.helper.FwUpdateStateHelper
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader
import java.time.Duration
import java.time.Instant

/**
 * Presenter and business logic for Firmware Update screen [FwUpdateScreenView].
 *
 * @param [fwUpdateView] interface to UI screen
 * @param [fwUpdateModel] Model providing firmware update-related data
 * @param [analyticsLogger] logging interface for model analytics
 * @param [fwUpdateProgressTimer] interface to firmware update timer
 * @param [serverFwUpdate] interface to server firmware manager
 */
internal open class FwUpdatePresenterImpl(
    fwUpdateView: FwUpdateScreenView,
    fwUpdateModel: FwUpdateModel,
    analyticsLogger: Analytics.Logger,
    fwUpdateProgressTimer: FwUpdateProgressTimer,
    serverFwUpdate: ServerFwUpdate?
) : FwUpdatePresenter, FwUpdateModel.Listener,
    FwUpdateProgressTimer.FwProgressCallback {

    /**
     * This is set true only in onUpdateStarted. While it is true, close and back show a stop or
     * updating message instead of leaving the screen.
     */
    override var isUpdating = false
    override var isUpdateAvailable = false
    override var progress: Int = 0
    override var isUpdateCompleted = false
    /**
     * This is set only on a secondary connect failure. Together with isUpdateCompleted, it makes
     * close and back also stop the device.
     */
    override var isErrorCondition = false
    /**
     * Chooses between the server firmware path and the model's app firmware for the availability
     * check, startUpdate and the analytics versions.
     */
    private var serverUpdateAvailable = false

    open val screenView: FwUpdateScreenView = fwUpdateView
    val model: FwUpdateModel = fwUpdateModel
    val analyticsLogger: Analytics.Logger = analyticsLogger
    val progressTimer: FwUpdateProgressTimer = fwUpdateProgressTimer
    val serverFwUpdate: ServerFwUpdate? = serverFwUpdate
    /**
     * Starts at -1 until the first timed phase. Until then, the first timer tick pauses the timer,
     * and onDFUPhaseUpdate never raises progress.
     */
    override var progressThreshold: Int = -1
    override var currentPhase: FirmwareUpdater.DFU_PHASE = FirmwareUpdater.DFU_PHASE.INITIALIZING
    private var serverFwVersion: String = ""
    /**
     * Zero means no transfer scale has been set yet. In that case onTransferProgress computes it
     * from its own range on its first call.
     */
    override var scaleFactor: Float = 0f
    /**
     * Reset when an update starts, and read again when the update completes.
     */
    var startTime: Instant = Instant.now()
    /**
     * This is null when no server update manager is given. Without it, a server-flagged update
     * cannot be started.
     */
    val downloader: FwDownloader? =
        serverFwUpdate?.getDownloader(fwUpdateModel.getModelName())

    /**
     * From construction on, model events and timer ticks both call back into this presenter.
     */
    init {
        fwUpdateModel.setListener(this)
        progressTimer.setFwProgressCallback(this)
    }

    override fun abortUpdateOnAppKilled() {
        if(model.isUpdating())
            model.abortUpdateOnAppKilled()
    }

    override fun canUpdate(): Boolean {
        return isDeviceBatterySufficient() && isPhoneBatterySufficient()
    }

    // Compare firmware version on device to new firmware version and decide on update availability
    override fun checkForUpdate() {
        // After an update finishes, reconnects and OK presses no longer re-evaluate availability.
        if (isUpdateCompleted) return
        if (model.isPeerDisconnected()) {
            screenView.onPeerDisconnected(UpdateCondition.PEER_DISCONNECTED)
            return
        }
        // Either source makes an update available. When the server flag is set, its version is the
        // one shown.
        isUpdateAvailable = serverUpdateAvailable || model.isAppUpdateAvailable()
        if (!isUpdateAvailable) {
            screenView.onUpdateUnavailable()
            screenView.hideProgress()
            return
        }
        screenView.onUpdateAvailable(if(serverUpdateAvailable) serverFwVersion else model.getAppFwVersion())
        if(serverUpdateAvailable) screenView.onServerUpdateAvailable()
    }

    override fun setServerUpdateAvailable(serverUpdateAvailable: Boolean) {
        this.serverUpdateAvailable = serverUpdateAvailable
    }

    override fun setServerFwVersion(version: String) {
        this.serverFwVersion = version
    }

    override fun startUpdate() {
        if(serverUpdateAvailable) {
            // If a server update is flagged but there is no downloader, nothing starts and the
            // view is not changed.
            if (downloader != null) {
                model.startUpdate(downloader)
            }
        }else{
            model.startUpdate()
        }
    }

    override fun stopServerAutoCheck() {
        serverFwUpdate?.stop()
    }

    override fun inflateView() {
        screenView.inflateView()
    }

    override fun updateClicked() {
        screenView.showUpdateWarningDialog()
    }

    /**
     * For example, a range of 20 to 80 gives 0.6, so a transfer progress of 50 adds 30 points. An
     * inverted range uses 1, and equal ends give 0.
     */
    override fun getTransferScaleFactor(startPercent: Int, endPercent: Int): Float {
        return if (startPercent > endPercent) {
            1f
        } else {
            (endPercent - startPercent) / 100f
        }
    }

    /**
     * Both battery checks need at least 50 percent, and canUpdate needs both to pass.
     */
    override fun isDeviceBatterySufficient(): Boolean {
        return model.getDeviceMinimumBatteryLevel() >= 50
    }

    override fun isPhoneBatterySufficient(): Boolean {
        return model.getPhoneBatteryPercentage() >= 50
    }

    override fun onOkButtonClicked(updateCondition: UpdateCondition) {

        // True means the blocking condition has cleared. A connect failure and the no-update notice
        // are always false, so they end in dismissal.
        val batteryLevelSufficient = when (updateCondition) {
            UpdateCondition.LOW_BATTERY_DEVICE -> isDeviceBatterySufficient()
            UpdateCondition.LOW_BATTERY_PHONE -> isPhoneBatterySufficient()
            UpdateCondition.SECONDARY_CONNECT_FAILURE -> false
            UpdateCondition.NO_UPDATE -> false
            UpdateCondition.PEER_DISCONNECTED -> !model.isPeerDisconnected()
        }

        // A cleared condition re-runs the availability check; it does not start the update.
        if (batteryLevelSufficient) {
            // Recheck update
            checkForUpdate()
        } else {
            // Only the secondary connect failure stops the device before the screen is dismissed.
            if (updateCondition == UpdateCondition.SECONDARY_CONNECT_FAILURE)
                model.stopDevice()
            dismissAndResumeAutoCheck()
        }
    }

    override fun closeButtonClicked() {
        // During an update, the close button only asks for confirmation; onStopUpdateClicked does
        // the actual stopping.
        if(isUpdating){
            screenView.showStopFwUpdateDialog()
            return
        }
        if(isErrorCondition || isUpdateCompleted)
            model.stopDevice()
        dismissAndResumeAutoCheck()
    }

    override fun onReleaseNotesClicked() {
        screenView.openReleaseNotes(model.getReleaseNoteLink())
    }

    override fun doneClicked() {
        model.onUpdateDoneClicked()
        model.stopDevice()
        dismissAndResumeAutoCheck()
    }

    override fun onStopUpdateClicked() {
        // Stops the update and the device first, then tears down the timer, screen lock and
        // animation before leaving.
        model.stopUpdate()
        model.stopDevice()
        isUpdating = false
        progressTimer.stopTimer()
        screenView.releaseScreenLock()
        screenView.stopProgressAnimation()
        dismissAndResumeAutoCheck()
    }

    override fun updateProgress() {
        // Each timer tick adds one point. For example, with a threshold of 40 and progress at 40,
        // a tick makes 41, which pauses the timer without being shown.
        progress++
        if (progress > 100 || progress > progressThreshold) {
            progressTimer.pauseTimer()
        } else {
            screenView.updateProgress(progress)
        }
    }

    /**
     * Called by FirmwareUpdater implementation when a DFU phase begins.
     * Parameters include the start percentage, end percentage,
     * expected duration in seconds, and in which unit the firmware is being applied.
     *
     * The progress timer model uses these values to count forward.  In certain phases
     * the device does not support reports on progress.  In these phases
     * the model emulates a progress bar for the user.
     */
    override fun onDFUPhaseUpdate(
        phase: FirmwareUpdater.DFU_PHASE,
        startPercent: Int,
        endPercent: Int,
        timeSeconds: Int,
        dfuUnit: FirmwareUpdater.DFU_UNIT
    ) {
        if(serverUpdateAvailable && currentPhase == FirmwareUpdater.DFU_PHASE.DOWNLOADING &&
                phase == FirmwareUpdater.DFU_PHASE.INITIALIZING && model.getNewFwVersion() != null){
            downloader?.config?.mServerUrl
        }
        currentPhase = phase
        // Pauses any running phase timer. If the previous timed phase ended short of its
        // threshold, progress jumps to that threshold so the bar does not lag.
        progressTimer.pauseTimer()
        if (progress < progressThreshold) {
            progress = progressThreshold
            screenView.updateProgress(progressThreshold)
        }

        when (dfuUnit) {
            FirmwareUpdater.DFU_UNIT.SECONDARY -> screenView.onSecondaryUpdatePhase(phase)
            FirmwareUpdater.DFU_UNIT.PRIMARY -> screenView.onPrimaryUpdatePhase(phase)
            FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE -> {
                screenView.onSingleDeviceUpdatePhase(phase)
            }
        }

        // Cancel is allowed only during the transfer phase.
        if (phase == FirmwareUpdater.DFU_PHASE.TRANSFER)
            screenView.enableCancelButton()
        else
            screenView.disableCancelButton()

        // The device reports transfer progress, so this phase only sets the scale and leaves the
        // threshold and timer untouched.
        if (phase == FirmwareUpdater.DFU_PHASE.TRANSFER) {
            scaleFactor = getTransferScaleFactor(startPercent, endPercent)
            return
        }
        // For example, 30 seconds over 10 to 40 percent gives 30000 / 30 = 1000 ms per one-point
        // tick. The bar then reaches 40 in about the stated time.
        val interval = getTimerIntervalMs(timeSeconds, startPercent, endPercent)
        progressThreshold = endPercent
        progressTimer.startTimer(interval)
    }

    override fun getTimerIntervalMs(timeSeconds: Int, startPercent: Int, endPercent: Int): Long {
        // Uses integer math: the total milliseconds are divided by the percent span and the result
        // is truncated.
        return ((timeSeconds * 1000) / (endPercent - startPercent)).toLong()
    }

    /**
     * Returns true when the press is handled here and the screen stays open, and false otherwise.
     */
    override fun onBackPressed(): Boolean {
        val backPressActionTaken: Boolean
        // While updating, the transfer phase offers to stop the update. Other phases only tell the
        // user that an update is running.
        if (isUpdating) {
            if (currentPhase == FirmwareUpdater.DFU_PHASE.TRANSFER)
                screenView.showStopFwUpdateDialog()
            else
                screenView.showUpdatingMsg()
            backPressActionTaken = true

        } else {
            screenView.setCancelable(true)
            serverFwUpdate?.startAutoCheck()
            backPressActionTaken = false
        }
        // Leaving the screen after an error or a finished update also stops the device.
        if((isErrorCondition || isUpdateCompleted) && !backPressActionTaken)
            model.stopDevice()
        return backPressActionTaken
    }

    /**
     * Called by FirmwareUpdater implementation to inform the model how much
     * of the firmware transfer phase has elapsed.  Update the progress bar
     * to reflect this.
     */
    override fun onTransferProgress(startPercentage: Int, endPercentage: Int, progress: Double) {
        // For example, a start of 20, a scale of 0.6 and a progress of 50 give 50. A value equal
        // to the current progress is not sent to the view again.
        val tempProgress = (startPercentage + (progress * scaleFactor)).toInt()
        if (tempProgress != this.progress) {
            this.progress = tempProgress
            screenView.updateProgress(this.progress)
        }
        // This is a fallback for when no transfer phase set the scale. Because the scale is still
        // zero on the first call, that call reports only the start percent.
        if (scaleFactor.equals(0f)) {
            scaleFactor = getTransferScaleFactor(startPercentage, endPercentage)
            screenView.enableCancelButton()
        }
    }

    override fun onDeviceDisconnected() {
        screenView.setCancelable(true)
        // If the device drops during an update, the screen stays open in a disconnected state;
        // otherwise the screen closes without restarting the server auto-check.
        if (isUpdating) {
            isUpdating = false
            progressTimer.pauseTimer()
            screenView.releaseScreenLock()
            screenView.hideProgress()
            screenView.updateViewOnDisconnection()
            screenView.enableCancelButton()
        } else {
            screenView.dismiss()
        }
    }

    override fun onDeviceConnected() {
        screenView.setCancelable(true)
        // A reconnect re-runs the availability check.
        checkForUpdate()
    }

    override fun onUpdateStarted(
        device: ShureListeningDevice,
        firmwareInfo: FirmwareInfo
    ) {
        // Records the start time, marks the update as running, makes the screen non-cancelable,
        // resets the bar to zero and holds the screen lock.
        startTime = Instant.now()
        isUpdating = true
        screenView.setCancelable(false)
        screenView.updateViewOnUpdateStart()
        screenView.showProgress()
        screenView.updateProgress(0)
        screenView.acquireScreenLock()
        val deviceName = device.GetModelName()
        val priorDeviceVersion = AnalyticsHelper.getHwID(device)
        val deviceFwVersion = model.getDeviceFwVersion()
        val newFwVersion = if(serverUpdateAvailable) serverFwVersion else (model.getNewFwVersion() ?: "")
        // Requires the device to return a model name, because the !! throws on null.
        FwUpdateStateHelper.onUpdateStarted(deviceName!!, priorDeviceVersion, deviceFwVersion, newFwVersion)
        analyticsLogger.firmwareUpdateStarted(
            deviceName,
            priorDeviceVersion,
            deviceFwVersion,
            newFwVersion
        )
    }

    override fun onUpdateCompleted(
        device: ShureListeningDevice,
        firmwareInfo: FirmwareInfo
    ) {
        isUpdating = false
        isUpdateCompleted = true
        progressTimer.stopTimer()
        screenView.onUpdateComplete()
        screenView.enableCancelButton()
        screenView.releaseScreenLock()
        val modelName = device.GetModelName()
        val priorDeviceVersion = AnalyticsHelper.getHwID(device)
        // Unlike at start and on interruption, the prior version here comes from firmwareInfo
        // rather than from the model.
        val deviceFwVersion = firmwareInfo.getDevicePrevVersion()
        val newFwVersion = if(serverUpdateAvailable) serverFwVersion else model.getNewFwVersion() ?: ""
        val endTime = Instant.now()
        val timeElapsed = Duration.between(startTime, endTime)
        analyticsLogger.firmwareUpdateCompleted(
            modelName!!,
            priorDeviceVersion,
            deviceFwVersion,
            newFwVersion
        )
    }

    override fun onUpdateInterrupted(
        device: ShureListeningDevice,
        firmwareInfo: FirmwareInfo,
        error: FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE?
    ) {
        isUpdating = false
        screenView.stopProgressAnimation()
        screenView.releaseScreenLock()
        // Analytics are logged only when an error type is given. A null error still resets the
        // screen below.
        error?.let {
            val modelName = device.GetModelName()
            val priorDeviceVersion = AnalyticsHelper.getHwID(device)
            val deviceFwVersion = model.getDeviceFwVersion()
            val newFwVersion = if(serverUpdateAvailable) serverFwVersion else (model.getNewFwVersion() ?: "")
            val reason = error.toString()
            analyticsLogger.firmwareUpdateFailed(
                modelName!!,
                priorDeviceVersion,
                deviceFwVersion,
                newFwVersion,
                reason
            )
        }
        progressTimer.stopTimer()
        // A secondary connect failure keeps the progress and warning visible and sets the error
        // flag, so closing later stops the device. Other errors hide the progress and show either
        // a download message or a general interruption message.
        if (error == UPGRADE_ERROR_TYPE.FAILED_TO_CONNECT_SECONDARY) {
            screenView.onSecondaryConnectFailure()
            screenView.enableCancelButton()
            isErrorCondition = true
        }
        else {
            screenView.hideDeviceFirmwareWarning()
            screenView.hideProgress()
            if(error == UPGRADE_ERROR_TYPE.DOWNLOAD_FAILURE)
                screenView.showDownloadError()
            else
                screenView.onUpdateInterrupted(error)
            screenView.enableCancelButton()
        }
    }

    /**
     * This is the common exit for close, OK, done, stop and the failure prompt, and it restarts
     * the server auto-check.
     */
    private fun dismissAndResumeAutoCheck() {
        screenView.setCancelable(true)
        screenView.dismiss()
        screenView.releaseScreenLock()
        serverFwUpdate?.startAutoCheck()
    }

    override fun updateFailurePromptClicked() {
        model.stopDevice()
        dismissAndResumeAutoCheck()
    }

    /**
     * Cleanup when the presenter is destroyed.
     */
    override fun onDestroy() = model.onDestroy()

}
