/*
 * Applies one numbered UI change to a firmware update screen, with [action] choosing among codes 0
 * to 15 and a default. Some codes set view properties directly, while codes 10, 11 and 13 hand off
 * to FwUpdateView's companion functions. Code 3 queues a new FwViewUpdater with code 11 on the
 * main looper, so one instance can trigger another. Codes 1 and 7 cast the view's context to
 * Activity, so they need an Activity-hosted view.
 */
package com.galrera.listening.devices.firmware.ui

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.galrera.listening.R
import com.galrera.listening.devices.firmware.presenter.UpdateCondition

/**
 * Applies one UI change to [view], chosen by [action].
 */
class FwViewUpdater(val view: FwUpdateView, val action: Int) : Runnable {
    /**
     * Any action outside 0 to 15 falls to the default branch, which dismisses the dialog if one
     * exists.
     */
    override fun run() {
        when (action) {
            0 -> {
                view.internetNoteText.visibility = View.VISIBLE
            }
            // Clears the keep-screen-on flag that code 7 adds, which lets the screen time out
            // again.
            1 -> {
                (view.context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            2 -> {
                view.deviceFirmwareWarning.visibility = View.GONE
            }
            // Swaps the info view for the in-progress view: it hides the device image, texts and
            // update button, and shows both update warnings.
            3 -> {
                view.deviceImage.visibility = View.GONE
                // Posted rather than called, so the animation starts on a later main-loop pass
                // instead of inside this branch.
                Handler(Looper.getMainLooper()).post(FwViewUpdater(view, 11))
                view.firmwareHeaderText.visibility = View.GONE
                view.firmwareReleaseNotesText.visibility = View.GONE
                view.internetNoteText.visibility = View.GONE
                view.updateButton.visibility = View.GONE
                view.textFirmwareSubtitle.visibility = View.GONE
                view.deviceFirmwareWarning.visibility = View.GONE
                view.updateWarning.visibility = View.VISIBLE
                view.updateWarning2.visibility = View.VISIBLE
            }
            4 -> {
                view.updateProgressbar.visibility = View.VISIBLE
                view.progressText.visibility = View.VISIBLE
            }
            5 -> {
                // Codes 5 and 12 form a pair: this one restores full opacity and enables the
                // button, and code 12 dims it to half and disables it.
                view.updateButton.alpha = 1.toFloat()
                view.updateButton.isEnabled = true
            }
            6 -> {
                val failedText =
                    view.resources.getString(R.string.fw_update_failed_msg)
                view.showUpdateFailedDialog(failedText)
            }
            7 -> {
                (view.context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            8 -> {
                val failedText =
                    view.resources.getString(R.string.server_download_update_failed)
                view.showUpdateFailedDialog(failedText)
            }
            // The safe call makes this a no-op when progressAnimationView is null.
            9 -> view.progressAnimationView?.visibility = View.GONE
            10 -> FwUpdateView.showUpdateNotRequired(view)
            11 -> FwUpdateView.startProgressAnimation(view)
            12 -> {
                view.updateButton.alpha = 0.5.toFloat()
                view.updateButton.isEnabled = false
            }
            13 -> FwUpdateView.showUpdateComplete((view))
            14 -> {
                view.deviceImage.setImageResource(R.drawable.ic_fw_connect_prompt)
                view.firmwareHeaderText.text =
                    view.resources.getString(R.string.fw_connect_left_adapter_title)
                view.textFirmwareSubtitle.text =
                    view.context.getString(R.string.fw_connect_left_adapter_subtitle)
                // After the image and texts switch to the connect prompt, the view renders the
                // secondary-connect-failure condition.
                view.showConditionState(UpdateCondition.SECONDARY_CONNECT_FAILURE)
            }
            15 -> {
                // Resets progress to 0 before hiding, so the bar starts from zero when code 4
                // shows it again.
                view.updateProgressbar.progress = 0
                view.updateProgressbar.visibility = View.GONE
                view.progressText.visibility = View.GONE
            }
            else -> {
                view.dialog?.dismiss()
            }
        }
    }

}
