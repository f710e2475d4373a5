/*
 * Declares the contract that app screens use to read and change settings on connected listening
 * devices, along with the enums and callback interfaces passed across it. Most methods take the
 * target device as an argument rather than working on getActiveDevice implicitly. Settings come as
 * enable/disable/is groups or set/get pairs whose names do not always match, such as setAncValue
 * with getAncLevel. Changes come back through Listener, which extends DiscoveryListener,
 * ButtonConfigChangeListener and PromptToneChangeListener, so one implementer receives all of
 * them. Several enums carry an explicit Int index and map back through fromIndex.
 */
package com.galrera.listening.devices.main.model

import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import com.galrera.listening.devices.main.types.AncLevel
import java.util.Locale

interface DeviceManager {

    fun initDevice(shureListeningDevice: ShureListeningDevice)

    fun isPeerDisconnected(listeningDevice: ShureListeningDevice): Boolean

    /**
     * Returns a nullable device, so callers must handle the no-device case before passing the
     * result to the per-device methods below.
     */
    fun getActiveDevice(): ShureListeningDevice?

    fun registerListener(listener: Listener)

    /**
     * Takes the listener to remove. By contrast, removeReadyDeviceListener and
     * unregisterFwUpdateDisconnectListener take no argument, so they cannot single out one of
     * several registrations.
     */
    fun removeListener(listener: Listener)

    fun enableAutoPowerOff(listeningDevice: ShureListeningDevice)

    fun disableAutoPowerOff(listeningDevice: ShureListeningDevice)

    fun isAutoPowerOffEnabled(listeningDevice: ShureListeningDevice): Boolean

    /**
     * Accepts null as well as a value, and getAutoPowerOffTime can also return null, so a missing
     * time has to be handled on both sides.
     */
    fun setAutoPowerOffTime(
        listeningDevice: ShureListeningDevice,
        turnOffTime: ShureListeningDevice.AUTO_POWER_OFF_TIME?
    )
    /**
     * A separate setter from setAutoPowerOffTime with the same parameter types; its getter is
     * getTrueWirelessAutoPowerOffTime.
     */
    fun setTrueWirelessAutoPowerOffTime(
        listeningDevice: ShureListeningDevice,
        turnOffTime: ShureListeningDevice.AUTO_POWER_OFF_TIME?
    )

    fun getAutoPowerOffTime(listeningDevice: ShureListeningDevice):
            ShureListeningDevice.AUTO_POWER_OFF_TIME?

    fun getTrueWirelessAutoPowerOffTime(listeningDevice: ShureListeningDevice):
            ShureListeningDevice.AUTO_POWER_OFF_TIME?

    fun enableBusyLight(listeningDevice: ShureListeningDevice)

    /**
     * Has its own disable and query methods, kept apart from the enableBusyLight, disableBusyLight
     * and isBusyLightEnabled group.
     */
    fun enableChibiOrVhBusyLight(listeningDevice: ShureListeningDevice)

    fun disableBusyLight(listeningDevice: ShureListeningDevice)

    fun disableChibiOrVhBusyLight(listeningDevice: ShureListeningDevice)

    fun isBusyLightEnabled(listeningDevice: ShureListeningDevice): Boolean

    fun isChibiOrVhBusyLightEnabled(listeningDevice: ShureListeningDevice): Boolean

    fun getDeviceColor(listeningDevice: ShureListeningDevice): ShureListeningDevice.DEVICE_COLOR

    fun restoreDefaultSettings(shureListeningDevice: ShureListeningDevice)

    /**
     * The HFP mute option here and the phone-calls mute below are separate settings, each with its
     * own query, enable and disable methods.
     */
    fun isHFPMuteOptionEnabled(shureListeningDevice: ShureListeningDevice): Boolean

    fun enableHFPMuteOption(shureListeningDevice: ShureListeningDevice)

    fun disableHFPMuteOption(shureListeningDevice: ShureListeningDevice)

    fun isPhoneCallsMuteEnabled(listeningDevice: ShureListeningDevice): Boolean

    fun enablePhoneCallsMute(device: ShureListeningDevice)

    fun disablePhoneCallsMute(device: ShureListeningDevice)

    fun isVolumeRampEnabled(shureListeningDevice: ShureListeningDevice): Boolean

    fun enableVolumeRamp(shureListeningDevice: ShureListeningDevice)

    fun disableVolumeRamp(shureListeningDevice: ShureListeningDevice)

