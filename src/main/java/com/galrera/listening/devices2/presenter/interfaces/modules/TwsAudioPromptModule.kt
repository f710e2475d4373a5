/*
 * Declares the contract for reading and changing a device's audio prompt settings: low-battery
 * prompt frequency, prompt volume, prompt mode, prompt language, and a per-sound setting for each
 * configurable sound. It extends TwsAudioPromptModuleHandler, so one implementer both serves these
 * app-facing getters and setters and receives the device-side handle* updates. Default methods
 * convert between the app types in the types package and the ShureListeningDevice enums in both
 * directions. Listener tells observers when one sound's setting changes, using app types.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

import com.galrera.interfaces.ShureListeningDevice.AUDIO_PROMPT_LANGUAGE
import com.galrera.interfaces.ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.*
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS.*
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.*
import com.galrera.listening.devices2.types.ConfigurableSound
import com.galrera.listening.devices2.types.ConfigurableSound.*
import com.galrera.listening.devices2.types.ConfigurableSoundSetting
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume

interface TwsAudioPromptModule : TwsAudioPromptModuleHandler {

    fun getPromptLowBattFreq(): PromptLowBattFreq

    fun setPromptLowBattFreq(promptLowBattFreq: PromptLowBattFreq)

    fun getPromptVolume(): PromptVolume

    fun setPromptVolume(voicePromptVolumeLevel: PromptVolume)

    fun getPromptMode(): PromptMode

    fun setPromptMode(soundPromptMode: PromptMode)

    fun getPromptLanguage(): PromptLanguage

    fun setPromptLanguage(language: PromptLanguage)

    fun getSupportedLanguages(): List<PromptLanguage>

    /**
     * Gives every sound's setting at once as a map keyed by ConfigurableSound. The two methods
     * below read or write a single entry.
     */
    fun getAllConfigurableSoundSettings(): Map<ConfigurableSound, ConfigurableSoundSetting>

    fun getConfigurableSoundSetting(configurableSound: ConfigurableSound): ConfigurableSoundSetting

    fun setConfigurableSoundSetting(configurableSound: ConfigurableSound, soundSetting: ConfigurableSoundSetting)

    /**
     * Adds one callback to ModuleListener. It carries the sound and its new setting as app types,
     * not as the device enums the handler receives.
     */
    interface Listener : ModuleListener {

        fun onConfigurableSoundSettingChange(configurableSound: ConfigurableSound, soundSetting: ConfigurableSoundSetting)
    }

    /**
     * Maps an app language to the device enum, despite the method's name. The twelve listed
     * languages map one to one. Any other PromptLanguage value falls to the else branch and is
     * sent as eENGLISH.
     */
    fun toPromptLanguage(language: PromptLanguage) = when (language) {
        PromptLanguage.CHINESE-> AUDIO_PROMPT_LANGUAGE.eCHINESE
        PromptLanguage.DUTCH-> AUDIO_PROMPT_LANGUAGE.eDUTCH
        PromptLanguage.ENGLISH-> AUDIO_PROMPT_LANGUAGE.eENGLISH
        PromptLanguage.ENGLISH_MALE-> AUDIO_PROMPT_LANGUAGE.eENGLISH_MALE
        PromptLanguage.FRENCH-> AUDIO_PROMPT_LANGUAGE.eFRENCH
        PromptLanguage.GERMAN-> AUDIO_PROMPT_LANGUAGE.eGERMAN
        PromptLanguage.ITALIAN-> AUDIO_PROMPT_LANGUAGE.eITALIAN
        PromptLanguage.JAPANESE-> AUDIO_PROMPT_LANGUAGE.eJAPANESE
        PromptLanguage.KOREAN-> AUDIO_PROMPT_LANGUAGE.eKOREAN
        PromptLanguage.PORTUGUESE-> AUDIO_PROMPT_LANGUAGE.ePORTUGUESE
        PromptLanguage.RUSSIAN-> AUDIO_PROMPT_LANGUAGE.eRUSSIAN
        PromptLanguage.SPANISH-> AUDIO_PROMPT_LANGUAGE.eSPANISH
        else -> AUDIO_PROMPT_LANGUAGE.eENGLISH
    }

    /**
     * Maps a device language back to the app type. The when has no else, so a new
     * AUDIO_PROMPT_LANGUAGE constant will not compile until it is mapped here. eINVALID and
     * eCUSTOM both become ENGLISH, so a round trip through both converters turns eCUSTOM into
     * eENGLISH.
     */
    fun toPromptLanguage(language: AUDIO_PROMPT_LANGUAGE) = when (language) {
        eCHINESE -> PromptLanguage.CHINESE
        eDUTCH -> PromptLanguage.DUTCH
        eENGLISH -> PromptLanguage.ENGLISH
        eFRENCH -> PromptLanguage.FRENCH
        eGERMAN -> PromptLanguage.GERMAN
        eITALIAN -> PromptLanguage.ITALIAN
        eJAPANESE -> PromptLanguage.JAPANESE
        eKOREAN -> PromptLanguage.KOREAN
        ePORTUGUESE -> PromptLanguage.PORTUGUESE
        eRUSSIAN -> PromptLanguage.RUSSIAN
        eSPANISH -> PromptLanguage.SPANISH
        eINVALID -> PromptLanguage.ENGLISH
        eENGLISH_MALE -> PromptLanguage.ENGLISH_MALE
        eCUSTOM -> PromptLanguage.ENGLISH
    }

    /**
     * The eLAST_ENTRY marker, and the device sounds this stack has no ConfigurableSound for (mute,
     * volume limit, call and playback sounds), become UNKNOWN.
     */
    fun toConfigurableSound(configurableSound: CONFIGURABLE_SOUNDS) = when(configurableSound){
        ePOWER_ON -> ConfigurableSound.POWER_ON
        ePOWER_OFF -> ConfigurableSound.POWER_OFF
        eCONNECTED -> ConfigurableSound.CONNECTED
        eDISCONNECTED -> ConfigurableSound.DISCONNECTED
        ePDL_CLEARED -> ConfigurableSound.PDL_CLEARED
        ePAIRING -> ConfigurableSound.PAIRING
        eLOW_BATTERY -> ConfigurableSound.LOW_BATTERY
        eACTION_COMPLETE -> ConfigurableSound.ACTION_COMPLETE
        eALARM -> ConfigurableSound.ALARM
        eANC_AMBIENCE_TOGGLE -> ConfigurableSound.ANC_AMBIENCE_TOGGLE
        eLAST_ENTRY -> ConfigurableSound.UNKNOWN
        else -> ConfigurableSound.UNKNOWN
    }

    /**
     * Maps an app sound to the device enum. UNKNOWN goes to eLAST_ENTRY, so a device sound that
     * arrived as UNKNOWN (for example, a mute sound) comes back as eLAST_ENTRY, not its original
     * value. The when has no else, so every ConfigurableSound constant must appear here.
     */
    fun toConfigurableSound(configurableSound: ConfigurableSound) = when(configurableSound){
        POWER_ON -> CONFIGURABLE_SOUNDS.ePOWER_ON
        POWER_OFF -> CONFIGURABLE_SOUNDS.ePOWER_OFF
        CONNECTED -> CONFIGURABLE_SOUNDS.eCONNECTED
        DISCONNECTED -> CONFIGURABLE_SOUNDS.eDISCONNECTED
        PDL_CLEARED -> CONFIGURABLE_SOUNDS.ePDL_CLEARED
        PAIRING -> CONFIGURABLE_SOUNDS.ePAIRING
        LOW_BATTERY -> CONFIGURABLE_SOUNDS.eLOW_BATTERY
        ACTION_COMPLETE -> CONFIGURABLE_SOUNDS.eACTION_COMPLETE
        ALARM -> CONFIGURABLE_SOUNDS.eALARM
        ANC_AMBIENCE_TOGGLE -> CONFIGURABLE_SOUNDS.eANC_AMBIENCE_TOGGLE
        UNKNOWN -> CONFIGURABLE_SOUNDS.eLAST_ENTRY
    }

    /**
     * The three device settings map one to one. The when has no else, so a new device setting must
     * be added before this compiles.
     */
    fun toConfigurableSoundSetting(configurableSoundSetting: CONFIGURABLE_SOUND_SETTING) = when(configurableSoundSetting){
        eTONE -> ConfigurableSoundSetting.TONE
        eVOICE -> ConfigurableSoundSetting.VOICE
        eOFF -> ConfigurableSoundSetting.OFF
    }

    /**
     * TONE, VOICE and OFF map straight across. Any other ConfigurableSoundSetting value reaches
     * the else branch and is sent to the device as eOFF.
     */
    fun toConfigurableSoundSetting(configurableSoundSetting: ConfigurableSoundSetting) = when(configurableSoundSetting){
        ConfigurableSoundSetting.TONE -> CONFIGURABLE_SOUND_SETTING.eTONE
        ConfigurableSoundSetting.VOICE -> CONFIGURABLE_SOUND_SETTING.eVOICE
        ConfigurableSoundSetting.OFF -> CONFIGURABLE_SOUND_SETTING.eOFF
        else -> CONFIGURABLE_SOUND_SETTING.eOFF
    }
}
