package com.galrera.listening.devices.settings

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.galrera.listening.R
import com.galrera.listening.settings.BaseBottomSheetFragment

private const val TAG_TUTORIAL = "TUTORIAL"

/**
 * Holds a String here, while Device2UserGuideFragment stores an Int under the same key.
 */
private const val ARG_LINK = "pathResourceID"

/**
 * A [BottomSheetDialogFragment] subclass to display a tutorial video.
 */
class Device2TutorialVideoFragment: BaseBottomSheetFragment() {
    companion object {
        /**
         * Returns an instance of a [Device2TutorialVideoFragment].
         * @param link String : path resource id of the tutorial video to load
         */
        fun newInstance(fragmentManager: FragmentManager, link: String) = Device2TutorialVideoFragment().also {
            it.arguments = Bundle().apply {
                putString(ARG_LINK, link)
            }
            // The sheet is shown as part of creation, so callers get an instance that is already
            // displayed.
            it.show(fragmentManager, TAG_TUTORIAL)
        }
    }

    override fun shouldApplyDarkTheme() = true
    override fun shouldDisableDrag() = true

    override fun getTitle(): String = getString(R.string.how_to_video)
    
    override fun getDocumentPath(): String = arguments?.getString(ARG_LINK, "") ?: ""
}