    /**
     * Accepts a null mode, while getUsbAudioMode is declared non-null. This USB_AUDIO_MODE is a
     * different type from the USB_AUDIO_PROFILE used by setVhUsbAudioMode.
     */
    fun setUsbAudioMode(listeningDevice: ShureListeningDevice, usbAudioMode: ShureHeadsetDevice.USB_AUDIO_MODE?)

    fun getUsbAudioMode(listeningDevice: ShureListeningDevice): ShureHeadsetDevice.USB_AUDIO_MODE

    /**
     * Its getter is getMode, not a name built from noise control; both use PLAYBACK_MODES.
     */
    fun setNoiseCtrlMode(
        listeningDevice: ShureListeningDevice,
        noiseCtrlMode: ShureHeadsetDevice.PLAYBACK_MODES
    )

    fun getMode(shureListeningDevice: ShureListeningDevice): ShureHeadsetDevice.PLAYBACK_MODES

    fun enableUsbCharging(listeningDevice: ShureListeningDevice)

    fun disableUsbCharging(listeningDevice: ShureListeningDevice)

    fun isUsbChargingEnabled(listeningDevice: ShureListeningDevice): Boolean

    /**
     * The parameter is named voicePromptVolumeLevel, and the same DeviceVolumeLevel type arrives
     * in Listener.onVoicePromptVolumeLevelChanged.
     */
    fun setVolumeLevel(
        shureListeningDevice: ShureListeningDevice,
        voicePromptVolumeLevel: DeviceVolumeLevel
    )

    fun getVolumeLevel(shureListeningDevice: ShureListeningDevice): DeviceVolumeLevel

    /**
     * Paired with getAncLevel; both use AncLevel, the same type Listener.onAncLevelChange reports.
     */
    fun setAncValue(shureListeningDevice: ShureListeningDevice, value: AncLevel)

    fun getAncLevel(shureListeningDevice: ShureListeningDevice): AncLevel

    fun isAncEnabled(shureListeningDevice: ShureListeningDevice): Boolean

    fun turnOnAmbience(shureListeningDevice: ShureListeningDevice)

    fun turnOffAmbience(shureListeningDevice: ShureListeningDevice)

    fun isAmbienceEnabled(shureListeningDevice: ShureListeningDevice): Boolean

    /**
     * Ambience level and value are plain Ints with no range fixed by this interface;
     * Listener.onAmbienceLevelChange delivers the same Int.
     */
    fun getAmbienceLevel(shureListeningDevice: ShureListeningDevice): Int

    fun setAmbienceValue(shureListeningDevice: ShureListeningDevice, value: Int)

    fun getBatteryPercent(shureListeningDevice: ShureListeningDevice): Int

    fun isCharging(shureListeningDevice: ShureListeningDevice): Boolean

    /**
     * The matching getter is getLowBatteryPromptMode. Listener.onLowBatteryPromptChange reports
     * this value without naming a device.
     */
    fun setDeviceLowBatteryPrompt(
        shureListeningDevice: ShureListeningDevice,
        lowBatteryPrompt: DeviceLowBatteryPrompt
    )

    fun getLowBatteryPromptMode(shureListeningDevice: ShureListeningDevice): DeviceLowBatteryPrompt

    fun setDeviceSoundPromptMode(
        shureListeningDevice: ShureListeningDevice,
        deviceSoundPromptMode: DeviceSoundPromptMode
    )

    fun setDeviceLanguage(shureListeningDevice: ShureListeningDevice, language: DeviceLanguage)

    fun getDeviceSoundPromptMode(shureListeningDevice: ShureListeningDevice): DeviceSoundPromptMode

    fun getDeviceLanguage(shureListeningDevice: ShureListeningDevice): DeviceLanguage

    /**
     * Gives the offered languages as a List of DeviceLanguage; the enum's toString turns each into
     * a display form such as French.
     */
    fun getSupportedLanguages(listeningDevice: ShureListeningDevice): List<DeviceLanguage>

    /**
     * Distinct from isAutoPowerOffEnabled. Its setter is setAutoPowerStatus, which takes a Boolean
     * instead of separate enable and disable methods, and Listener.onAutoPowerStatus reports the
     * same flag.
     */
    fun isAutoPowerEnabled(listeningDevice: ShureListeningDevice): Boolean

    fun setAutoPowerStatus(
        shureListeningDevice: ShureListeningDevice,
        autoPowerStatus: Boolean
    )

    fun getDeviceMinimumBatteryLevel(listeningDevice: ShureListeningDevice): Int

