/*
 * Gives preference screens a list-choice dialog that can be closed from outside, and closes it
 * when the view is destroyed or when the screen resumes while one is showing.
 * onDisplayPreferenceDialog shows a ListPreferenceDialogFragmentCompat under a fixed tag and keeps
 * a reference to it. dismissDialog closes that fragment and any Dialog assigned to the public
 * dialog field, then clears both references. onDestroyView and onResume both route through
 * dismissDialog.
 */
package com.galrera.listening.devices.settings

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import androidx.preference.ListPreference
import androidx.preference.ListPreferenceDialogFragmentCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

private const val DIALOG_FRAGMENT_TAG = "preference_dialog"

abstract class BasePreferenceFragmentCompat : PreferenceFragmentCompat() {
    private var preferenceDialogFragment: ListPreferenceDialogFragmentCompat? = null
    var dialog: Dialog? = null

    fun dismissDialog() {
        // Posting to the main looper defers the dismissal until the current callback returns, and
        // runs it on the UI thread whichever thread calls this.
        Handler(Looper.getMainLooper()).post {
            dialog?.dismiss()
            dialog = null
            preferenceDialogFragment?.dismissAllowingStateLoss()
            preferenceDialogFragment = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismiss the dialog if it exists and is still showing and release the reference
        dismissDialog()
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is ListPreference) {
            val fragmentManager = activity?.supportFragmentManager
            // The tag lookup stops a second tap from stacking another dialog while one is still
            // attached; with no activity, nothing is shown.
            if (fragmentManager != null && fragmentManager.findFragmentByTag(
                            DIALOG_FRAGMENT_TAG
                    ) == null
            ) {
                preferenceDialogFragment = ListPreferenceDialogFragmentCompat.newInstance(preference.key)
                // ListPreferenceDialogFragmentCompat finds its preference through its target
                // fragment, so this link must be set before show.
                preferenceDialogFragment?.setTargetFragment(this, 0)
                preferenceDialogFragment?.show(fragmentManager, DIALOG_FRAGMENT_TAG)
            }
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onResume() {
        super.onResume()
        // Dismiss the dialog if it exists and is still showing
        if (dialog == null || !dialog!!.isShowing) {
            // Reached only when the plain dialog is null or hidden; then the fragment's own dialog
            // decides, and if it is also absent or hidden nothing is dismissed.
            if (preferenceDialogFragment == null) return
            val d = preferenceDialogFragment!!.dialog
            if (d == null || !d.isShowing) return
        }
        dismissDialog()
    }

}
