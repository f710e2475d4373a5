/*
 * Collects the settings of the connected listening device into one DeviceProperties record and
 * reports that record through a MixPanelAnalytics logger. When a device comes up (for true
 * wireless devices, only once its peer link is up), populateDeviceProperties builds a fresh record
 * by reading the device's current state. Enum values are turned into fixed strings by the private
 * companion helpers, and the record is sent as a device-online event. Each later on...Changed
 * callback overwrites one field and sets the record's dirty flag; when the device or peer link
 * drops, a dirty record is sent as an exit-settings event. registerAnalytics must run before any
 * event can be sent, and a device must be populated before the change callbacks run, since the
 * record and the feature enabler are lateinit and reading either earlier throws.
 */
package com.galrera.listening.analytics

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import com.galrera.interfaces.ShureApolloDevice
import com.galrera.interfaces.ShureChibiDevice
import com.galrera.interfaces.ShureDenaliDevice
import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_DOUBLE_PRESS
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_SINGLE_PRESS
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_SINGLE_PRESS
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
import com.galrera.interfaces.ShureSyverenDevice
import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.interfaces.ShureVanHalenDevice
import com.galrera.listening.ListeningApplication
import com.galrera.listening.devices.helper.DeviceFeatureEnabler
import com.galrera.listening.devices.helper.DeviceFeatureEnablerFactory
import com.galrera.listening.devices.utils.DeviceHelper

/**
 * Top-level string constants, so other code can import them from the package without going through
 * the class; IS_ANALYTICS_ENABLED holds the same key string that registerAnalytics reads as a
 * literal.
 */
const val IS_ANALYTICS_ENABLED = "is_analytics_enabled"
const val PREVIOUS_APP_VERSION = "previous_app_version"

/**
 * Process-wide singleton: the private constructor means the only way to get an instance is
 * getInstance, so every caller shares the same record, feature enabler and logger.
 */
class Analytics private constructor() {
    /**
     * Set in populateDeviceProperties from the factory for the current device, then consulted by
     * the gated change callbacks and by both sound-settings updaters; being lateinit, any of those
     * that runs before a device has been populated throws UninitializedPropertyAccessException.
     */
    private lateinit var deviceFeatureEnabler: DeviceFeatureEnabler

