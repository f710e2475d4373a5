/*
 * Adapts the shared V2 prompt and tone screen for this device. The noise control switch is
 * relabelled as environment mode and its description is hidden, and the playback description text
 * is replaced. hidePausePlus is empty, so the pause-plus group stays visible.
 */
package com.galrera.listening.devices.settings

import android.view.View
import com.galrera.listening.R

class Tw2PromptToneConfigFragment : BaseV2PromptToneConfigFragment() {
    override fun getFragmentTag() = "Tw2PromptToneConfigFragment"

    override fun setupDeviceSpecificUI() {
        switchNoiseControlEvents?.text = resources.getString(R.string.device_environment_mode)
        textNoiseControlEventsDec.visibility = View.GONE

        textPlayPauseEventsDesc.text = resources.getString(R.string.prompt_tone_playback_event_desc)
    }

    override fun hidePausePlus() {

    }
}
