/*
 * Uses the shared V2 prompt and tone screen with no device-specific setup, except that
 * hidePausePlus hides the playback group.
 */
package com.galrera.listening.devices.settings

import android.view.View

class VanHalenPromptsFragment : BaseV2PromptToneConfigFragment() {
    override fun getFragmentTag() = "VanHalenPromptsFragment"

    override fun setupDeviceSpecificUI() {
    }

    override fun hidePausePlus() {
        playbackGroupView?.visibility = View.GONE
    }
}