    companion object {
        /**
         * Holds the single instance; stays null until the first getInstance call creates it.
         */
        private var instance: Analytics? = null
        /**
         * Lazy creation with a check before and after taking the companion's lock, so two threads
         * that race on the first call still end up sharing a single Analytics instead of each
         * building their own.
         */
        fun getInstance(): Analytics {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = Analytics()
                    }
                }
            }
            return instance!!
        }

        /**
         * Maps the device's numeric ANC level to a report label; anything outside 1 to 3 falls to
         * "light", so 2 gives "max" while 0, -1 or 7 all give "light".
         */
        private fun ancLevelName(ancLevel: Int): String {
            return when (ancLevel) {
                1 -> "moderate"
                2 -> "max"
                3 -> "max_aware"
                else -> "light"
            }
        }

        /**
         * Exhaustive when over the enum with no else, so a new power-off value stops this
         * compiling until it gets a label; e60_MINS becomes "1_hr" and e4_HRS becomes "4_hr", not
         * minute counts.
         */
        private fun autoPowerOffName(powerOffTime: ShureListeningDevice.AUTO_POWER_OFF_TIME): String {
            return when (powerOffTime) {
                ShureListeningDevice.AUTO_POWER_OFF_TIME.e10_MINS -> "10_mins"
                ShureListeningDevice.AUTO_POWER_OFF_TIME.e30_MINS -> "30_mins"
                ShureListeningDevice.AUTO_POWER_OFF_TIME.e60_MINS -> "1_hr"
                ShureListeningDevice.AUTO_POWER_OFF_TIME.e4_HRS -> "4_hr"
                ShureListeningDevice.AUTO_POWER_OFF_TIME.eNEVER -> "never"
            }
        }

        /**
         * Takes a nullable action, and both null and any action not listed here fall to the else
         * branch, which yields an empty string rather than failing; ePREVIOUS_TRACK is reported as
         * "pre_track".
         */
        private fun buttonActionName(function: ShureListeningDevice.BUTTON_PRESS_ACTIONS?): String {
            return when (function) {
                ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNO_ACTION -> "no_action"
                ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNEXT_TRACK -> "next_track"
                ShureListeningDevice.BUTTON_PRESS_ACTIONS.ePREVIOUS_TRACK -> "pre_track"
                ShureListeningDevice.BUTTON_PRESS_ACTIONS.eHARDWARE_EQ -> "equalizer"
                ShureListeningDevice.BUTTON_PRESS_ACTIONS.ePLAY_PAUSE_TOGGLE -> "play_pause"
                ShureListeningDevice.BUTTON_PRESS_ACTIONS.eVOICE_ASSISTANT -> "voice_assistant"
                ShureListeningDevice.BUTTON_PRESS_ACTIONS.eENVIORNMENT_MODE_TOGGLE -> "env_mode"
                ShureListeningDevice.BUTTON_PRESS_ACTIONS.eMUTE_MIC -> "mute_mic"
                else -> ""
            }
        }

        /**
         * A null mode and any mode other than the three listed are both reported as "Default", so
         * the report can't tell a missing slider mode from an unlisted one.
         */
        private fun customSliderName(customizedSliderMode: ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE?): String {
            return when (customizedSliderMode) {
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.eEQUALIZER -> "EQ"
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.eANC_MODES -> "ANC"
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.eSPATIALIZER -> "Spatializer"
                else -> "Default"
            }
        }

        /**
         * Exhaustive over the driver model enum with no else branch, so adding a model breaks the
         * build here until it has a label; each label is the model code without the leading e.
         */
        private fun earphoneModelName(earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL): String {
            return when (earphoneDriverModel) {
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_215 -> "SE_215"
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_315 -> "SE_315"
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA215 -> "A215"
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA3 -> "A3"
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_425 -> "SE_425"
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_535 -> "SE_535"
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_846 -> "SE_846"
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA846 -> "A846"
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA4 -> "A4"
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA5 -> "A5"
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eUNDEFINED -> "A215"
            }
        }

        /**
         * One of two overloads with identical mappings for the headset and true wireless prompt
         * enums; eINVALID and eNEVER_PROMPT both become "none", so the report can't tell them
         * apart.
         */
        private fun lowBatteryPromptName(mode: ShureHeadsetDevice.LOW_BATTERY_PROMPT): String {
            return when (mode) {
                ShureHeadsetDevice.LOW_BATTERY_PROMPT.eINVALID -> "none"
                ShureHeadsetDevice.LOW_BATTERY_PROMPT.eNEVER_PROMPT -> "none"
                ShureHeadsetDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE -> "once"
                ShureHeadsetDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS -> "every_15_mins"
            }
        }

        /**
         * True wireless twin of the headset overload above; both must be kept in step when labels
         * change, since the report key is shared.
         */
        private fun lowBatteryPromptName(mode: ShureTruewirelessDevice.LOW_BATTERY_PROMPT): String {
            return when (mode) {
                ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eINVALID -> "none"
                ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eNEVER_PROMPT -> "none"
                ShureTruewirelessDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE -> "once"
                ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS -> "every_15_mins"
            }
        }

        /**
         * eALL_OFF and eINVALID both give "none", and eAMBIENCE is reported as "env_mode", the
         * same label the button helper uses for the environment toggle action.
         */
        private fun noiseControlName(noiseControlMode: ShureHeadsetDevice.PLAYBACK_MODES): String {
            return when (noiseControlMode) {
                ShureHeadsetDevice.PLAYBACK_MODES.eANC -> "anc"
                ShureHeadsetDevice.PLAYBACK_MODES.eALL_OFF -> "none"
                ShureHeadsetDevice.PLAYBACK_MODES.eAMBIENCE -> "env_mode"
                ShureHeadsetDevice.PLAYBACK_MODES.eINVALID -> "none"
            }
        }

        /**
         * Only the three emulation-on modes get a name; every other mode, whatever it is, is
         * reported as "None".
         */
        private fun spatializerName(spatializedAudioMode: ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE): String {
            return when (spatializedAudioMode) {
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eMUSIC_EMULATION_ON -> "Music"
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eCINEMA_EMULATION_ON -> "Cinema"
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.ePODCAST_EMULATION_ON -> "Podcast"
                else -> "None"
            }
        }

        /**
         * true gives "always" and false gives "while_powered_off"; the flag is the value of the
         * device's USB charging setting.
         */
        private fun whenToChargeName(whenToCharge: Boolean): String {
            return if (whenToCharge) {
                "always"
            } else {
                "while_powered_off"
            }
        }

        /**
         * Exhaustive over every prompt language with no else, so a new language breaks the build
         * until mapped; eINVALID is still reported, as "invalid".
         */
        private fun promptLanguageName(promptLanguage: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE): String {
            return when (promptLanguage) {
                ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eENGLISH -> "english"
                ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eCHINESE -> "chinese"
                ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eJAPANESE -> "japanese"
                ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eKOREAN -> "korean"
                ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eSPANISH -> "spanish"
                ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eFRENCH -> "french"
                ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eGERMAN -> "german"
                ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eITALIAN -> "italian"
                ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.ePORTUGUESE -> "portuguese"
                ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eDUTCH -> "dutch"
                ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eRUSSIAN -> "russian"
                ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eENGLISH_MALE -> "english_male"
                ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eCUSTOM -> "custom"
                ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eINVALID -> "invalid"
            }
        }

        /**
         * The volume level is checked before the prompt type, so a muted prompt reads "off"
         * whatever its type: (eAUDIO_PROMPT_VOICE, eOFF) gives "off", while (eAUDIO_PROMPT_VOICE,
         * eLOW_VOLUME) gives "voice".
         */
        private fun promptSoundName(
            audioPrompt: ShureHeadsetDevice.AudioPrompt,
            audioPromptVolumeLevel: ShureHeadsetDevice.AUDIO_PROMPT_LEVEL
        ): String {
            return when {
                audioPromptVolumeLevel == ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eOFF -> "off"
                audioPrompt == ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_VOICE -> "voice"
                audioPrompt == ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_TONE -> "tone"
                else -> {
                    // Reached only when the level isn't eOFF and the prompt is neither voice nor
                    // tone; the exception escapes to the caller, so a populate or change callback
                    // with such a pair ends before setting the dirty flag.
                    throw NoWhenBranchMatchedException()
                }
            }
        }

        /**
         * Same ordering as the headset overload: an eOFF level wins over the prompt type, and any
         * other prompt type with an audible level throws NoWhenBranchMatchedException.
         */
        private fun promptSoundName(
            audioPrompt: ShureTruewirelessDevice.AudioPrompt,
            audioPromptVolumeLevel: ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL
        ): String {
            return when {
                audioPromptVolumeLevel == ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eOFF -> "off"
                audioPrompt == ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_VOICE -> "voice"
                audioPrompt == ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_TONE -> "tone"
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        }

        /**
         * Only low and high have their own labels; every other level, including eOFF, falls to
         * "medium", so a muted prompt still reports a volume of "medium".
         */
        private fun volumeLevelName(audioPromptVolumeLevel: ShureHeadsetDevice.AUDIO_PROMPT_LEVEL): String {
            return when (audioPromptVolumeLevel) {
                ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eLOW_VOLUME -> "low"
                ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eHIGH_VOLUME -> "high"
                else -> "medium"
            }
        }

        /**
         * True wireless twin of the headset overload, with the same fallthrough to "medium" for
         * every level other than low and high.
         */
        private fun volumeLevelName(audioPromptVolumeLevel: ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL): String {
            return when (audioPromptVolumeLevel) {
                ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eLOW_VOLUME -> "low"
                ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eHIGH_VOLUME -> "high"
                else -> "medium"
            }
        }
    }

    /**
     * Stays null until registerAnalytics runs; every send in this class goes through a safe call
     * on it, so events raised before registration are dropped without error.
     */
    private var mixPanelAnalytics: MixPanelAnalytics? = null // set in registerAnalytics

    /**
     * Callers outside this class log through this property rather than reaching the MixPanel
     * object directly.
     */
    val logger: Logger
        get() {
            // Before registration each read returns a new MixPanelAnalytics on which this class
            // never called register, so two reads give two separate objects; after registration it
            // returns the same stored instance.
            return if (mixPanelAnalytics != null) mixPanelAnalytics as Logger else MixPanelAnalytics()
        }

    /**
     * The per-device record that every callback writes into; populateDeviceProperties replaces it
     * on each connect, and reading it before the first populate throws because it is lateinit.
     */
    private lateinit var deviceProperties: DeviceProperties

    /**
     * Routes a media (A2DP) button mapping to the field for its side and press count, using
     * buttonActionName so a null action is stored as an empty string; for example
     * eRIGHT_DOUBLE_PRESS with eNEXT_TRACK sets buttonRPressX2 to "next_track".
     */
    fun onA2DPConfigChanged(
        buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE?,
        buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?
    ) {
        when (buttonPressType) {
            ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_SINGLE_PRESS -> {
                deviceProperties?.buttonLPressX1 = buttonActionName(buttonPressAction)
            }
            ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_DOUBLE_PRESS -> {
                deviceProperties?.buttonLPressX2 = buttonActionName(buttonPressAction)
            }
            ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS -> {
                deviceProperties?.buttonLPressX3 = buttonActionName(buttonPressAction)
            }
            ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_SINGLE_PRESS -> {
                deviceProperties?.buttonRPressX1 = buttonActionName(buttonPressAction)
            }
            ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS -> {
                deviceProperties?.buttonRPressX2 = buttonActionName(buttonPressAction)
            }
            ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS -> {
                deviceProperties?.buttonRPressX3 = buttonActionName(buttonPressAction)
            }
            ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_LONG_PRESS,
            ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_LONG_PRESS,
            ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_PRESS_AND_HOLD,
            ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_PRESS_AND_HOLD -> {
                deviceProperties?.buttonLPressX1 = buttonActionName(buttonPressAction)
            }
            null -> {
                buttonActionName(buttonPressAction)
            }
        }
        // Marks the record dirty on every call, whichever branch ran, so the next disconnect sends
        // an exit event.
        deviceProperties?.dirty = true
    }

    /**
     * Unlike most setters, this one is gated by the feature enabler; when the device can't have
     * the event, neither the field nor the dirty flag changes, so the call leaves no trace in the
     * report.
     */
    fun onAdjustVolWithButtonsChanged(status: Boolean) {
        if (deviceFeatureEnabler.canDeviceHaveAdjustVolWithButtonsChangedEvent() == true) {
            deviceProperties?.adjustVolWithButtons = status
            deviceProperties?.dirty = true
        }
    }

    /**
     * Stores the label, not the number: a level of 3 is recorded as "max_aware".
     */
    fun onAncLevelChanged(ancLevel: Int) {
        deviceProperties?.ancLevel = ancLevelName(ancLevel)
        deviceProperties?.dirty = true
    }

    /**
     * Gated like the volume-button setter above: on devices whose enabler refuses the event the
     * call is a no-op and does not mark the record dirty.
     */
    fun onAutoPowerOnCaseRemovalChanged(status: Boolean) {
        if (deviceFeatureEnabler.canDeviceHaveAutoPowerOnCaseRemovalEvent() == true) {
            deviceProperties?.autoPowerOnCaseRemoval = status
            deviceProperties?.dirty = true
        }
    }

    /**
     * The same device toggle lands in one of two report keys: devices whose enabler supports a
     * call light record it as callLight, all others as busyLight, which matches how
     * populateDeviceProperties reads it per device type.
     */
    fun onBusyLightChanged(busyLightStatus: Boolean) {
        if (deviceFeatureEnabler!!.canSupportCallLight()) {
            deviceProperties?.callLight = busyLightStatus
        } else {
            deviceProperties?.busyLight = busyLightStatus
        }
        deviceProperties?.dirty = true
    }

    /**
     * Plain setter: records the flag and marks the record dirty so the change appears in the exit
     * event.
     */
    fun onButtonDoublePressMuteChanged(status: Boolean) {
        deviceProperties?.buttonDoublePressMute = status
        deviceProperties?.dirty = true
    }

    /**
     * Stores the slider label from customSliderName, so an unlisted mode is recorded as "Default".
     */
    fun onCustomSliderChanged(customizedSliderMode: ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE) {
        deviceProperties?.customSlider = customSliderName(customizedSliderMode)
        deviceProperties?.dirty = true
    }

    /**
     * Entry point when a device connects; a true wireless device whose peer link isn't connected
     * yet is skipped here and gets populated later through onPeerStateChanged once the peer
     * reports eCONNECTED.
     */
    fun onDeviceConnected(device: ShureListeningDevice) {
        if (DeviceHelper.isTrueWireless(device)) {
            // for true wireless devices, only trigger the event once the peer connection is established
            if ((device as ShureTruewirelessDevice).getPeerConnectionStatus() == ShureTruewirelessDevice.PEER_CONNECTION_STATE.eCONNECTED) {
                populateDeviceProperties(device)
            }
        } else {
            populateDeviceProperties(device)
        }
    }

    /**
     * Sends the collected settings as an exit event, but only when a record exists, something
     * changed since it was built, and the device's enabler allows analytics; otherwise it only
     * logs.
     */
    fun onDeviceDisconnected() {
        Log.i("Analytics", "onDeviceDisconnected")
        // Guards the lateinit field, so a disconnect that arrives before any device was populated
        // just logs instead of throwing.
        if (this::deviceProperties.isInitialized) {
            // The dirty flag starts false in populateDeviceProperties, so a session in which no
            // change callback ran sends nothing here.
            if (deviceProperties!!.dirty == true) {
                if(deviceFeatureEnabler.canSupportAnalytics()) {
                    mixPanelAnalytics?.exitDeviceSettings(deviceProperties!!.getDevicePropertiesMap())
                }
            }
        }
    }

    /**
     * Stores the driver model label, for example eSE_846 as "SE_846".
     */
    fun onEarphonesConnectedChanged(earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL) {
        deviceProperties?.earphonesConnected = earphoneModelName(earphoneDriverModel)
        deviceProperties?.dirty = true
    }

    /**
     * Plain setter: records whether environment mode is on and marks the record dirty.
     */
    fun onEnvModeChanged(status: Boolean) {
        deviceProperties?.envMode = status
        deviceProperties?.dirty = true
    }

    /**
     * Stores the raw integer level unchanged; unlike the ANC level it isn't turned into a label.
     */
    fun onEnvModeLeveChanged(value: Int) {
        deviceProperties?.envModeLevel = value
        deviceProperties?.dirty = true
    }

    /**
     * Routes a call (HFP) button mapping by press count only: left and right double presses both
     * write callButtonPressX2, and left and right triple presses both write callButtonPressX3, so
     * the last call wins whichever side it came from.
     */
    fun onHFPConfigChanged(
        buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE?,
        buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?
    ) {
        when (buttonPressType) {
            ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_DOUBLE_PRESS -> {
                deviceProperties?.callButtonPressX2 = buttonActionName(buttonPressAction)
            }
            ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS -> {
                deviceProperties?.callButtonPressX3 = buttonActionName(buttonPressAction)
            }
            ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS -> {
                deviceProperties?.callButtonPressX2 = buttonActionName(buttonPressAction)
            }
            ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS -> {
                deviceProperties?.callButtonPressX3 = buttonActionName(buttonPressAction)
            }
            else -> {
                buttonActionName(buttonPressAction)
            }
        }
        // Set for every press type, including types that wrote no field, so any HFP change leads
        // to an exit event.
        deviceProperties?.dirty = true
    }

    fun onHearMyselfOnCallsChanged(status: Boolean) {
        deviceProperties?.hearMyselfOnCalls = status
        deviceProperties?.dirty = true
    }

    /**
     * Headset overload: stores the prompt mode label, so eNEVER_PROMPT and eINVALID both arrive as
     * "none".
     */
    fun onLowBatteryNotificationChanged(lowBatteryPrompt: ShureHeadsetDevice.LOW_BATTERY_PROMPT) {
        deviceProperties?.lowBatteryNotification = lowBatteryPromptName(lowBatteryPrompt)
        deviceProperties?.dirty = true
    }

    /**
     * True wireless overload of the same setter, writing the same field through the matching label
     * helper.
     */
    fun onLowBatteryNotificationChanged(lowBatteryPrompt: ShureTruewirelessDevice.LOW_BATTERY_PROMPT) {
        deviceProperties?.lowBatteryNotification = lowBatteryPromptName(lowBatteryPrompt)
        deviceProperties?.dirty = true
    }

    /**
     * A null profile clears the field to null; eDynamic gives "Dynamic" and any other profile
     * gives "Static".
     */
    fun onMultiPointChanged(apiMultiPoint: ShureVanHalenDevice.MULTIPOINT_PROFILE?) {
        deviceProperties?.multiPoint = when {
            apiMultiPoint == null -> null
            apiMultiPoint == ShureVanHalenDevice.MULTIPOINT_PROFILE.eDynamic -> "Dynamic"
            else -> "Static"
        }
        deviceProperties?.dirty = true
    }

    /**
     * Stores the noise control label; switching off noise control records "none".
     */
    fun onNoiseControlChanged(noiseControlMode: ShureHeadsetDevice.PLAYBACK_MODES) {
        deviceProperties?.noiseControl = noiseControlName(noiseControlMode)
        deviceProperties?.dirty = true
    }

    /**
     * Plain setter for the pause plus flag, marking the record dirty.
     */
    fun onPausePlusChanged(pausePlusStatus: Boolean) {
        deviceProperties?.pausePlus = pausePlusStatus
        deviceProperties?.dirty = true
    }

    /**
     * Drives true wireless sessions: a peer link coming up builds and reports a fresh record, and
     * any other peer state is treated as a disconnect, so a dirty record is sent as an exit event.
     */
    fun onPeerStateChanged(
        connectionState: ShureTruewirelessDevice.PEER_CONNECTION_STATE,
        device: ShureListeningDevice
    ) {
        if (connectionState == ShureTruewirelessDevice.PEER_CONNECTION_STATE.eCONNECTED) {
            populateDeviceProperties(device)
        } else {
            onDeviceDisconnected()
        }
    }

    /**
     * Gated by the enabler's power-off-time support; on devices without it the call neither writes
     * nor marks the record dirty.
     */
    fun onPowerOffWaitTimeChanged(turnOffTime: ShureListeningDevice.AUTO_POWER_OFF_TIME?) {
        if(deviceFeatureEnabler.canSupportAnalyticsPowerOffTime())
        {
            // A null time clears the field to null rather than being mapped, since
            // autoPowerOffName takes a non-null value.
            deviceProperties?.powerOffWaitTime = turnOffTime?.let { autoPowerOffName(it) }
            deviceProperties?.dirty = true
        }
    }

    /**
     * This and the following boolean prompts-and-tones setters store the toggle as given and mark
     * the record dirty; the same fields are also filled in at connect time from the device's
     * configurable sound map.
     */
    fun onPromptsTonesAnsweringCallChanged(status: Boolean) {
        deviceProperties?.promptsTonesAnsweringCall = status
        deviceProperties?.dirty = true
    }

    fun onPromptsTonesBtDisconnectedChanged(status: Boolean) {
        deviceProperties?.promptsTonesBtDisconnected = status
        deviceProperties?.dirty = true
    }

    /**
     * Shares meaning with the eANC_AMBIENCE_TOGGLE sound, which the older updater writes here and
     * the V2 updater writes to the noise control events field instead.
     */
    fun onPromptsTonesEnvModeChanged(status: Boolean) {
        deviceProperties?.promptsTonesEnvMode = status
        deviceProperties?.dirty = true
    }

    fun onPromptsTonesLanguageChanged(audioPromptLanguage: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE) {
        deviceProperties?.promptsTonesLanguage = promptLanguageName(audioPromptLanguage)
        deviceProperties?.dirty = true
    }

    fun onPromptsTonesLowBatteryChanged(status: Boolean) {
        deviceProperties?.promptsTonesLowBattery = status
        deviceProperties?.dirty = true
    }

    fun onPromptsTonesMuteReminderChanged(status: Boolean) {
        deviceProperties?.promptsTonesMuteReminder = status
        deviceProperties?.dirty = true
    }

    /**
     * One flag covers both mute and unmute prompts, matching the V2 updater, which writes both
     * sounds into this field.
     */
    fun onPromptsTonesMuteUnmuteChanged(status: Boolean) {
        deviceProperties?.promptsTonesMuteUnmute = status
        deviceProperties?.dirty = true
    }

    fun onPromptsTonesNoiseControlEventsChanged(status: Boolean) {
        deviceProperties?.promptsTonesNoiseControlEvents = status
        deviceProperties?.dirty = true
    }

    fun onPromptsTonesPlaybackEventsChanged(status: Boolean) {
        deviceProperties?.promptsTonesPlaybackEvents = status
        deviceProperties?.dirty = true
    }

    fun onPromptsTonesPowerOnOffChanged(status: Boolean) {
        deviceProperties?.promptsTonesPowerOnOff = status
        deviceProperties?.dirty = true
    }

    /**
     * Takes the position string as given with no mapping; the V2 updater writes "Prompt", "Tone"
     * or "Off" into the same field at connect time.
     */
    fun onPromptsTonesPowerOnOffPositionChanged(buttonPosition: String) {
        deviceProperties?.promptsTonesPowerOnOffButton = buttonPosition
        deviceProperties?.dirty = true
    }

    /**
     * Stores the caller's string unchanged; at connect time the same field is filled from
     * AnalyticsHelper.getSoundPosition.
     */
    fun onPromptsTonesSoundsEnabledPositionChanged(buttonPosition: String) {
        deviceProperties?.promptsTonesSoundsEnabled = buttonPosition
        deviceProperties?.dirty = true
    }

    /**
     * Headset overload; with a muted level the label is "off", and a prompt type other than voice
     * or tone throws from promptSoundName before the record is marked dirty.
     */
    fun onPromptsTonesSoundChanged(audioPrompt: ShureHeadsetDevice.AudioPrompt, audioPromptLevel: ShureHeadsetDevice.AUDIO_PROMPT_LEVEL) {
        deviceProperties?.promptsTonesSound = promptSoundName(audioPrompt, audioPromptLevel)
        deviceProperties?.dirty = true
    }

    /**
     * True wireless overload with the same rules as the headset one.
     */
    fun onPromptsTonesSoundChanged(audioPrompt: ShureTruewirelessDevice.AudioPrompt, audioPromptLevel: ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL) {
        deviceProperties?.promptsTonesSound = promptSoundName(audioPrompt, audioPromptLevel)
        deviceProperties?.dirty = true
    }

    /**
     * Headset overload: stores "low", "high" or, for every other level including off, "medium".
     */
    fun onPromptsTonesVolChanged(voicePromptVolumeLevel: ShureHeadsetDevice.AUDIO_PROMPT_LEVEL) {
        deviceProperties?.promptsTonesVol = volumeLevelName(voicePromptVolumeLevel)
        deviceProperties?.dirty = true
    }

    /**
     * True wireless overload of the volume setter, sharing the same field and fallthrough to
     * "medium".
     */
    fun onPromptsTonesVolChanged(voicePromptVolumeLevel: ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL) {
        deviceProperties?.promptsTonesVol = volumeLevelName(voicePromptVolumeLevel)
        deviceProperties?.dirty = true
    }

    /**
     * Plain setter for the volume limit prompt flag, marking the record dirty.
     */
    fun onPromptsTonesVolumeLimitReachedChanged(status: Boolean) {
        deviceProperties?.promptsTonesVolumeLimitReached = status
        deviceProperties?.dirty = true
    }

    /**
     * Stores the spatializer label, so any mode other than the three emulation modes is recorded
     * as "None".
     */
    fun onSpatializerChanged(spatializedAudioMode: ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE) {
        deviceProperties?.spatializer = spatializerName(spatializedAudioMode)
        deviceProperties?.dirty = true
    }

    /**
     * Van Halen overload: eNORMAL is recorded as "communication" and every other profile as
     * "hi_res_listening", the same rule used at connect time.
     */
    fun onUsbAudioModeChanged(usbAudioProfile: ShureVanHalenDevice.USB_AUDIO_PROFILE) {
        deviceProperties?.usbAudioMode =
            if (usbAudioProfile == ShureVanHalenDevice.USB_AUDIO_PROFILE.eNORMAL) "communication" else "hi_res_listening"
        deviceProperties?.dirty = true
    }

    /**
     * Headset overload: null clears the field, eLISTENING gives "listening" and any other mode
     * gives "conferencing".
     */
    fun onUsbAudioModeChanged(usbAudioProfile: ShureHeadsetDevice.USB_AUDIO_MODE?) {
        deviceProperties?.usbAudioMode = when {
            usbAudioProfile == null -> null
            usbAudioProfile == ShureHeadsetDevice.USB_AUDIO_MODE.eLISTENING -> "listening"
            else -> "conferencing"
        }
        deviceProperties?.dirty = true
    }

    /**
     * Stores the charging label: true becomes "always", false becomes "while_powered_off".
     */
    fun onWhenToChargeChanged(usbChargingStatus: Boolean) {
        deviceProperties?.whenToCharge = whenToChargeName(usbChargingStatus)
        deviceProperties?.dirty = true
    }

    /**
     * Builds a new record from the device's current state and sends it as a device-online event;
     * the device type decides which settings are read, and the TW2 and Van Halen types further
     * split on a variant check.
     */
    private fun populateDeviceProperties(device: ShureListeningDevice) {
        // A fresh record replaces any earlier one so values from a previously connected device
        // never carry over, and dirty starts false so a session with no changes sends no exit
        // event.
        deviceProperties = DeviceProperties()
        deviceProperties!!.dirty = false
        // The enabler must be set before the per-type branches, since they, the sound updaters and
        // reportDeviceOnline all consult it for the new device.
        deviceFeatureEnabler = DeviceFeatureEnablerFactory.getFeatureEnabler(device)
        when (device.GetDeviceType()) {
            // The cast stands alone so that device is smart-cast to ShureChibiDevice for the rest
            // of the branch; a device of another class reporting this type throws
            // ClassCastException here.
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE -> {
                (device as ShureChibiDevice)!!
                deviceProperties = DeviceProperties()
                deviceProperties!!.dirty = false
                deviceProperties!!.model = device.GetModelName()
                deviceProperties!!.packageVer = device.GetFirmwareVersion()
                deviceProperties!!.hardwareId = AnalyticsHelper.getHwID(device)
                deviceProperties!!.device = device
                deviceProperties!!.batteryLevel = AnalyticsHelper.getDeviceFuelGauge(device)
                deviceProperties!!.noiseControl = noiseControlName(device.GetPlaybackMode())
                deviceProperties!!.ancLevel = ancLevelName(device.GetANCLevel())
                deviceProperties!!.envModeLevel = device!!.GetAmbienceLevel()
                deviceProperties!!.usbAudioMode =
                    if (device!!.GetUsbAudioMode() == ShureHeadsetDevice.USB_AUDIO_MODE.eLISTENING) "listening" else "conferencing"
                deviceProperties!!.whenToCharge = whenToChargeName(device!!.IsUsbChargingEnabled())
                deviceProperties!!.powerOffWaitTime = autoPowerOffName(device.GetAutoPowerOffTime())
                deviceProperties!!.promptsTonesSound =
                    promptSoundName(device.GetAudioPrompt(), device.GetAudioPromptVolumeLevel())
                deviceProperties!!.promptsTonesLanguage =
                    promptLanguageName(device.GetAudioPromptLanguage())
                deviceProperties!!.promptsTonesVol = volumeLevelName(device.GetAudioPromptVolumeLevel())
                // This type records its light as busyLight, matching the non-call-light path in
                // onBusyLightChanged.
                deviceProperties!!.busyLight = device.IsBusyLightEnabled()
                deviceProperties!!.buttonDoublePressMute = device.IsMuteMicEnabled()
                // Sound settings are applied before the report so the online event already carries
                // the prompt toggles read from the device.
                val allConfigurableSoundSettings = device.GetAllConfigurableSoundSettings()
                updateSoundSettings(allConfigurableSoundSettings)
                reportDeviceOnline()
            }
            // Headset-style device: reads ANC, ambience, prompt sound, language, volume and low
            // battery prompt, with no button or sound-map settings.
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE -> {
                (device as ShureDenaliDevice)!!
                deviceProperties = DeviceProperties()
                deviceProperties!!.dirty = false
                deviceProperties!!.model = device.GetModelName()
                deviceProperties!!.packageVer = device.GetFirmwareVersion()
                deviceProperties!!.hardwareId = AnalyticsHelper.getHwID(device)
                deviceProperties!!.device = device
                deviceProperties!!.batteryLevel = AnalyticsHelper.getDeviceFuelGauge(device)
                deviceProperties!!.ancLevel = ancLevelName(device.GetANCLevel())
                deviceProperties!!.envModeLevel = device.GetAmbienceLevel()
                deviceProperties!!.promptsTonesSound =
                    promptSoundName(device.GetAudioPrompt(), device.GetAudioPromptVolumeLevel())
                deviceProperties!!.promptsTonesLanguage =
                    promptLanguageName(device.GetAudioPromptLanguage())
                deviceProperties!!.promptsTonesVol = volumeLevelName(device.GetAudioPromptVolumeLevel())
                deviceProperties!!.lowBatteryNotification =
                    lowBatteryPromptName(device.GetLowBatteryPromptMode())
                // Sent last, after every field is set, so the online event carries the complete
                // record.
                reportDeviceOnline()
            }
            // Same pattern written with also: inside the block it is the cast device, while the
            // record's device field is set from the original reference.
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE -> {
                (device as ShureTelstarDevice).also {
                    deviceProperties = DeviceProperties()
                    deviceProperties!!.dirty = false
                    deviceProperties!!.model = it.GetModelName()
                    deviceProperties!!.packageVer = it.GetFirmwareVersion()
                    deviceProperties!!.hardwareId = AnalyticsHelper.getHwID(it)
                    deviceProperties!!.device = device
                    deviceProperties!!.batteryLevel = AnalyticsHelper.getDeviceFuelGauge(it)
                    deviceProperties!!.envModeLevel = it.GetAmbienceLevel()
                    deviceProperties!!.promptsTonesSound =
                        promptSoundName(it.GetAudioPrompt(), it.GetAudioPromptVolumeLevel())
                    deviceProperties!!.promptsTonesLanguage =
                        promptLanguageName(it.GetAudioPromptLanguage())
                    deviceProperties!!.promptsTonesVol =
                        volumeLevelName(it.GetAudioPromptVolumeLevel())
                    deviceProperties!!.envMode = it.IsAmbienceEnabled()
                    deviceProperties!!.lowBatteryNotification =
                        lowBatteryPromptName(it.GetLowBatteryPromptMode())
                    deviceProperties!!.earphonesConnected =
                        earphoneModelName(it.GetEarphoneDriverModel())
                    reportDeviceOnline()
                }
            }
            // Reads the full left and right media button mappings; the smart cast from the
            // standalone cast gives access to the true wireless getters.
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE -> {
                (device as ShureSyverenDevice)!!
                deviceProperties = DeviceProperties()
                deviceProperties!!.dirty = false
                deviceProperties!!.model = device.GetModelName()
                deviceProperties!!.packageVer = device.GetFirmwareVersion()
                deviceProperties!!.hardwareId = AnalyticsHelper.getHwID(device)
                deviceProperties!!.device = device
                deviceProperties!!.batteryLevel = AnalyticsHelper.getDeviceFuelGauge(device)

                deviceProperties!!.envModeLevel = device.GetAmbienceLevel()
                deviceProperties!!.pausePlus = device.IsPausePlusEnabled()
                deviceProperties!!.powerOffWaitTime = autoPowerOffName(device.GetAutoPowerOffTime())
                deviceProperties!!.promptsTonesLanguage =
                    promptLanguageName(device.GetAudioPromptLanguage())
                deviceProperties!!.promptsTonesVol = volumeLevelName(device.GetAudioPromptVolumeLevel())
                deviceProperties!!.envMode = device.IsAmbienceEnabled()
                deviceProperties!!.autoPowerOnCaseRemoval = device.IsAutoPowerEnabled()
                deviceProperties!!.adjustVolWithButtons = device.IsVolumeRampEnabled()
                deviceProperties!!.busyLight = device.IsBusyLightEnabled()
                deviceProperties!!.buttonLPressX1 =
                    buttonActionName(device.GetA2DPButtonPressConfig(eLEFT_SINGLE_PRESS))
                deviceProperties!!.buttonLPressX2 =
                    buttonActionName(device.GetA2DPButtonPressConfig(eLEFT_DOUBLE_PRESS))
                deviceProperties!!.buttonLPressX3 =
                    buttonActionName(device.GetA2DPButtonPressConfig(eLEFT_TRIPLE_PRESS))
                deviceProperties!!.buttonRPressX1 =
                    buttonActionName(device.GetA2DPButtonPressConfig(eRIGHT_SINGLE_PRESS))
                deviceProperties!!.buttonRPressX2 =
                    buttonActionName(device.GetA2DPButtonPressConfig(eRIGHT_DOUBLE_PRESS))
                deviceProperties!!.buttonRPressX3 =
                    buttonActionName(device.GetA2DPButtonPressConfig(eRIGHT_TRIPLE_PRESS))
                // Call button mappings are read from the right side only; onHFPConfigChanged
                // writes either side into these same two fields.
                deviceProperties!!.callButtonPressX2 = buttonActionName(device.GetHFPButtonPressConfig(
                    eRIGHT_DOUBLE_PRESS))
                deviceProperties!!.callButtonPressX3 = buttonActionName(device.GetHFPButtonPressConfig(
                    eRIGHT_TRIPLE_PRESS))

                val allConfigurableSoundSettings = device.GetAllConfigurableSoundSettings()
                updateSoundSettings(allConfigurableSoundSettings)
                reportDeviceOnline()
            }
            // Both TW2 variants read the same general settings, but they differ in which buttons
            // are read and both choose the sound updater by V2 prompts support.
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE -> {
                // This variant reads only the left-side media presses and the left-side call
                // presses, leaving the right-side button fields unset.
                if (DeviceHelper.isDeviceTW2UC(device)) {
                    (device as ShureApolloDevice)!!
                    deviceProperties = DeviceProperties()
                    deviceProperties!!.dirty = false
                    deviceProperties!!.model = device.GetModelName()
                    deviceProperties!!.packageVer = device.GetFirmwareVersion()
                    deviceProperties!!.hardwareId = AnalyticsHelper.getHwID(device)
                    deviceProperties!!.batteryLevel = AnalyticsHelper.getDeviceFuelGauge(device)
                    deviceProperties!!.device = device as ShureListeningDevice
                    deviceProperties!!.pausePlus = device.IsPausePlusEnabled()
                    deviceProperties!!.promptsTonesLanguage =
                        promptLanguageName(device.GetAudioPromptLanguage())
                    deviceProperties!!.promptsTonesVol =
                        volumeLevelName(device.GetAudioPromptVolumeLevel())
                    deviceProperties!!.envMode = device.IsAmbienceEnabled()
                    deviceProperties!!.earphonesConnected =
                        earphoneModelName(device.GetEarphoneDriverModel())
                    deviceProperties!!.busyLight = device.IsBusyLightEnabled()
                    deviceProperties!!.autoPowerOnCaseRemoval = device.IsAutoPowerEnabled()
                    deviceProperties!!.adjustVolWithButtons = device.IsVolumeRampEnabled()
                    deviceProperties!!.buttonLPressX1 = buttonActionName(
                        device.GetA2DPButtonPressConfig(
                            eLEFT_SINGLE_PRESS))
                    deviceProperties!!.buttonLPressX2 = buttonActionName(
                        device.GetA2DPButtonPressConfig(
                            eLEFT_DOUBLE_PRESS))
                    deviceProperties!!.buttonLPressX3 = buttonActionName(
                        device.GetA2DPButtonPressConfig(
                            eLEFT_TRIPLE_PRESS))
                    deviceProperties!!.callButtonPressX2 = buttonActionName(
                        device.GetHFPButtonPressConfig(
                            eLEFT_DOUBLE_PRESS))
                    deviceProperties!!.callButtonPressX3 = buttonActionName(
                        device.GetHFPButtonPressConfig(
                            eLEFT_TRIPLE_PRESS))

                    val allConfigurableSoundSettings = device.GetAllConfigurableSoundSettings()
                    // Devices with V2 prompts use the wider updater and also record which sounds
                    // are enabled; others use the older updater, which covers fewer sounds and
                    // writes the ambience toggle to a different field.
                    if (deviceFeatureEnabler.canSupportV2PromptsTones()) {
                        updateSoundSettingsV2(allConfigurableSoundSettings)
                        deviceProperties!!.promptsTonesSoundsEnabled =
                            AnalyticsHelper.getSoundPosition(allConfigurableSoundSettings)
                    } else {
                        updateSoundSettings(allConfigurableSoundSettings)
                    }
                    reportDeviceOnline()
                } else {
                    (device as ShureApolloDevice)!!
                    deviceProperties = DeviceProperties()
                    deviceProperties!!.dirty = false
                    deviceProperties!!.model = device.GetModelName()
                    deviceProperties!!.packageVer = device.GetFirmwareVersion()
                    deviceProperties!!.hardwareId = AnalyticsHelper.getHwID(device)
                    deviceProperties!!.batteryLevel = AnalyticsHelper.getDeviceFuelGauge(device)
                    deviceProperties!!.device = device as ShureListeningDevice
                    deviceProperties!!.pausePlus = device.IsPausePlusEnabled()
                    deviceProperties!!.promptsTonesLanguage =
                        promptLanguageName(device.GetAudioPromptLanguage())
                    deviceProperties!!.promptsTonesVol =
                        volumeLevelName(device.GetAudioPromptVolumeLevel())
                    deviceProperties!!.envMode = device.IsAmbienceEnabled()
                    deviceProperties!!.earphonesConnected =
                        earphoneModelName(device.GetEarphoneDriverModel())
                    deviceProperties!!.busyLight = device.IsBusyLightEnabled()
                    deviceProperties!!.autoPowerOnCaseRemoval = device.IsAutoPowerEnabled()
                    deviceProperties!!.adjustVolWithButtons = device.IsVolumeRampEnabled()
                    deviceProperties!!.buttonLPressX1 = buttonActionName(
                        device.GetA2DPButtonPressConfig(
                            eLEFT_SINGLE_PRESS))
                    deviceProperties!!.buttonLPressX2 = buttonActionName(
                        device.GetA2DPButtonPressConfig(
                            eLEFT_DOUBLE_PRESS))
                    deviceProperties!!.buttonLPressX3 = buttonActionName(
                        device.GetA2DPButtonPressConfig(
                            eLEFT_TRIPLE_PRESS))
                    deviceProperties!!.buttonRPressX1 = buttonActionName(
                        device.GetA2DPButtonPressConfig(
                            eRIGHT_SINGLE_PRESS))
                    deviceProperties!!.buttonRPressX2 = buttonActionName(
                        device.GetA2DPButtonPressConfig(
                            eRIGHT_DOUBLE_PRESS))
                    deviceProperties!!.buttonRPressX3 = buttonActionName(
                        device.GetA2DPButtonPressConfig(
                            eRIGHT_TRIPLE_PRESS))
                    deviceProperties!!.callButtonPressX2 = buttonActionName(
                        device.GetHFPButtonPressConfig(
                            eRIGHT_DOUBLE_PRESS))
                    deviceProperties!!.callButtonPressX3 = buttonActionName(
                        device.GetHFPButtonPressConfig(
                            eRIGHT_TRIPLE_PRESS))

                    val allConfigurableSoundSettings = device.GetAllConfigurableSoundSettings()
                    if (deviceFeatureEnabler.canSupportV2PromptsTones()) {
                        updateSoundSettingsV2(allConfigurableSoundSettings)
                        deviceProperties!!.promptsTonesSoundsEnabled =
                            AnalyticsHelper.getSoundPosition(allConfigurableSoundSettings)
                    } else {
                        updateSoundSettings(allConfigurableSoundSettings)
                    }
                    reportDeviceOnline()
                }
            }
            // Only logs; the record stays the empty one built above and no online event is sent
            // for this type.
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_BT2_DEVICE -> Log.i("Analytics", "$device is Initialising")
            // Both Van Halen variants share most reads; the Teams variant adds the power-off wait
            // time but not pause plus, while the other reads pause plus but not the power-off
            // time.
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE -> {
                if (DeviceHelper.isDeviceVHTeams(device)) {
                    (device as ShureVanHalenDevice)!!
                    deviceProperties = DeviceProperties()
                    deviceProperties!!.dirty = false
                    deviceProperties!!.model = device.GetModelName()
                    deviceProperties!!.packageVer = device.GetFirmwareVersion()
                    deviceProperties!!.hardwareId = AnalyticsHelper.getHwID(device)
                    deviceProperties!!.batteryLevel = AnalyticsHelper.getDeviceFuelGauge(device)
                    deviceProperties!!.device = device as ShureListeningDevice
                    deviceProperties!!.ancLevel = ancLevelName(device.GetANCLevel())
                    deviceProperties!!.envModeLevel = device.GetAmbienceLevel()
                    deviceProperties!!.hearMyselfOnCalls = device.IsSideToneEnable()
                    deviceProperties!!.spatializer = spatializerName(device.GetSpatializedAudioMode())
                    deviceProperties!!.usbAudioMode =
                        if (device.GetUsbAudioMode() == ShureVanHalenDevice.USB_AUDIO_PROFILE.eNORMAL) "communication" else "hi_res_listening"
                    // Unlike onMultiPointChanged, there is no null case here: anything other than
                    // eDynamic, including null, is recorded as "Static".
                    deviceProperties!!.multiPoint =
                        when {
                            device.GetMultiPointProfile() == ShureVanHalenDevice.MULTIPOINT_PROFILE.eDynamic -> "Dynamic"
                            else -> {
                                "Static"
                            }
                        }

                    deviceProperties!!.whenToCharge = whenToChargeName(device.IsUsbChargingEnabled())
                    deviceProperties!!.customSlider = customSliderName(device.GetCustomSlider())
                    deviceProperties!!.promptsTonesVol =
                        volumeLevelName(device.GetAudioPromptVolumeLevel())
                    deviceProperties!!.promptsTonesLanguage =
                        promptLanguageName(device.GetAudioPromptLanguage())
                    // This type records its light as callLight, matching the call-light path in
                    // onBusyLightChanged.
                    deviceProperties!!.callLight = device.IsBusyLightEnabled()
                    deviceProperties!!.powerOffWaitTime =
                        autoPowerOffName(device.GetAutoPowerOffTime())
                    val allConfigurableSoundSettings = device.GetAllConfigurableSoundSettings()
                    if (deviceFeatureEnabler.canSupportV2PromptsTones()) {
                        updateSoundSettingsV2(allConfigurableSoundSettings)
                        deviceProperties!!.promptsTonesSoundsEnabled =
                            AnalyticsHelper.getSoundPosition(allConfigurableSoundSettings)
                    } else {
                        updateSoundSettings(allConfigurableSoundSettings)
                    }
                    reportDeviceOnline()
                } else {
                    (device as ShureVanHalenDevice)!!
                    // Non-Teams Van Halen variant; it records pause plus and leaves
                    // powerOffWaitTime unset.
                    deviceProperties = DeviceProperties()
                    deviceProperties!!.dirty = false
                    deviceProperties!!.model = device.GetModelName()
                    deviceProperties!!.packageVer = device.GetFirmwareVersion()
                    deviceProperties!!.hardwareId = AnalyticsHelper.getHwID(device)
                    deviceProperties!!.batteryLevel = AnalyticsHelper.getDeviceFuelGauge(device)
                    deviceProperties!!.device = device as ShureListeningDevice
                    deviceProperties!!.ancLevel = ancLevelName(device.GetANCLevel())
                    deviceProperties!!.envModeLevel = device.GetAmbienceLevel()
                    deviceProperties!!.hearMyselfOnCalls = device.IsSideToneEnable()
                    deviceProperties!!.pausePlus = device.IsPausePlusEnabled()
                    deviceProperties!!.spatializer = spatializerName(device.GetSpatializedAudioMode())
                    deviceProperties!!.usbAudioMode =
                        if (device.GetUsbAudioMode() == ShureVanHalenDevice.USB_AUDIO_PROFILE.eNORMAL) "communication" else "hi_res_listening"
                    deviceProperties!!.multiPoint =
                        when {
                            device.GetMultiPointProfile() == ShureVanHalenDevice.MULTIPOINT_PROFILE.eDynamic -> "Dynamic"
                            else -> {
                                "Static"
                            }
                        }

                    deviceProperties!!.whenToCharge = whenToChargeName(device.IsUsbChargingEnabled())
                    deviceProperties!!.customSlider = customSliderName(device.GetCustomSlider())
                    deviceProperties!!.promptsTonesVol =
                        volumeLevelName(device.GetAudioPromptVolumeLevel())
                    deviceProperties!!.promptsTonesLanguage =
                        promptLanguageName(device.GetAudioPromptLanguage())
                    deviceProperties!!.callLight = device.IsBusyLightEnabled()
                    val allConfigurableSoundSettings = device.GetAllConfigurableSoundSettings()
                    if (deviceFeatureEnabler.canSupportV2PromptsTones()) {
                        updateSoundSettingsV2(allConfigurableSoundSettings)
                        deviceProperties!!.promptsTonesSoundsEnabled =
                            AnalyticsHelper.getSoundPosition(allConfigurableSoundSettings)
                    } else {
                        updateSoundSettings(allConfigurableSoundSettings)
                    }
                    reportDeviceOnline()
                }
            }
        }
    }

    /**
     * Creates the MixPanel logger and registers it with the stored analytics opt-in preference
     *
     * @param context Context passed on to the logger registration
     */
    fun registerAnalytics(context: Context) {
        // The opt-in flag comes from the application's default shared preferences, not from the
        // context argument, and defaults to true when the key has never been written.
        val isAnalyticsEnabled =
            PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
                .getBoolean("is_analytics_enabled", true)
        // Replaces any earlier logger, so calling this again re-registers a new instance and later
        // events go to it.
        mixPanelAnalytics = MixPanelAnalytics()
        mixPanelAnalytics!!.register(context, isAnalyticsEnabled)
    }

    /**
     * Reports the current device properties as a "device online" event, if the device supports analytics
     */
    private fun reportDeviceOnline() {
        // Sends only when the device's enabler allows analytics and a logger has been registered;
        // otherwise the populated record is kept but nothing is reported.
        if (deviceFeatureEnabler.canSupportAnalytics()!!) {
            mixPanelAnalytics?.deviceOnline(deviceProperties.getDevicePropertiesMap())
        }
    }

    /**
     * Older prompts-and-tones mapping: each listed sound becomes an on/off flag, true for any
     * setting other than eOFF; a sound missing from the map leaves its field as it was, and sounds
     * not listed are ignored.
     */
    private fun updateSoundSettings(soundSettings: Map<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING>) {
        for ((key, value) in soundSettings) {
            when (key) {
                // For example an eLOW_BATTERY entry with eTONE sets promptsTonesLowBattery to
                // true, and one with eOFF sets it to false.
                CONFIGURABLE_SOUNDS.eLOW_BATTERY -> {
                    deviceProperties?.promptsTonesLowBattery =
                        value != CONFIGURABLE_SOUND_SETTING.eOFF
                }

                CONFIGURABLE_SOUNDS.ePOWER_ON -> {
                    deviceProperties?.promptsTonesPowerOnOff =
                        value != CONFIGURABLE_SOUND_SETTING.eOFF
                }

                CONFIGURABLE_SOUNDS.eCONNECTED -> {
                    deviceProperties?.promptsTonesBtDisconnected =
                        value != CONFIGURABLE_SOUND_SETTING.eOFF
                }

                CONFIGURABLE_SOUNDS.eANC_AMBIENCE_TOGGLE -> {
                    deviceProperties?.promptsTonesEnvMode =
                        value != CONFIGURABLE_SOUND_SETTING.eOFF
                }

                // The mute reminder is recorded only when the enabler supports it; on other
                // devices the entry is skipped and the field stays unset.
                CONFIGURABLE_SOUNDS.eMUTE_REMINDER -> {
                    if (deviceFeatureEnabler.canSupportMuteReminder()) {
                        deviceProperties?.promptsTonesMuteReminder =
                            value != CONFIGURABLE_SOUND_SETTING.eOFF
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * V2 mapping: like the older one, but the power-on prompt is recorded as its setting name, the
     * ambience toggle goes to the noise control events field, and mute, playback, answering call
     * and volume limit prompts are also recorded.
     */
    private fun updateSoundSettingsV2(soundSettings: Map<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING>) {
        for ((key, value) in soundSettings) {
            when (key) {
                CONFIGURABLE_SOUNDS.eLOW_BATTERY -> {
                    deviceProperties?.promptsTonesLowBattery =
                        value != CONFIGURABLE_SOUND_SETTING.eOFF
                }

                CONFIGURABLE_SOUNDS.ePOWER_ON -> {
                    // Exhaustive over the three settings with no else, so a new setting breaks the
                    // build until given a label; eVOICE is reported as "Prompt".
                    deviceProperties?.promptsTonesPowerOnOffButton = when (value) {
                        CONFIGURABLE_SOUND_SETTING.eVOICE -> "Prompt"
                        CONFIGURABLE_SOUND_SETTING.eTONE -> "Tone"
                        CONFIGURABLE_SOUND_SETTING.eOFF -> "Off"
                    }
                }

                CONFIGURABLE_SOUNDS.eCONNECTED -> {
                    deviceProperties?.promptsTonesBtDisconnected =
                        value != CONFIGURABLE_SOUND_SETTING.eOFF
                }

                CONFIGURABLE_SOUNDS.eANC_AMBIENCE_TOGGLE -> {
                    deviceProperties?.promptsTonesNoiseControlEvents =
                        value != CONFIGURABLE_SOUND_SETTING.eOFF
                }

                CONFIGURABLE_SOUNDS.eMUTE_REMINDER -> {
                    if (deviceFeatureEnabler.canSupportMuteReminder()) {
                        deviceProperties?.promptsTonesMuteReminder =
                            value != CONFIGURABLE_SOUND_SETTING.eOFF
                    }
                }

                // Mute and unmute share one field, so when both are in the map, whichever entry
                // the iteration reaches last sets the value: mute on and unmute off can give
                // either result depending on map order.
                CONFIGURABLE_SOUNDS.eMUTE, CONFIGURABLE_SOUNDS.eUN_MUTE -> {
                    deviceProperties?.promptsTonesMuteUnmute =
                        value != CONFIGURABLE_SOUND_SETTING.eOFF
                }

                // Recorded only where the enabler shows pause plus; otherwise the playback prompt
                // is skipped and the field stays unset.
                CONFIGURABLE_SOUNDS.ePLAY_BACK_ENTRY -> {
                    if (deviceFeatureEnabler.canShowPausePlus()) {
                        deviceProperties?.promptsTonesPlaybackEvents =
                            (value != CONFIGURABLE_SOUND_SETTING.eOFF)
                    }
                }

                CONFIGURABLE_SOUNDS.eANSWERING_CALL -> {
                    deviceProperties?.promptsTonesAnsweringCall =
                        value != CONFIGURABLE_SOUND_SETTING.eOFF
                }

                CONFIGURABLE_SOUNDS.eVOLUME_LIMIT -> {
                    deviceProperties?.promptsTonesVolumeLimitReached =
                        value != CONFIGURABLE_SOUND_SETTING.eOFF
                }

                else -> {
                }
            }
        }
    }

    /**
     * The event surface the rest of the app logs through; this class calls only register,
     * deviceOnline and exitDeviceSettings, while the others are reached through the logger
     * property.
     */
    interface Logger {
        /**
         * Called when the initial tutorial is viewed
         */
        fun initialTutorialViewed(skip: String, language: String)

        /**
         * Called when Shure products are browsed
         */
        fun browseShureProducts()

        /**
         * Called when a search is made
         */
        fun search()

        /**
         * Called when feedback is sent
         */
        fun sendFeedback()

        /**
         * Called when adding a device is clicked
         */
        fun addDeviceClicked(model: String)

        /**
         * Takes the device name and category as plain strings rather than the device object.
         */
        fun deviceConnected(deviceName: String, deviceCategory: String)

        /**
         * Called when the app is launched
         */
        fun applicationLaunched(locale: String, language: String)

        /**
         * Called when a firmware update is started
         */
        fun firmwareUpdateStarted(model: String, hardwareId: String, oldVersion: String, newVersion: String)

        /**
         * Called when a firmware update is completed
         */
        fun firmwareUpdateCompleted(model: String, hardwareId: String, oldVersion: String, newVersion: String)

        /**
         * Called when a firmware update is shown
         */
        fun firmwareUpdateShown(
            model: String,
            hardwareId: String,
            oldVersion: String,
            newVersion: String
        )

        /**
         * Takes the same model, hardware id and version strings as the other firmware update
         * callbacks, plus a free-form failure reason.
         */
        fun firmwareUpdateFailed(
            model: String,
            hardwareId: String,
            oldVersion: String,
            newVersion: String,
            failedReason: String
        )

        /**
         * Called when a device with changed settings disconnects
         */
        fun exitDeviceSettings(deviceProperties: Map<String, String>)

        /**
         * Called when device attributes are known
         */
        fun deviceOnline(deviceProperties: Map<String, String>)

        /**
         * Called when buttons are reset
         */
        fun buttonReset(model: String, packageVer: String, batteryLevel: String, hardwareId: String)

        /**
         * Called when device is factory reset
         */
        fun factoryReset(model: String, packageVer: String, batteryLevel: String, hardwareId: String)

        /**
         * Called when a support document is viewed
         */
        fun supportViewed(topicName: SupportGuide, source: SupportSource)

        /**
         * Called when track is played
         */
        fun trackPlayed(
            format: String,
            bitRate: Int,
            sampleRate: Int,
            bitDepth: Int,
            eqApplied: String,
            model: String
        )

        /**
         * Called when SWDEV is tapped
         */
        fun swDev()

        /**
         * Called when opted-in state is changed
         */
        fun optInState(status: Boolean, source: String)

        /**
         * Called when PDL is cleared
         */
        fun pdlCleared(model: String)

        /**
         * Registers the logger
         *
         * @param context Context used for the registration
         * @param isAnalyticsEnabled whether the current user opts into tracking or not
         */
        fun register(context: Context, isAnalyticsEnabled: Boolean)

        /**
         * Event names (EV_) and property keys (PARAM_) as plain strings; keeping them in the
         * interface's companion lets any Logger implementation use them without an instance.
         */
        companion object {
            const val EV_SEND_FEEDBACK = "send_feedback"
            const val EV_TRACK_PLAYED = "track_played"
            const val EV_SW_DEV = "swdev"
            const val EV_OPT_IN_STATE = "opt_in_state"
            const val EV_PDL_CLEARED = "pdl_cleared"

            //Properties
            const val PARAM_AUTO_POWER_ON_CASE_REMOVAL = "auto_power_on_case_removal"
            const val PARAM_BUSY_LIGHT = "busy_light"
            const val PARAM_BUTTON_DOUBLE_PRESS_MUTE = "button_double_press_mute"
            const val PARAM_ADJUST_VOL_WITH_BUTTONS = "adjust_vol_with_buttons"
            const val PARAM_MULTIPOINT = "multipoint"
            const val PARAM_BUTTON_L_PRESS_X1 = "button_l_press_x1"
            const val PARAM_BUTTON_L_PRESS_X2 = "button_l_press_x2"
            const val PARAM_BUTTON_L_PRESS_X3 = "button_l_press_x3"
            const val PARAM_BUTTON_R_PRESS_X1 = "button_r_press_x1"
            const val PARAM_BUTTON_R_PRESS_X2 = "button_r_press_x2"
            const val PARAM_BUTTON_R_PRESS_X3 = "button_r_press_x3"
            const val PARAM_CALL_BUTTON_PRESS_X2 = "call_button_press_x2"
            const val PARAM_CALL_BUTTON_PRESS_X3 = "call_button_press_x3"
            const val PARAM_POWER_OFF_WAIT_TIME = "power_off_wait_time"

            const val PARAM_EARPHONES_CONNECTED = "earphones_connected"
            const val PARAM_LOW_BATTERY_NOTIFICATION = "low_battery_notification"
            const val PARAM_PROMPTS_TONES_BT_DISCONNECTED = "prompts_tones_bt_disconnected"
            const val PARAM_PROMPTS_TONES_LOW_BATTERY = "prompts_tones_low_battery"
            const val PARAM_PROMPTS_TONES_POWER_ON_OFF = "prompts_tones_power_on_off"
            const val PARAM_PROMPTS_TONES_POWER_ON_OFF_BUTTON = "prompts_tones_power_on_off_button"
            const val PARAM_PROMPTS_TONES_ENV_MODE = "prompts_tones_env_mode"
            const val PARAM_PROMPTS_TONES_NOISE_CONTROL_EVENTS = "prompts_tones_noise_control_events"
            const val PARAM_PROMPTS_TONES_PLAYBACK_EVENTS = "prompts_tones_playback_events"
            const val PARAM_PROMPTS_TONES_MUTE_REMINDER = "prompts_tones_mute_reminder"
            const val PARAM_PROMPTS_TONES_MUTE_UNMUTE = "prompts_tones_mute_unmute"
            const val PARAM_PROMPTS_TONES_ANSWERING_CALL = "prompts_tones_answering_call"
            const val PARAM_PROMPTS_TONES_VOLUME_LIMIT_REACHED = "prompts_tones_volume_limit_reached"
            const val PARAM_PROMPTS_TONES_VOL = "prompts_tones_vol"
            const val PARAM_PROMPTS_TONES_LANGUAGE = "prompts_tones_language"
            const val PARAM_PROMPTS_TONES_SOUND = "prompts_tones_sound"
            const val PARAM_PROMPTS_TONES_SOUNDS_ENABLED = "prompts_tones_sounds_enabled"
            const val PARAM_ANC_LEVEL = "anc_level"
            const val PARAM_ENV_MODE = "env_mode"
            const val PARAM_ENV_MODE_LEVEL = "env_mode_level"
            const val PARAM_HEAR_MYSELF_ON_CALLS = "hear_myself_on_calls"

            const val PARAM_PAUSE_PLUS = "pause_plus"
            const val PARAM_SPATIALIZER = "spatializer"
            const val PARAM_USB_AUDIO_MODE = "usb_audio_mode"
            const val PARAM_WHEN_TO_CHARGE = "when_to_charge"
            const val PARAM_CUSTOM_SLIDER = "custom_slider"
            const val PARAM_CALL_LIGHT = "call_light"

            const val PARAM_NOISE_CONTROL = "noise_control"

            const val PARAM_MODEL = "model"
            const val PARAM_HARDWARE_ID = "hardware_id"
            const val PARAM_PACKAGE_VER = "package_ver"
            const val PARAM_BATTERY_LEVEL = "battery_level"
            const val PARAM_TOPIC_NAME = "topic_name"
            const val PARAM_SOURCE = "source"
            const val PARAM_BIT_RATE = "bit_rate"
            const val PARAM_BIT_DEPTH = "bit_depth"
            const val PARAM_FORMAT = "format"
            const val PARAM_SAMPLE_RATE = "sample_rate"
            const val EV_DEVICE_ONLINE = "device_online"
            const val EV_EXIT_DEVICE_SETTINGS = "exit_device_settings"
            const val EV_BUTTON_RESET = "button_reset"
            const val EV_FACTORY_RESET = "factory_reset"
            const val PARAM_OLD_VERSION = "old_version"
            const val PARAM_NEW_VERSION = "new_version"
            const val PARAM_LANGUAGE = "language"
            const val PARAM_SKIP = "skip"
            const val EV_APPLICATION_LAUNCHED = "application_launched"

            const val EV_FIRMWARE_UPDATE_SHOWN = "firmware_update_shown"
            const val EV_FIRMWARE_UPDATE_STARTED = "firmware_update_started"
            const val EV_FIRMWARE_UPDATE_COMPLETED = "firmware_update_completed"
            const val EV_FIRMWARE_UPDATE_FAILED = "firmware_update_failed"
            const val PARAM_FW_FAILED_REASON = "failed_reason"
            const val EV_ADD_DEVICE_CLICKED = "add_device_clicked"
            const val PARAM_LOCALE = "locale"
            const val PARAM_OPTED_IN = "opted_in"
            const val EV_BROWSE_SHURE_PRODUCTS = "browse_shure_products"

            const val EV_SEARCH = "search"
            const val EV_SUPPORT_VIEWED = "support_viewed"
            const val EV_TUTORIAL_VIEWED = "initial_tutorial_viewed"
            const val PARAM_EQ_APPLIED = "eq_applied"
        }
    }

}
