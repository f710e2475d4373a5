/*
 * Shows a localized status line for a firmware update on [view], chosen by two keys: [action]
 * picks one of three string sets, and [phase] picks the string within that set. Each branch reads
 * the string through the view's context, writes it to updateDetailText and then makes that line
 * visible. Because it is a Runnable that edits views, it has to run on the main thread, for
 * example by posting it to a Handler on the main looper.
 */
package com.galrera.listening.devices.firmware.ui

import android.view.View
import com.galrera.interfaces.FirmwareUpdater
import com.galrera.listening.R

/**
 * Shows the text for [phase] in the update detail line of [view];
 * [action] picks the set of texts (0, 1 or any other value).
 */
class FwPhaseTextUpdater(
    val view: FwUpdateView,
    val phase: FirmwareUpdater.DFU_PHASE,
    val action: Int
) :
    Runnable {

    /**
     * The three action branches have the same shape and differ only in which resource ids they
     * read. DOWNLOADING reads the same string in all three, so only the later phases tell the sets
     * apart.
     */
    override fun run() {
        when (action) {
            // Action 0 selects the first string set; for example, phase TRANSFER with action 0
            // shows the first set's transfer-package text.
            0 -> {
                // Starts empty, so a phase with no branch below still overwrites the line, leaving
                // it blank rather than keeping the previous phase's text.
                var progressText = ""
                when (phase) {
                    FirmwareUpdater.DFU_PHASE.DOWNLOADING -> progressText =
                        view.context.getString(R.string.firmware_update_progress_text)
                    FirmwareUpdater.DFU_PHASE.TRANSFER -> progressText =
                        view.context.getString(R.string.fw_update_denali_transfer_package)
                    FirmwareUpdater.DFU_PHASE.VALIDATION -> progressText =
                        view.context.getString(R.string.fw_update_denali_transfer_complete)
                    FirmwareUpdater.DFU_PHASE.REBOOT -> progressText =
                        view.context.getString(R.string.fw_update_denali_rebooted)
                    FirmwareUpdater.DFU_PHASE.COMMIT -> progressText =
                        view.context.getString(R.string.fw_update_denali_verifying)
                    FirmwareUpdater.DFU_PHASE.FINALIZE -> progressText =
                        view.context.getString(R.string.fw_update_denali_updated)
                    else -> {}
                }
                // Setting the text before the visibility means the line never appears with the old
                // string.
                view.updateDetailText.text = progressText
                // Forced visible on every run, even for an unlisted phase whose text is empty.
                view.updateDetailText.visibility = View.VISIBLE
            }
            // Action 1 selects the second string set; the lookup is otherwise the same as in
            // action 0.
            1 -> {
                var progressText = ""
                when (phase) {
                    FirmwareUpdater.DFU_PHASE.DOWNLOADING -> progressText =
                        view.context.getString(R.string.firmware_update_progress_text)
                    FirmwareUpdater.DFU_PHASE.TRANSFER -> progressText =
                        view.context.getString(R.string.fw_update_telstar_left_transfer_package)
                    FirmwareUpdater.DFU_PHASE.VALIDATION -> progressText =
                        view.context.getString(R.string.fw_update_telstar_right_transfer_complete)
                    FirmwareUpdater.DFU_PHASE.REBOOT -> progressText =
                        view.context.getString(R.string.fw_update_telstar_left_rebooted)
                    FirmwareUpdater.DFU_PHASE.COMMIT -> progressText =
                        view.context.getString(R.string.fw_update_telstar_left_verifying)
                    FirmwareUpdater.DFU_PHASE.FINALIZE -> progressText =
                        view.context.getString(R.string.fw_update_telstar_left_updated)
                    else -> {}
                }
                // Same write-then-show order as in the other branches.
                view.updateDetailText.text = progressText
                view.updateDetailText.visibility = View.VISIBLE
            }
            else -> {
                // Any action other than 0 or 1, such as 2 or -1, lands here and uses the third
                // string set.
                var progressText = ""
                when (phase) {
                    FirmwareUpdater.DFU_PHASE.DOWNLOADING -> progressText =
                        view.context.getString(R.string.firmware_update_progress_text)
                    FirmwareUpdater.DFU_PHASE.TRANSFER -> progressText =
                        view.context.getString(R.string.fw_update_telstar_right_transfer_package)
                    FirmwareUpdater.DFU_PHASE.VALIDATION -> progressText =
                        view.context.getString(R.string.fw_update_telstar_right_transfer_complete)
                    FirmwareUpdater.DFU_PHASE.REBOOT -> progressText =
                        view.context.getString(R.string.fw_update_telstar_right_rebooted)
                    FirmwareUpdater.DFU_PHASE.COMMIT -> progressText =
                        view.context.getString(R.string.fw_update_telstar_right_verifying)
                    FirmwareUpdater.DFU_PHASE.FINALIZE -> progressText =
                        view.context.getString(R.string.fw_update_telstar_right_updated)
                    else -> {}
                }
                // An unmatched phase here also yields a visible but empty detail line.
                view.updateDetailText.text = progressText
                view.updateDetailText.visibility = View.VISIBLE
            }
        }
    }

}
