/*
 * Base bottom-sheet dialog fragment that shows without a dimmed background, stretches the sheet to
 * full screen when started, and tells an optional listener when the sheet is hidden. The dialog
 * built in onCreateDialog is kept so dismissDialog can close that same instance later. The state
 * callback is attached in onActivityCreated, after the dialog exists. It reads the listener at
 * each state change, so a listener set at any point before hiding is still notified.
 */
package com.galrera.listening.devices2.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.listening.R
import com.galrera.listening.devices.utils.BottomSheetHelper
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper

open class FullScreenBottomSheetDialogFragment : BottomSheetDialogFragment() {

    // Dialog
    private var bottomSheetDialog: Dialog? = null

    // Callback
    interface BottomSheetListener {
        fun onStateHidden()
    }
    private var bottomSheetListener: BottomSheetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is stored as well as returned so dismissDialog acts on this instance.
        super.onCreateDialog(savedInstanceState).apply {
            DialogHelper.removeDimBgDialog(this)
            bottomSheetDialog = this
            return this
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the view exists; with no view the sheet keeps its default size.
        view?.let {
            BottomSheetHelper.setFullScreen(dialog, it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupBottomSheetCallback()
    }

    private fun setupBottomSheetCallback() {
        val bottomSheetDialog = dialog as BottomSheetDialog?
        val bottomSheet = bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // R.id.design_bottom_sheet is the Material library's sheet container; if it isn't found,
        // no callback is added.
        bottomSheet?.let {
            BottomSheetBehavior.from(it).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        bottomSheetListener?.onStateHidden()
                    }
                }
            })
        }
    }

    // UI Actions
    fun dismissDialog() {
        bottomSheetDialog?.run {
            // The isShowing check makes a call after the sheet has closed do nothing.
            if (isShowing) {
                dismiss()
            }
        }
    }

    // Callback
    fun setBottomSheetListener(listener: BottomSheetListener) {
        bottomSheetListener = listener
    }
}