    /**
     * Listener.onAudioCodecChanged reports changes with the same Codec type.
     */
    fun getAudioCodec(shureListeningDevice: ShureListeningDevice): Codec

    fun registerFwUpdateDisconnectListener(listener: FwUpdateDisconnectListener)

    /**
     * Takes no listener, unlike removeListener and removeDiscoveryListener.
     */
    fun unregisterFwUpdateDisconnectListener()

    fun isPausePlusEnabled(listeningDevice: ShureListeningDevice): Boolean

    fun getTwsModuleType(listeningDevice: ShureListeningDevice): TwsModuleType

    fun getActiveMicModule(listeningDevice: ShureListeningDevice): ShureTruewirelessDevice.ACTIVE_MIC_MODULE

    /**
     * Left and right batteries each have their own getter and their own Listener callback, and
     * each callback carries a percentage with a charging flag.
     */
    fun getRightBatteryPercent(shureListeningDevice: ShureListeningDevice): Int

    fun getLeftBatteryPercent(shureListeningDevice: ShureListeningDevice): Int

    /**
     * Returns every sound setting at once as a MutableMap keyed by CONFIGURABLE_SOUNDS.
     * getConfigurableSoundSetting reads a single entry and may return null.
     */
    fun getAllConfigurableSoundSettings(listeningDevice: ShureListeningDevice):
            MutableMap<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING>

    fun getConfigurableSoundSetting(
        listeningDevice: ShureListeningDevice,
        configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS
    ): ShureListeningDevice.CONFIGURABLE_SOUND_SETTING?

    fun setConfigurableSoundSetting(
        listeningDevice: ShureListeningDevice,
        configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS,
        soundSetting: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
    )

    /**
     * Returns a HashSet, so entries that are equal under equals appear once and iteration order is
     * unspecified.
     */
    fun getConnectedDeviceList(): HashSet<Device>

    /**
     * The getter for this A2DP mapping is getButtonPressConfig, whose name lacks A2DP. HFP uses
     * setHFPButtonConfig with getHFPButtonPressConfig, and both getters may return null.
     */
    fun setA2DPButtonConfig(
        shureListeningDevice: ShureListeningDevice,
        buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE,
        buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS
    )

    fun getButtonPressConfig(
        shureListeningDevice: ShureListeningDevice,
        buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE
    ): ShureListeningDevice.BUTTON_PRESS_ACTIONS?

    fun setHFPButtonConfig(
        shureListeningDevice: ShureListeningDevice,
        buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE,
        buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS
    )

    fun getHFPButtonPressConfig(
        shureListeningDevice: ShureListeningDevice,
        buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE
    ): ShureListeningDevice.BUTTON_PRESS_ACTIONS?

    fun resetAllCustomButtonConfig(shureListeningDevice: ShureListeningDevice)

    fun clearPDL(shureListeningDevice: ShureListeningDevice)

    fun getEarphoneModelConnected(shureListeningDevice: ShureListeningDevice):
            ShureTelstarDevice.EARPHONE_DRIVER_MODEL

    fun setEarphoneModelConnected(
        shureListeningDevice: ShureListeningDevice,
        earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL
    )

    /**
     * getEarphoneModelConnected is declared non-null, so this separate Boolean check is how
     * callers ask about the undefined case. Listener.onEarphoneDriverModelChange, by contrast, may
     * pass null.
     */
    fun isEarphoneModelUndefined(shureListeningDevice: ShureListeningDevice): Boolean

    fun onUpdateStarted(listeningDevice: ShureListeningDevice)

    fun onDeviceUpdated(listeningDevice: ShureListeningDevice)

    fun onUpdateError(shureListeningDevice: ShureListeningDevice)

    fun stopDevice(device: ShureListeningDevice)

    /**
     * Both firmware version getters return a non-null String.
     */
    fun getPeerFwVersion(listeningDevice: ShureListeningDevice): String

    fun getPrimFwVersion(listeningDevice: ShureListeningDevice): String

    /**
     * isPausePlusEnabled and isPausePlusActive are two separate queries. Only this one is grouped
     * with enablePausePlus and disablePausePlus.
     */
    fun isPausePlusActive(listeningDevice: ShureListeningDevice): Boolean

    fun enablePausePlus(listeningDevice: ShureListeningDevice)

    fun disablePausePlus(listeningDevice: ShureListeningDevice)

    fun registerDiscoveryListener(listener: DiscoveryListener)

