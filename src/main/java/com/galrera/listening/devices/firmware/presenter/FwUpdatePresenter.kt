/*
 * Defines the contract between the firmware update screen and its logic. It holds the state flags
 * and progress fields that the view and timer work with, the update check, start and stop actions,
 * and the button and back-press handlers. It also has helpers that turn a phase's percent range
 * and duration into a progress scale or a timer tick interval.
 */
package com.galrera.listening.devices.firmware.presenter

import com.galrera.interfaces.FirmwareUpdater

interface FwUpdatePresenter {
    var isUpdating: Boolean
    var isErrorCondition: Boolean
    var isUpdateCompleted: Boolean
    var isUpdateAvailable: Boolean
    var scaleFactor: Float
    var progress: Int
    var currentPhase: FirmwareUpdater.DFU_PHASE
    /**
     * This is the percent ceiling of the current timed phase. Timer-driven progress stops
     * advancing once it passes this value.
     */
    var progressThreshold: Int

    fun abortUpdateOnAppKilled()
    fun checkForUpdate()
    fun stopServerAutoCheck()
    fun setServerFwVersion(version: String)
    fun setServerUpdateAvailable(serverUpdateAvailable: Boolean)
    fun startUpdate()
    fun inflateView()
    fun updateClicked()
    fun getTransferScaleFactor(startPercent: Int, endPercent: Int): Float
    fun canUpdate(): Boolean
    fun isDeviceBatterySufficient(): Boolean
    fun isPhoneBatterySufficient(): Boolean
    fun onOkButtonClicked(updateCondition: UpdateCondition)
    fun closeButtonClicked()
    fun onReleaseNotesClicked()
    fun doneClicked()
    fun onStopUpdateClicked()
    fun updateProgress()
    fun updateFailurePromptClicked()
    fun getTimerIntervalMs(timeSeconds: Int, startPercent: Int, endPercent: Int): Long
    fun onBackPressed(): Boolean
    fun onDestroy()
}
