/*
 * Bottom sheet for the sound machine learn-more page, set up through overrides of
 * BaseBottomSheetFragment: a document path, a localized title, a dark theme and dragging disabled.
 */
package com.galrera.listening.musiclibrary.soundmachine.view

import androidx.fragment.app.FragmentManager

import com.galrera.listening.ResourceIds
import com.galrera.listening.settings.BaseBottomSheetFragment

class SMLearnMoreFragment : BaseBottomSheetFragment() {

    override fun getDocumentPath(): String = "www.audio-vendor.example"
    override fun getTitle(): String = getString(ResourceIds.string.action_sound_machine_learn_more)
    override fun shouldApplyDarkTheme(): Boolean = true
    override fun shouldDisableDrag(): Boolean = true

    companion object {
        /**
         * Creates the sheet and shows it right away under the "learn_more" tag, then returns the
         * instance that is already showing.
         */
        fun newInstance(fragmentManager: FragmentManager): SMLearnMoreFragment {
            val dialogFragment = SMLearnMoreFragment()
            dialogFragment.show(fragmentManager, "learn_more")
            return dialogFragment
        }
    }

}
