/*
 * Presenter contract for the second-version prompt and tone settings screen. It extends
 * VoicePromptPresenter with handlers for tab taps, the all, custom and minimal sound modes, the
 * power on/off prompt and tone options, per-sound switches and volume conversion. Its
 * SoundEnabledState type is nested in PromptsConfigPresenterV2Impl.
 */
package com.galrera.listening.devices.settings

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.settings.presenter.VoicePromptPresenter

interface PromptsConfigPresenterV2 : VoicePromptPresenter {
    fun getSoundPosition(): PromptsConfigPresenterV2Impl.SoundEnabledState
    fun powerOnOffPromptClicked()
    fun powerOnOffClicked()
    fun powerOnOffToneClicked()
    fun onViewSetupCompleted()
    fun onSoundsTabTapped(tabPosition: Int?, selectedTabPosition: Int?)
    fun onPromptsTabTapped(tabPosition: Int?)
    fun onSoundsEnabledAllClicked(tabPosition: Int)
    fun onSoundsEnabledCustomClicked(tabPosition: Int)
    fun onSoundsEnabledMinimalClicked(tabPosition: Int)
    fun getSwitchForConfigSound(configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS, state: Boolean)
    fun convertDeviceVolumeToUi(volumeLevel: Any)
}
