/*
 * Picks which voice prompt screen to show, based on device feature flags.
 */
package com.galrera.listening.devices.settings

import com.galrera.listening.devices.helper.DeviceFeatureEnabler
import com.galrera.listening.devices.settings.view.EarbudVoicePromptFragment
import com.galrera.listening.devices.settings.view.VoicePromptFragment

object VoicePromptFactory {

    fun createVoicePromptScreen(featureEnabler: DeviceFeatureEnabler?): VoicePromptFragment {
        // A null enabler falls through to the plain VoicePromptFragment, the same result as when
        // global prompt tones can't be shown.
        return featureEnabler?.let {
            if (it.canShowGlobalPromptsTones()) EarbudVoicePromptFragment() else VoicePromptFragment()
        } ?: VoicePromptFragment()
    }
}
