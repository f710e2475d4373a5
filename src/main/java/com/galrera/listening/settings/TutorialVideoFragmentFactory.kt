package com.galrera.listening.settings

import androidx.fragment.app.FragmentManager
import com.galrera.interfaces.ShureListeningDevice

/**
 * The factory class for TutorialVideoFragment
 */
class TutorialVideoFragmentFactory {
    companion object {
        /**
         * Creates TutorialVideoFragment for the given device
         *
         * @param device The specified device
         * @return The Tutorial fragment
         */
        fun createTutorialFragment(fragmentManager: FragmentManager, device: ShureListeningDevice): TutorialVideoFragment {
            // The helper always returns a non-null URL string, using a fallback for unmapped
            // types. That string becomes the fragment's "link" argument, and the sheet is shown
            // immediately.
            val deviceTypeValue = device.GetDeviceType()
            val pdfFilename = TutorialVideoHelper.getRemoteDeviceUserGuidePathResourceId(deviceTypeValue)
            return TutorialVideoFragment.newInstance(fragmentManager, pdfFilename)
        }
    }
}