    fun removeDiscoveryListener(listener: DiscoveryListener)

    /**
     * Accepts a null device, unlike most per-device methods here.
     */
    fun onFwDialogDismissed(shureListeningDevice: ShureListeningDevice?)

    fun onDestroy()

    fun exitPropertyScreen()

    fun registerReadyDeviceListener(listener: ReadyDeviceListener)

    /**
     * Like unregisterFwUpdateDisconnectListener, it takes no listener.
     */
    fun removeReadyDeviceListener()

    fun checkForConnectedDevices()

    fun isActiveDeviceRemovedFromList(device: ShureListeningDevice): Boolean

    fun enableHearMyselfOnCalls(listeningDevice: ShureListeningDevice)

    fun disableHearMyselfOnCalls(listeningDevice: ShureListeningDevice)

    fun isHearMyselfOnCallsEnabled(listeningDevice: ShureListeningDevice): Boolean

    fun getCustomSliderMode(listeningDevice: ShureListeningDevice): CUSTOMIZED_SLIDER_MODE

    fun setCustomSliderMode(listeningDevice: ShureListeningDevice, customSliderMode: CUSTOMIZED_SLIDER_MODE)

    /**
     * Only a getter exists for the position; changes arrive through
     * Listener.onSliderPositionChanged.
     */
    fun getCustomSliderPosition(listeningDevice: ShureListeningDevice): CUSTOMIZED_SLIDER_POSITION

    /**
     * Takes one of the four EQ_BANK_NO banks. selectedSliderEqPreset and
     * Listener.onPresetInfoUpdate use the same bank type together with a Preset.
     */
    fun getEqName(listeningDevice: ShureListeningDevice, bankNumber: EQ_BANK_NO): String

    fun selectedSliderEqPreset(device: ShureListeningDevice, bankNumber: EQ_BANK_NO, preset: Preset)

    fun getSpatializedAudioMode(listeningDevice: ShureListeningDevice): SpatializedAudioMode

    fun setSpatializedAudioMode(listeningDevice: ShureListeningDevice, mode: SpatializedAudioMode)

    /**
     * Listener.onMultiPointModeChanged reports this mode with the same MULTI_POINT_PROFILE type.
     */
    fun getVhMultiPointMode(listeningDevice: ShureListeningDevice): MULTI_POINT_PROFILE

    fun setVhMultiPointMode(listeningDevice: ShureListeningDevice, multiPointMode: MULTI_POINT_PROFILE)

    fun getVhUsbAudioMode(listeningDevice: ShureListeningDevice): USB_AUDIO_PROFILE

    fun setVhUsbAudioMode(listeningDevice: ShureListeningDevice, usbAudioMode: USB_AUDIO_PROFILE)

    /**
     * Listener.onUsbHiresActiveModeChanged reports the same Boolean status.
     */
    fun getUsbHiResAudioActiveModeStatus(listeningDevice: ShureListeningDevice): Boolean

    fun loadTw2PromptsAndTones(device: ShureListeningDevice)

    fun loadVHPromptsNTones(device: ShureListeningDevice)

    enum class Codec(val index: Int) {

        // Indices run 0 to 9 in declaration order, so each equals its ordinal. They must stay
        // unique, because fromIndex returns the first constant with a matching index.
        UNKNOWN(0),
        SBC(1),
        MP3(2),
        AAC(3),
        FAST_STREAM(4),
        aptX(5),
        aptX_HD(6),
        aptX_LL(7),
        LDAC(8),
        aptX_ADAPTIVE(9);

        companion object {
            /**
             * first throws NoSuchElementException when no constant has the index, for example
             * fromIndex(10); it never returns null.
             */
            fun fromIndex(value: Int) = values().first { it.index == value }
        }
    }

    enum class DeviceSoundPromptMode(val index: Int) {
        OFF(0),
        VOICE(1),
        TONE(2);

        companion object {
            /**
             * Uses the same first-match lookup as Codec.fromIndex: fromIndex(2) gives TONE, and
             * only 0, 1 and 2 resolve.
             */
            fun fromIndex(value: Int) = values().first { it.index == value }
        }
    }

    enum class DeviceLowBatteryPrompt(val index: Int) {
        PROMPT_15_MINS(0),
        PROMPT_ONCE(1),
        NEVER_PROMPT(2);

        companion object {
            /**
             * fromIndex(1) gives PROMPT_ONCE, and only 0 to 2 resolve.
             */
            fun fromIndex(value: Int) = values().first { it.index == value }
        }
    }

