/*
 * Shows the EULA as a BaseBottomSheetFragment whose link and title both come from string
 * resources, and whose dark-theme and drag hooks both return true.
 */
package com.galrera.listening.settings

import androidx.fragment.app.FragmentManager
import com.galrera.listening.R

/**
 * Fragment to display the app's EULA
 */
class EULAFragment : BaseBottomSheetFragment() {
    companion object {
        fun newInstance(fragmentManager: FragmentManager): EULAFragment {
            val frag = EULAFragment()
            // show() is called before returning, so callers get a fragment already queued for
            // display under the tag "eula".
            frag.show(fragmentManager, "eula")
            return frag
        }
    }

    override fun getDocumentPath(): String {
        return getString(R.string.eula_link)
    }

    override fun getTitle(): String {
       return getString(R.string.settings_eula_title)
    }

    override fun shouldApplyDarkTheme(): Boolean = true

    override fun shouldDisableDrag(): Boolean = true
}
