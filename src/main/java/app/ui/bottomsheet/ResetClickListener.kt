/*
 * Handles a tap on one option of the reset bottom sheet. Index 0 only closes the sheet. Other
 * indexes close it and open a confirm dialog: index 1 for CLEAR_PDL, any other index for
 * RESTORE_DEFAULT. The dialog goes into the fragment's currentDialog, and the user's answer goes
 * to the fragment's dialogActionListener with the action tag.
 */
package app.ui.bottomsheet

import android.view.View
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.settings.view.bottomsheet.ResetBottomSheetFragment
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DialogAction

class ResetClickListener(val fragment: ResetBottomSheetFragment, val index: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            // Cancel path, with no follow-up dialog.
            0 -> fragment.dismissDialog()
            1 -> {
                // The sheet is closed before the confirmation is built, so the two are never on
                // screen together.
                fragment.dismissDialog()
                // With no context the sheet is already closed and no dialog appears, so the tap
                // ends silently.
                fragment.context?.let {
                    // last parameter left at its default
                    fragment.currentDialog = DeviceDialogHelper.showAlertDialog(
                        it,
                        arrayOf(
                            it.getString(ResourceIds.string.clear_pdl_header),
                            it.getString(ResourceIds.string.clear_pdl_message),
                            it.getString(ResourceIds.string.fw_update_confirm),
                            it.getString(ResourceIds.string.cancel)
                        ),
                        DialogAction.CLEAR_PDL,
                        fragment.dialogActionListener
                    )

                    // The !! relies on showAlertDialog having just filled currentDialog.
                    fragment.currentDialog!!.show()
                }

            }
            else -> {
                fragment.dismissDialog()
                fragment.context?.let {
                    // Unlike index 1, this passes an explicit true as the last argument. Every
                    // index above 1, or below 0, ends here.
                    fragment.currentDialog = DeviceDialogHelper.showAlertDialog(
                        it,
                        arrayOf(
                            it.getString(ResourceIds.string.device_settings_restore_default),
                            it.getString(ResourceIds.string.restore_default_message),
                            it.getString(ResourceIds.string.fw_update_confirm),
                            it.getString(ResourceIds.string.cancel)
                        ),
                        DialogAction.RESTORE_DEFAULT,
                        fragment.dialogActionListener,
                        true
                    )

                    fragment.currentDialog!!.show()
                }
            }
        }
    }
}
