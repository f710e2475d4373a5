package com.galrera.listening.settings

import androidx.fragment.app.FragmentManager
import com.galrera.listening.R

/**
 * displays Attribution PDF File
 */
class AttributionPDFFragment : BaseBottomSheetFragment() {
    companion object {
        /**
         * The returned fragment has already been shown under the tag "Attribution". No arguments
         * are set because the document path is fixed.
         */
        fun newInstance(fragmentManager: FragmentManager): AttributionPDFFragment {
            val frag = AttributionPDFFragment()

            // show the fragment
            frag.show(fragmentManager, "Attribution")

            return frag
        }
    }

    /**
     * Returns the path to the document to display
     */
    override fun getDocumentPath() = "https://drive.google.com/viewerng/viewer?embedded=true&url=http://www.vendor.example/attribution/vendor-play-android"

    /**
     * Returns the title of this BottomSheet
     */
    override fun getTitle(): String {
        // getString needs an attached context and throws IllegalStateException before onAttach.
        return getString(R.string.app_attribute)
    }

    override fun shouldApplyDarkTheme(): Boolean = true

    override fun shouldDisableDrag(): Boolean = true
}
