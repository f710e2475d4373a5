package com.galrera.listening.devices.utils

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import app.firmwareupdate.DeferredCallRunner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetHelper {
    /**
     * Makes the sheet of a BottomSheetDialog take the whole screen height and opens it expanded
     * once view is laid out. Any other dialog is left as it is.
     */
    fun setFullScreen(dialog: Dialog?, view: View) {
        val sheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.skipCollapsed = true
        view.post(DeferredCallRunner(behavior, view, BottomSheetBehavior.STATE_EXPANDED))
    }
}