    enum class DeviceVolumeLevel(val index: Int) {
        LOW(0), MEDIUM(1), HIGH(2);

        companion object {
            /**
             * fromIndex(0) gives LOW and fromIndex(2) gives HIGH; the indices follow declaration
             * order.
             */
            fun fromIndex(value: Int) = values().first { it.index == value }
        }
    }

    /**
     * Indices 0 to 10 follow alphabetical order and ENGLISH_MALE takes 11, so fromIndex(11) gives
     * ENGLISH_MALE and 12 matches nothing.
     */
    enum class DeviceLanguage(val index: Int) {
        CHINESE(0),
        DUTCH(1),
        ENGLISH(2),
        FRENCH(3),
        GERMAN(4),
        ITALIAN(5),
        JAPANESE(6),
        KOREAN(7),
        PORTUGUESE(8),
        RUSSIAN(9),
        SPANISH(10),
        ENGLISH_MALE(11);

        companion object {
            fun fromIndex(value: Int) = values().first { it.index == value }
        }

        /**
         * Keeps the first character of name and lowercases the rest with Locale.ROOT, so the
         * result does not depend on the device locale. ENGLISH becomes English and ENGLISH_MALE
         * becomes English_male, with the underscore kept. valueOf still expects the upper-case
         * name, not this text.
         */
        override fun toString(): String {
            return this.name.substring(0, 1) + this.name.substring(1).lowercase(Locale.ROOT)
        }
    }

    /**
     * Unlike the other indexed enums here it has no fromIndex, so turning an Int back into a
     * constant needs its own lookup.
     */
    enum class TwsModuleType(val index: Int) {
        eLEFT(0),
        eRIGHT(1),

    }

    /**
     * The app's side of the VH slider, EQ bank, multipoint, spatial audio and USB audio values;
     * VanHalenDevice and VanHalenListener convert them to and from the device's own enums.
     */
    enum class CUSTOMIZED_SLIDER_MODE { eDEFAULT, eANC_MODES, eSPATIALIZER, eEQUALIZER }

    enum class CUSTOMIZED_SLIDER_POSITION { eTOP, eMIDDLE, eBOTTOM }

    enum class EQ_BANK_NO { EQ_BANK_1, EQ_BANK_2, EQ_BANK_3, EQ_BANK_4 }

    enum class MULTI_POINT_PROFILE { eStatic, eDynamic }

    /**
     * Cinema, music and podcast each have an ON and an OFF constant, and together with eALL_OFF
     * this gives seven values.
     */
    enum class SpatializedAudioMode {
        eALL_OFF,
        eCINEMA_EMULATION_ON,
        eCINEMA_EMULATION_OFF,
        eMUSIC_EMULATION_ON,
        eMUSIC_EMULATION_OFF,
        ePODCAST_EMULATION_ON,
        ePODCAST_EMULATION_OFF
    }

    enum class USB_AUDIO_PROFILE { eNORMAL, eHIGH }

    /**
     * What the VH customizable slider currently does, by slider mode and, within it, the active
     * setting.
     */
    enum class CUSTOMSLIDER_MODE {
        eOFF,
        eDEFAULT_PRESET_WITH_NONE,
        eDEFAULT_PRESET_WITH_ANC,
        eDEFAULT_PRESET_WITH_ENVIRONMENT,
        eANC_PRESET_WITH_LIGHT_ANC,
        eANC_PRESET_WITH_MAX_ANC,
        eANC_PRESET_WITH_MAXANC_PLUS_ENV,
        eSPATIALIZER_PRESET_WITH_MUSIC,
        eSPATIALIZER_PRESET_WITH_CINEMA,
        eSPATIALIZER_PRESET_WITH_PODCAST,
        eEQ_PRESET
    }

    /**
     * The device may be null, and the callback must return a Boolean, unlike the Unit callbacks
     * elsewhere.
     */
    interface FwUpdateDisconnectListener {
        fun onDeviceDisconnected(device: ShureListeningDevice?): Boolean
    }

