/*
 * Builds and immediately shows the app-wide user guide, reusing UserGuideFragment with the guide
 * URL's string resource ID as its only argument.
 */
package com.galrera.listening.settings

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.galrera.listening.R

/**
 * The user guide fragment.
 */
class AppUserGuideFragment : UserGuideFragment() {

    companion object {
        fun newInstance(fragmentManager: FragmentManager): UserGuideFragment {
            val frag = AppUserGuideFragment()
            val bundle = Bundle().apply {
                // UserGuideFragment.getDocumentPath resolves this ID with getString whenever the
                // path is needed.
                putInt(ARG_PATH_RESOURCE_ID, R.string.action_app_user_guide_url)
            }

            // assign arguments to fragment
            frag.arguments = bundle

            frag.show(fragmentManager, "USER_GUIDE")

            return frag
        }
    }
}
