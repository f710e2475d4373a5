/*
 * Displays a bottom sheet, built on BaseBottomSheetFragment, that shows a bundled HTML policy
 * under a localized title, with dragging disabled and dark theme applied.
 */
package com.galrera.listening.settings.privacy.view

import androidx.fragment.app.FragmentManager
import com.galrera.listening.R
import com.galrera.listening.settings.BaseBottomSheetFragment

private const val UNSOLICITED_IDEAS_POLICY_FILE_PATH =
    "play_unsolicited_ideas_policy.html"

private const val HTML_FILE_PATH = "file:///android_asset/html/"
private const val TAG_PRIVACY = "ShureUnsolicitedIdeas"

class ShureUnsolicitedIdeasFragment : BaseBottomSheetFragment() {

    override fun getTitle(): String = getString(R.string.txt_feedback_disclaimer_title)
    override fun getDocumentPath(): String = HTML_FILE_PATH + UNSOLICITED_IDEAS_POLICY_FILE_PATH
    override fun shouldDisableDrag(): Boolean = true
    override fun shouldApplyDarkTheme(): Boolean = true

    companion object {
        /**
         * Creates the sheet, shows it under TAG_PRIVACY, and returns that same instance to the
         * caller.
         */
        fun newInstance(fragmentManager: FragmentManager): ShureUnsolicitedIdeasFragment {
            return ShureUnsolicitedIdeasFragment().apply {
                show(fragmentManager, TAG_PRIVACY)
            }
        }
    }
}
