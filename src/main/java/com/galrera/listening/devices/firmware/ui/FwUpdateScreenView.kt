/*
 * Declares the calls a firmware-update presenter makes on its screen, plus the few the hosting
 * fragment makes. They cover update availability, per-device phase and progress, battery and peer
 * conditions, dialogs, button states and dismissal. In the shown code FwUpdateView implements it.
 * The fragment gets it by casting a view from its layout, then wires it with setFragment,
 * setDeviceType, setPresenter and setBottomSheetCallback before inflation.
 */
package com.galrera.listening.devices.firmware.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.interfaces.FirmwareUpdater
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.firmware.presenter.FwUpdatePresenter
import com.galrera.listening.devices.firmware.presenter.UpdateCondition

interface FwUpdateScreenView {
    fun inflateView()
    fun setPresenter(presenter: FwUpdatePresenter)
    /**
     * In FwUpdateView this must be called before inflateView, since setup picks the device image
     * from the stored type.
     */
    fun setDeviceType(headSetType: ShureListeningDevice.ShureListeningDeviceType)
    fun onPrimaryUpdatePhase(phase: FirmwareUpdater.DFU_PHASE)
    fun onSecondaryUpdatePhase(phase: FirmwareUpdater.DFU_PHASE)
    fun onSingleDeviceUpdatePhase(phase: FirmwareUpdater.DFU_PHASE)
    fun updateViewVisibilityOnUpdateComplete()
    fun showUpdateWarningDialog()
    fun showStopFwUpdateDialog()
    fun dismissUpdateWarning()
    fun hideDeviceFirmwareWarning()
    fun updateViewOnDisconnection()
    fun onPeerDisconnected(updateCondition: UpdateCondition)
    fun enableCancelButton()
    fun disableCancelButton()
    fun enableUpdateButton()
    fun disableUpdateButton()
    /**
     * Returns whether the back press was consumed; the fragment's key listener returns this value,
     * so true stops the dialog from handling the key itself.
     */
    fun onBackPressed() : Boolean
    fun onDestroy()
    fun setFragment(fragment: BottomSheetDialogFragment)
    fun showUpdatingMsg()
    fun showProgress()
    fun hideProgress()
    fun stopProgressAnimation()
    fun updateProgress(progress: Int)
    fun abortUpdate()
    fun showDownloadError()
    fun openReleaseNotes(url: String)
    fun onUpdateAvailable(version: String)
    fun updateViewOnUpdateStart()
    fun onDeviceBatteryLow(updateCondition: UpdateCondition)
    fun onPhoneBatteryLow(updateCondition: UpdateCondition)
    fun acquireScreenLock()
    fun releaseScreenLock()
    fun onUpdateInterrupted(error: FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE?)
    fun onUpdateUnavailable()
    fun onServerUpdateAvailable()
    fun setBottomSheetCallback(bottomSheetCallback: FwUpdaterFragment.BottomSheetCallback?)
    fun setCancelable(cancelable: Boolean)
    fun onUpdateComplete()
    fun onSecondaryConnectFailure()
    fun dismiss()
}
