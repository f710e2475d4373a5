/*
 * Shows the newsletter page as a BaseBottomSheetFragment, resolving its URL and title from string
 * resources and returning true from the dark-theme and drag hooks.
 */
package com.galrera.listening.settings

import androidx.fragment.app.FragmentManager
import com.galrera.listening.R

/**
 * Newsletter fragment.
 */
class NewsletterFragment : BaseBottomSheetFragment() {
    companion object {
        fun newInstance(fragmentManager: FragmentManager): NewsletterFragment {
            val fragment = NewsletterFragment()
            fragment.show(fragmentManager, "newsletter")
            return fragment
        }
    }

    override fun getDocumentPath(): String {
        // resources needs the fragment to be attached to a context, so this call is only valid
        // after onAttach.
        return resources.getString(R.string.settings_newsletter_url)
    }

    override fun getTitle(): String {
        return getString(R.string.settings_newsletter)
    }

    override fun shouldApplyDarkTheme(): Boolean = true

    override fun shouldDisableDrag(): Boolean = true
}
