/*
 * Android view for the firmware prompt: shows the update alert, the loading dialog and the server
 * error dialog, and opens the update bottom sheet. Alert button taps and the sheet's dismissal go
 * back to the presenter, which must be set through setPresenter before any of those events or
 * onDestroy. Most dialog work is posted to the main looper so it can be called from other threads.
 */
package com.galrera.listening.devices.firmware.prompt.view

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.ServerFwUpdate
import com.galrera.listening.devices.firmware.prompt.presenter.FwPromptPresenter
import com.galrera.listening.devices.firmware.ui.FwUpdaterFragment
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.musiclibrary.detail.view.LoadingDialog

class FwPromptUiView(private val appCompatActivity: AppCompatActivity) : FwPromptView {

    /**
     * lateinit: any listener firing before setPresenter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fwPromptPresenter: FwPromptPresenter
    private val loadingDialog = LoadingDialog(appCompatActivity)
    /**
     * Holds only the update alert, so dismissDialog cannot close the server error dialog.
     */
    private var dialog: Dialog? = null


    /**
     * No-op listener for the single-button server error dialog.
     */
    private val dialogListener = object : DeviceDialogHelper.DialogActionListener {
        override fun onNegativeButtonClick(action: DialogAction) {
        }

        override fun onPositiveButtonClick(action: DialogAction) {
        }
    }

    private val dialogActionListener = object : DeviceDialogHelper.DialogActionListener {
        override fun onNegativeButtonClick(action: DialogAction) {
            // Later passes the current wall-clock time, which the presenter stores as the start of
            // the waiting period.
            fwPromptPresenter.laterClicked(System.currentTimeMillis())
        }

        override fun onPositiveButtonClick(action: DialogAction) {
            fwPromptPresenter.updateClicked()
        }
    }

    private val bottomSheetCallback = object : FwUpdaterFragment.BottomSheetCallback {
        // Attached to every update sheet opened by navigateToUpdateScreen.
        override fun onDismiss() {
            fwPromptPresenter.onFwDialogDismissed()
        }
    }

    override fun dismissDialog() {
        // Does nothing when no alert has been shown yet; unlike the other dialog calls it is not
        // posted to the main looper.
        dialog?.dismiss()
    }

    override fun hideLoadingView() {
        Handler(Looper.getMainLooper()).post {
            loadingDialog.dismiss()
        }
    }

    override fun navigateToUpdateScreen(device: ShureListeningDevice, serverUpdateAvailable: Boolean, serverFwVersion: String, serverFwUpdate: ServerFwUpdate) {


        FwUpdaterFragment.createFirmwareUpdateScreen(device.GetDeviceType(), serverUpdateAvailable, serverFwVersion)
                .apply {
                    this.device = device
                    this.serverFwUpdate = serverFwUpdate
                    this.bottomSheetCallback = this@FwPromptUiView.bottomSheetCallback
                    // The sheet is shown with the activity's fragment manager under the tag FW
                    // Update, after its fields are set.
                    show(appCompatActivity.supportFragmentManager, "FW Update")
                }

    }

    override fun onDestroy() {
        fwPromptPresenter.onDestroy()
    }

    override fun setPresenter(fwPromptPresenter: FwPromptPresenter) {
        this.fwPromptPresenter = fwPromptPresenter
    }

    override fun showDialog(prevVersion: String?, newVersion: String?) {
        // Skips when there is no previous version or the alert is already showing; this check runs
        // on the calling thread, while the alert is built in the posted task.
        if (prevVersion != null && dialog?.isShowing != true) {
            Handler(Looper.getMainLooper()).post {
                dialog = DeviceDialogHelper.showAlertDialog(
                        appCompatActivity,
                        arrayOf(appCompatActivity.getString(R.string.firmware_pop_up_title),
                        appCompatActivity.getString(R.string.update_firmware_version_message, prevVersion, newVersion),
                        appCompatActivity.getString(R.string.update_fw_now),
                        appCompatActivity.getString(R.string.update_firmware_later)),
                        DialogAction.UPDATE_FRIMWARE_SHOW_NEW,
                        dialogActionListener)
            }
        }
    }

    override fun showLoadingView() {
        Handler(Looper.getMainLooper()).post {
            loadingDialog.show()
        }
    }

    override fun showServerConnectionError() {
        Handler(Looper.getMainLooper()).post {
            DeviceDialogHelper.showAlertDialog(appCompatActivity, arrayOf(appCompatActivity.getString(R.string.fw_server_error_title), appCompatActivity.getString(R.string.fw_server_error_body), appCompatActivity.getString(R.string.ok)), DialogAction.ADD_LISTENER, dialogListener)
        }
    }


}
