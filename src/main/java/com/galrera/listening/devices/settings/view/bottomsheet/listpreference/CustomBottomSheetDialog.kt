/*
 * A bottom sheet dialog that switches its behavior to the expanded state each time it starts, so
 * it opens fully rather than at peek height.
 */
package com.galrera.listening.devices.settings.view.bottomsheet.listpreference

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CustomBottomSheetDialog(
    context: Context
) : BottomSheetDialog(context) {

    override fun onStart() {
        super.onStart()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
