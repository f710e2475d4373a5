/*
 * Shows a feedback page as a BaseBottomSheetFragment whose URL comes from the caller and is kept
 * in the fragment arguments under "link", so it survives fragment recreation.
 */
package com.galrera.listening.settings

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.galrera.listening.R

/**
 * The send feedback fragment.
 */
class SendFeedbackFragment : BaseBottomSheetFragment() {

    companion object {
        fun newInstance(fragmentManager: FragmentManager, link: String): SendFeedbackFragment {
            val frag = SendFeedbackFragment()
            val bundle = Bundle()

            bundle.putString("link", link)

            // assign arguments to fragment
            frag.arguments = bundle
            frag.show(fragmentManager, "FEEDBACK")

            return frag
        }
    }

    override fun getDocumentPath(): String {
        // Returns an empty string both when arguments are null and when there is no "link" entry,
        // so this never returns null.
        return arguments?.getString("link", "") ?: ""
    }

    override fun getTitle(): String {
        return getString(R.string.action_send_feedback)
    }

    override fun shouldApplyDarkTheme(): Boolean = true

    override fun shouldDisableDrag(): Boolean = true
}
