/*
 * A view contract for showing the earbud language, switching one configurable sound on or off, and
 * displaying a mute reminder option.
 */
package com.galrera.listening.devices.settings.view

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.settings.types.EarbudDeviceLanguage

interface VoicePromptView {
    fun setLanguage(language: EarbudDeviceLanguage)

    fun toggleConfigSoundState(
        configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS,
        state: Boolean,
    )

    fun displayMuteReminderOption()
}
