/*
 * Bottom sheet that gives its base sheet a fixed privacy document address, a localized title, a
 * dark theme and disabled dragging. The newInstance method creates the sheet and shows it in one
 * call.
 */
package com.galrera.listening.settings.privacy.view

import androidx.fragment.app.FragmentManager

import com.galrera.listening.R
import com.galrera.listening.settings.BaseBottomSheetFragment

class PrivacyFragment : BaseBottomSheetFragment() {

    override fun getDocumentPath(): String {
        return "https://www.vendor.example/en-US/meta/privacy?utm_source=android-plus-play&utm_medium=vendor-app&utm_content=privacy"
    }

    override fun getTitle(): String {
        return getString(R.string.txt_shure_privacy_policy_header)
    }

    override fun shouldApplyDarkTheme() = true

    override fun shouldDisableDrag() = true

    companion object {
        fun newInstance(fragmentManager: FragmentManager): PrivacyFragment {
            return PrivacyFragment().apply {
                // The tag lets the fragment manager find this sheet later under "Privacy".
                show(fragmentManager, "Privacy")
            }
        }
    }
}
