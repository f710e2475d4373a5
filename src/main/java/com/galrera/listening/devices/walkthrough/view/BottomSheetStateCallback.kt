package com.galrera.listening.devices.walkthrough.view

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Class meant to be used as a BottomSheetCallback. This will take the BottomSheetBehavior and the UI
 * to determine if the bottom sheet should be expanded.
 */
class BottomSheetStateCallback(val ui: BaseWalkthroughUi, val behavior: BottomSheetBehavior<*>): BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    // Set the BottomSheet to STATE_EXPANDED when the user starts dragging it after having scrolled the content.
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Once the content has been scrolled, a drag forces the sheet fully expanded. With content
        // at the top, the drag proceeds normally.
        if(newState == BottomSheetBehavior.STATE_DRAGGING && ui.isScrolled){
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
