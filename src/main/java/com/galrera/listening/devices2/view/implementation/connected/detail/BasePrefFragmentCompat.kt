/*
 * Acts as a base preference screen that keeps at most one list-preference dialog open and
 * dismisses its tracked dialogs on resume and on view destruction. List preferences open through
 * the activity's fragment manager under a fixed tag, which is checked first so a second copy is
 * never added. A plain Dialog registered through setDialog is dismissed together with the list
 * dialog.
 */
package com.galrera.listening.devices2.view.implementation.connected.detail

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.preference.ListPreference
import androidx.preference.ListPreferenceDialogFragmentCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

private const val DIALOG_TAG = "preference_dialog"

abstract class BasePrefFragmentCompat : PreferenceFragmentCompat() {

    internal var dialog: Dialog? = null
    private var listDialog: DialogFragment? = null

    override fun onDisplayPreferenceDialog(preference: Preference) {
        //here we prevent the opening of two instances of the same dialog
        if (preference is ListPreference) {
            activity?.supportFragmentManager?.apply {
                if (findFragmentByTag(DIALOG_TAG) != null) {
                    // A dialog with this tag already exists, do not create another
                    return
                }

                listDialog = ListPreferenceDialogFragmentCompat.newInstance(preference.key)
                // The list dialog reaches its preference through the target fragment, which is how
                // the picked value gets stored.
                listDialog?.setTargetFragment(this@BasePrefFragmentCompat, 0)
                listDialog?.show(this, DIALOG_TAG)
            }
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    fun dismissDialog() {
        // Posted so the dismissal runs after the current callback, and skipped once state is
        // saved, when a fragment commit is not allowed; both references then stay set.
        Handler(Looper.getMainLooper()).post {
            if (!isStateSaved) {
                listDialog?.dismiss()
                dialog?.dismiss()
                dialog = null
                listDialog = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isDialogVisible()) {
            dismissDialog()
        }
    }

    private fun isDialogVisible(): Boolean {
        return dialog?.isShowing == true || listDialog?.dialog?.isShowing == true
    }

    fun setDialog(dialog: Dialog?) {
        this.dialog = dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissDialog()
    }
}
