package com.galrera.listening.devices.settings

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.galrera.listening.settings.UserGuideFragment

private const val TAG_USER_GUIDE = "USER_GUIDE"

/**
 * A [BottomSheetDialogFragment] to display the user guide for a device.
 */
class Device2UserGuideFragment: UserGuideFragment() {
    companion object {
        /**
         * Returns an instance of a [UserGuideFragment].
         * @param product String : product whose information should be displayed on load
         * @param pathResourceId Int : path resource id of the document to load
         */
        fun newInstance(fragmentManager: FragmentManager, product: String, pathResourceId: Int) = Device2UserGuideFragment().also {
            it.arguments = Bundle().apply {
                // Keys are literals, so the compiler will not flag a mismatch if the reading side
                // renames them.
                putString("product", product)
                putInt("pathResourceID", pathResourceId)
            }
            // The sheet is shown during creation; calling show again on the result would add it a
            // second time.
            it.show(fragmentManager, TAG_USER_GUIDE)
        }
    }
}