    /**
     * Covers one, several or no devices found, plus scan completion and disconnection; Listener
     * inherits all five callbacks.
     */
    interface DiscoveryListener {
        fun onDeviceFound(device: ShureListeningDevice)
        fun onScanComplete()
        fun onDeviceDisconnected(device: ShureListeningDevice)
        fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>)
        fun onNoDevicesFound()
    }

    /**
     * An implementer must supply every callback declared here plus all those of the three parent
     * interfaces.
     */
    interface Listener : DiscoveryListener, ButtonConfigChangeListener,
        PromptToneChangeListener {

        /**
         * Has the same signature as ReadyDeviceListener.onDeviceReady, so a class implementing
         * both interfaces writes one override that serves both.
         */
        fun onDeviceReady(device: ShureListeningDevice)
        fun onChargerStatusChange(device: ShureListeningDevice, charging: Boolean)
        /**
         * This callback and several others, such as onBatteryLevelChange, carry no device, so the
         * receiver cannot tell from the arguments which device changed.
         */
        fun onLowBatteryPromptChange(freq: DeviceLowBatteryPrompt)
        fun onPausePlusModeActive()
        fun onBatteryLevelChange(percentage: Int, charging: Boolean)
        fun onAudioCodecChanged(codec: Codec)
        fun onUsbChargingStatusChanged(isCharging: Boolean)
        fun onEqStatusChanged(isEnabled: Boolean)
        fun onVoicePromptVolumeLevelChanged(voicePromptVolumeLevel: DeviceVolumeLevel)
        fun onAncLevelChange(value: AncLevel)
        fun onAmbienceLevelChange(value: Int)
        fun onAmbienceTurnedOn(device: ShureListeningDevice)
        /**
         * The ambience-off, ambience-ANC-off and ANC-on callbacks get only the device type,
         * whereas onAmbienceTurnedOn gets the device itself.
         */
        fun onAmbienceTurnedOff(deviceType: ShureListeningDevice.ShureListeningDeviceType)
        fun onAmbienceAncOff(deviceType: ShureListeningDevice.ShureListeningDeviceType)
        fun onAncTurnedOn(deviceType: ShureListeningDevice.ShureListeningDeviceType)
        fun onInvalidPlaybackMode()
        fun onAutoPowerStatus(enable: Boolean)
        fun onLeftBatteryLevelChange(percentage: Int, charging: Boolean)
        fun onRightBatteryLevelChange(percentage: Int, charging: Boolean)
        /**
         * The model may be null, so receivers must handle that case.
         */
        fun onEarphoneDriverModelChange(earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL?)
        fun onPeerDisconnected(device: ShureListeningDevice)
        fun onPeerConnected(device: ShureListeningDevice)
        fun onMultiPointModeChanged(multiPointMode: MULTI_POINT_PROFILE)
        fun onSliderPositionChanged(customizedSliderPosition: CUSTOMIZED_SLIDER_POSITION)
        fun onPresetInfoUpdate(bankNumber: EQ_BANK_NO, preset: Preset)
        fun onUsbAudioQualityChanged(usbAudioProfile: USB_AUDIO_PROFILE)
        fun onUsbHiresActiveModeChanged(status: Boolean)
        fun onVhPausePlusStatusActive()
        fun onLoadNewVHPromptsAndTones(listeningDevice: ShureListeningDevice)
        fun onLoadOldVHPromptsAndTones(listeningDevice: ShureListeningDevice)
        fun onTw2DevicePromptsAndTonesV1(listeningDevice: ShureListeningDevice)
        fun onTw2DevicePromptsAndTonesV2(listeningDevice: ShureListeningDevice)
        fun onTimeOutError()
    }

    interface ButtonConfigChangeListener {
        /**
         * Both the press type and the action may be null, so receivers must check each before use;
         * the HFP callback below has the same rule.
         */
        fun onA2DPBtnConfigChange(
            buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE?,
            buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?
        )

        fun onCustomBtnConfigRestored()
        fun onHFPBtnConfigChange(
            buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE?,
            buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?
        )

        /**
         * The nullable Boolean gives three cases: true, false and null.
         */
        fun onHFPMuteUnMuteStatusChanged(isMute: Boolean?)
        fun onVolumeRampStatusChanged(isEnabled: Boolean?)
    }

    interface PromptToneChangeListener {
        /**
         * Both the sound and its setting may be null.
         */
        fun onConfigurableSoundSettingChange(
            promptTone: ShureListeningDevice.CONFIGURABLE_SOUNDS?,
            promptToneConfig: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING?
        )
    }

    interface ReadyDeviceListener {
        fun onDeviceReady(device: ShureListeningDevice)
    }

    /**
     * Stands apart from Listener. onActiveBtAudioDeviceFound passes the device address as a plain
     * String.
     */
    interface AudioDeviceScanListener {

        fun onAudioSourceChanged()
        fun onActiveBtAudioDeviceFound(deviceAddress: String)
    }
}
