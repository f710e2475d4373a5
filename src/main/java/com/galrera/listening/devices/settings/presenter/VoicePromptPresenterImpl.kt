/*
 * Connects the voice prompt view to the model. Sound settings are read as on/off switch states and
 * pushed to the view, and switch changes are turned back into tone, voice or off settings.
 * Languages are converted here between the UI's EarbudDeviceLanguage and the device's own language
 * type. The constructor already calls the view, so the view must be ready to show the mute
 * reminder option before this presenter is created. Each method takes its own nullable device,
 * which shadows the constructor's device and is checked on every call.
 */
package com.galrera.listening.devices.settings.presenter

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS.eANC_AMBIENCE_TOGGLE
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS.eMUTE_REMINDER
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.eOFF
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.eTONE
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.eVOICE
import com.galrera.listening.devices.helper.logger.Logger
import com.galrera.listening.devices.settings.model.VoicePromptModel
import com.galrera.listening.devices.settings.types.EarbudDeviceLanguage
import com.galrera.listening.devices.settings.view.VoicePromptView

open class VoicePromptPresenterImpl(
    val device: ShureListeningDevice,
    val view: VoicePromptView,
    val model: VoicePromptModel,
    val logger: Logger
) : VoicePromptPresenter {

    /**
     * Runs once at construction, and a device without mute reminder support never shows the
     * option.
     */
    init {
        if (model.isDeviceSupportsMuteReminder(device)) {
            view.displayMuteReminderOption()
        }
    }

    override fun fetchConfigurableSoundSettings(device: ShureListeningDevice?) {
        if (device == null) {
            return
        }
        val soundSettings = model.getAllConfigurableSoundSettings(device)
        soundSettings.forEach {
            // Both eTONE and eVOICE count as on, so the switch shows only whether a sound is
            // silenced.
            toggleSwitchState(it.key, (it.value != eOFF))
        }
    }

    override fun toggleSwitchState(
        configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS,
        state: Boolean
    ) {
        logger.d("toggleSwitchState() called with: configurableSound = $configurableSound, state = $state")
        view.toggleConfigSoundState(configurableSound, state)
    }

    /**
     * A null device reports ENGLISH rather than failing.
     */
    override fun getDeviceLanguage(device: ShureListeningDevice?): EarbudDeviceLanguage {
        return device?.let {
            EarbudDeviceLanguage.convertDeviceLanguageToUiMapping(model.getDeviceLanguage(device))
        }?: EarbudDeviceLanguage.ENGLISH
    }

    override fun getSupportedLanguages(device: ShureListeningDevice?): Map<String, String> {
        return device?.let {
            model.getSupportedLanguages(device)
        }?: emptyMap()
    }

    override fun setDeviceLanguage(listeningDevice: ShureListeningDevice?, language: EarbudDeviceLanguage) {
        listeningDevice?.let {
            val convertToDeviceLanguage = EarbudDeviceLanguage.convertToDeviceLanguage(language)
            model.setDeviceLanguage(it, convertToDeviceLanguage)
        }
    }

    override fun setConfigurableSoundSetting(
        device: ShureListeningDevice?,
        configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS,
        enabled: Boolean
    ) {
        if (device == null) {
            return
        }
        // Turning a switch off writes eOFF for any sound, even the ones the enabled branch
        // ignores.
        if (!enabled) {
            model.setConfigurableSoundSetting(device, configurableSound, eOFF)
        } else {
            // Enabled sounds get a tone, except low battery and disconnect, which get a spoken
            // prompt; for example, enabling eDISCONNECTED sends eVOICE. Any other sound is left
            // untouched.
            when (configurableSound) {
                ShureListeningDevice.CONFIGURABLE_SOUNDS.ePOWER_ON,
                ShureListeningDevice.CONFIGURABLE_SOUNDS.ePOWER_OFF,
                eANC_AMBIENCE_TOGGLE,
                eMUTE_REMINDER,
                ShureListeningDevice.CONFIGURABLE_SOUNDS.eVOLUME_LIMIT,
                ShureListeningDevice.CONFIGURABLE_SOUNDS.eANSWERING_CALL,
                ShureListeningDevice.CONFIGURABLE_SOUNDS.eMUTE,
                ShureListeningDevice.CONFIGURABLE_SOUNDS.eUN_MUTE,
                ShureListeningDevice.CONFIGURABLE_SOUNDS.ePLAY_BACK_ENTRY -> model.setConfigurableSoundSetting(device, configurableSound, eTONE)
                ShureListeningDevice.CONFIGURABLE_SOUNDS.eLOW_BATTERY,
                ShureListeningDevice.CONFIGURABLE_SOUNDS.eDISCONNECTED-> model.setConfigurableSoundSetting(device, configurableSound, eVOICE)
                else -> return
            }
        }
    }
}
