/*
 * Contract for the voice prompt screen's presenter: it loads sound settings into switch states,
 * writes switch changes back, and reads and sets the device language in its UI form. Every device
 * parameter is nullable, so implementations decide what a missing device means.
 */
package com.galrera.listening.devices.settings.presenter

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.settings.types.EarbudDeviceLanguage

interface VoicePromptPresenter {

    fun fetchConfigurableSoundSettings(device: ShureListeningDevice?)

    fun setConfigurableSoundSetting(
        device: ShureListeningDevice?,
        configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS,
        enabled: Boolean
    )

    fun toggleSwitchState(
        configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS,
        state: Boolean
    )

    fun getDeviceLanguage(device: ShureListeningDevice?): EarbudDeviceLanguage
    fun getSupportedLanguages(device: ShureListeningDevice?): Map<String, String>

    fun setDeviceLanguage(listeningDevice: ShureListeningDevice?, language: EarbudDeviceLanguage)
}
