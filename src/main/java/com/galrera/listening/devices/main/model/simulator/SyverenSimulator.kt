/*
 * Simulates a true-wireless earphone pair in memory, so the app's device screens can run without
 * hardware. A few settings (ambience on/off and level, auto power, and the prompt volume,
 * language, type and low-battery mode) are kept in private fields. Each setter stores the new
 * value, then synchronously calls the single registered listener on the caller's thread. The
 * getters return those fields or fixed values. The start call schedules work on the main thread
 * one second later, and no listener notifications are sent until a listener is registered.
 */
package com.galrera.listening.devices.main.model.simulator

import android.os.Handler
import android.os.Looper
import app.progress.TaskDispatcher
import com.galrera.interfaces.FirmwareUpdater
import com.galrera.interfaces.HwEqControllerV2
import com.galrera.interfaces.InterfaceId
import com.galrera.interfaces.ShureBTDeviceListener
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureSyverenDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.interfaces.TelstarDeviceListener
import com.galrera.listening.devices.firmware.model.simulator.FirmwareUpdaterSimulator

/**
 * Any listener passed to RegisterListener must also implement TelstarDeviceListener. Every
 * notifying setter casts to that type, and a non-null listener of another type makes the cast
 * throw ClassCastException after the field has already been updated.
 */
class SyverenSimulator : ShureSyverenDevice {
    /**
     * Bound to the main looper, so work posted by Start runs on the UI thread whatever thread
     * calls Start.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds at most one listener. A null value makes every notifying setter skip its callback,
     * because the nullable cast yields null and the safe call does nothing.
     */
    internal var listener: ShureBTDeviceListener? = null

    private var autoPowerEnabled = false
    /**
     * Starts true, so IsAmbienceEnabled reports ambience on before any call. It changes only
     * through EnableAmbience and DisableAmbience, and the level in ambienceLevel is kept apart
     * from it.
     */
    private var ambienceEnabled = true
    /**
     * No range check is applied. SetAmbienceLevel stores and reports whatever integer it gets,
     * including negative values.
     */
    private var ambienceLevel = 0

    private val audioCodec = ShureListeningDevice.AudioCodec.eLDAC

    private var audioPromptVolumeLevel = ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
    private var audioPromptLanguage = ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eENGLISH
    private var audioPrompt = ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_VOICE
    private var lowBatteryPromptMode = ShureTruewirelessDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE

    private val interfaceId = InterfaceIdSimulator()

    /**
     * The same instance is returned by both GetFirmwareUpdater and GetSingleDevTestFwUpdater, so
     * state changed through one is seen through the other.
     */
    private val firmwareUpdater = FirmwareUpdaterSimulator()

    override fun resetToFactoryDefaults() {}

    override fun GetPeerMacAddress(): String {
        return "00:00:00:01"
    }

    override fun DisableVolumeRamp() {}

    override fun GetDeviceType(): ShureListeningDevice.ShureListeningDeviceType {
        return ShureListeningDevice.ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE
    }

    override fun GetBatteryType(): ShureTruewirelessDevice.BATTERY_TYPE? {
        return null
    }

    override fun GetDeviceMACAddress(): String {
        return "00:00:00:00:00:00"
    }

    override fun GetName(): String {
        return "AONIC FREE"
    }

    override fun SetDeviceColor(color: ShureListeningDevice.DEVICE_COLOR?) {
        TODO("Not yet implemented")
    }

    override fun GetDeviceColor(): ShureListeningDevice.DEVICE_COLOR {
        TODO("Not yet implemented")
    }

    override fun GetModelName(): String {
        return "AONIC FREE"
    }

    override fun GetSerialNumber(): String {
        return "SYVEREN_SERIAL_NO"
    }

    override fun GetMacAddress(): String {
        return "00:00:00:00:00:00"
    }

    override fun GetRssi(): Int {
        return 0
    }

    override fun DisableHFPMuteOption() {}

    /**
     * Reports through onAutoPowerStatus, unlike the auto-power-off methods, which are no-ops and
     * leave IsAutoPowerOffEnabled false.
     */
    override fun DisableAutoPower() {
        autoPowerEnabled = false
        // The nullable cast turns a missing listener into null instead of throwing. That lets the
        // safe call on the next line skip the notification when no listener is registered.
        val listener = this.listener as TelstarDeviceListener?
        listener?.onAutoPowerStatus(false)
    }

    /**
     * The fixed answers here agree with each other: this module is the right one and primary, the
     * active microphone is right, and the peer is reported as connected.
     */
    override fun GetTwsModuleType(): ShureTruewirelessDevice.TWS_MODULE_TYPE {
        return ShureTruewirelessDevice.TWS_MODULE_TYPE.eRIGHT
    }

    override fun IsBusyLightEnabled(): Boolean {
        TODO("Not yet implemented")
    }

    override fun GetActiveMicModule(): ShureTruewirelessDevice.ACTIVE_MIC_MODULE =
        ShureTruewirelessDevice.ACTIVE_MIC_MODULE.eRIGHT

    override fun IsHFPMuteOptionEnabled(): Boolean {
        return false
    }

    override fun IsVolumeRampEnabled(): Boolean {
        return false
    }

    override fun DisableBusyLight() {}

    override fun GetHFPButtonPressConfig(action: ShureListeningDevice.BUTTON_PRESS_TYPE?): ShureListeningDevice.BUTTON_PRESS_ACTIONS =
        ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNO_ACTION

    override fun getClassicDeviceState(): ShureListeningDevice.CLASSIC_DEVICE_STATE {
        return ShureListeningDevice.CLASSIC_DEVICE_STATE.eCONNECTED
    }

    override fun GetA2DPButtonPressConfig(action: ShureListeningDevice.BUTTON_PRESS_TYPE?): ShureListeningDevice.BUTTON_PRESS_ACTIONS {
        return ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNO_ACTION
    }

    /**
     * Clears the stored listener whatever argument is passed, even when it differs from the
     * registered one.
     */
    override fun RemoveListener(listener: ShureBTDeviceListener?) {
        this.listener = null
    }

    /**
     * The mode is stored before the callback, so a listener that calls GetLowBatteryPromptMode
     * from inside onLowBatteryPromptChange already sees the new value.
     */
    override fun SetLowBatteryPromptMode(batteryMode: ShureTruewirelessDevice.LOW_BATTERY_PROMPT) {
        this.lowBatteryPromptMode = batteryMode
        val listener = this.listener as TelstarDeviceListener?
        listener?.onLowBatteryPromptChange(batteryMode)
    }

    override fun GetTwsRole(): ShureTruewirelessDevice.TWS_ROLE {
        return ShureTruewirelessDevice.TWS_ROLE.ePRIMARY_ROLE
    }

    override fun getPeerConnectionStatus(): ShureTruewirelessDevice.PEER_CONNECTION_STATE =
        ShureTruewirelessDevice.PEER_CONNECTION_STATE.eCONNECTED

    /**
     * The left and right charge levels are fixed and differ on purpose to show two bud levels.
     * Neither value changes over time.
     */
    override fun GetLeftFuelGaugePercentageLevel(): Int {
        return 60
    }

    override fun GetRightFuelGaugePercentageLevel(): Int {
        return 100
    }

    override fun IsPausePlusEnabled(): Boolean {
        return false
    }

    override fun GetInterfaceId(): InterfaceId {
        return interfaceId
    }

    override fun ResetAllCustomButtonConfig() {}

    override fun Stop() {}

    override fun DisableAutoPowerOff() {}

    override fun GetAudioPrompt(): ShureTruewirelessDevice.AudioPrompt {
        return audioPrompt
    }

    override fun EnableBusyLight() {
        TODO("Not yet implemented")
    }

    override fun GetHwEqControllerV2(): HwEqControllerV2 =
        throw NotImplementedError("An operation is not implemented: Not yet implemented")

    /**
     * Returns a new zero-length array on each call, so callers can't alter any shared value
     * through it.
     */
    override fun GetDcid(): ByteArray {
        return byteArrayOf()
    }

    override fun GetAutoPowerOffTime(): ShureListeningDevice.AUTO_POWER_OFF_TIME {
        return ShureListeningDevice.AUTO_POWER_OFF_TIME.eNEVER
    }

    /**
     * Replaces any earlier listener rather than adding to a list. Only the most recent
     * registration gets callbacks.
     */
    override fun RegisterListener(listener: ShureBTDeviceListener?) {
        this.listener = listener
    }

    override fun EnablePeerDiscovery() {}

    override fun EnablePausePlus() {}

    override fun GetAudioCodec(): ShureListeningDevice.AudioCodec {
        return audioCodec
    }

    /**
     * The dispatcher is built with this simulator and the value 27, then posted with a 1000 ms
     * delay. It therefore runs on the main thread about one second after Start returns, and each
     * call to Start queues another run.
     */
    override fun Start() {
        handler.postDelayed(
            TaskDispatcher(
                this,
                27
            ), 1000
        )
    }

    override fun SetA2DPCustomButtonPressConfig(
        action: ShureListeningDevice.BUTTON_PRESS_TYPE?,
        buttonPressConfig: ShureListeningDevice.BUTTON_PRESS_ACTIONS?
    ) {
    }

    override fun GetSingleDevTestFwUpdater(): FirmwareUpdater {
        return firmwareUpdater
    }

    /**
     * Creates a new empty map per call, so there are no configurable sounds to list, and nothing
     * SetConfigurableSoundSetting does changes this result.
     */
    override fun GetAllConfigurableSoundSettings(): Map<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING> {
        return mutableMapOf()
    }

    override fun GetFirmwareUpdater(): FirmwareUpdater {
        return firmwareUpdater
    }

    override fun GetAmbienceLevel(): Int {
        return ambienceLevel
    }

    /**
     * Stores the level first, so GetAudioPromptVolumeLevel matches the value passed to
     * onVoicePromptVolumelevelChange.
     */
    override fun SetAudioPromptVolumeLevel(level: ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL) {
        this.audioPromptVolumeLevel = level
        val listener = this.listener as TelstarDeviceListener?
        listener?.onVoicePromptVolumelevelChange(level)
    }

    override fun GetSupportedLanguages(): Map<ShureListeningDevice.AUDIO_PROMPT_LANGUAGE, Boolean> {
        return mutableMapOf()
    }

    override fun ResetConfigurableSoundToDefault() {}

    override fun clearPDL() {}

    /**
     * Turning ambience off is reported as the all-off playback mode, not as a level change, and
     * ambienceLevel keeps its last value.
     */
    override fun DisableAmbience() {
        ambienceEnabled = false
        val listener = this.listener as TelstarDeviceListener?
        listener?.onPlaybackModeChange(ShureTruewirelessDevice.PLAYBACK_MODES.eALL_OFF)
    }

    /**
     * The chosen time is ignored, so GetAutoPowerOffTime keeps returning never.
     */
    override fun SetAutoPowerOffTime(onTime: ShureListeningDevice.AUTO_POWER_OFF_TIME?) {
    }

    override fun IsAutoPowerEnabled(): Boolean {
        return autoPowerEnabled
    }

    override fun GetROFsVersion(): String {
        return "1.3.10.0"
    }

    override fun EnableHFPMuteOption() {}

    override fun GetFirmwareVersion(): String {
        return "1.0.15.0"
    }

    override fun GetAudioPromptVolumeLevel(): ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL {
        return audioPromptVolumeLevel
    }

    override fun DisablePausePlus() {}

    override fun IsAutoPowerOffEnabled(): Boolean {
        return false
    }

    override fun GetPeerFirmwareVersion(): String {
        return "1.0.15.0"
    }

    override fun SetBatteryType(batteryType: ShureTruewirelessDevice.BATTERY_TYPE?) {
    }

    override fun GetAllHFPCustomButtonPressConfig(): Map<ShureListeningDevice.BUTTON_PRESS_TYPE, ShureListeningDevice.BUTTON_PRESS_ACTIONS> {
        return emptyMap()
    }

    override fun SetHFPCustomButtonPressConfig(
        action: ShureListeningDevice.BUTTON_PRESS_TYPE?,
        buttonPressConfig: ShureListeningDevice.BUTTON_PRESS_ACTIONS?
    ) {
    }

    override fun GetAllA2DPCustomButtonPressConfig(): Map<ShureListeningDevice.BUTTON_PRESS_TYPE, ShureListeningDevice.BUTTON_PRESS_ACTIONS> {
        return emptyMap()
    }

    override fun IsHwEqSupported(): Boolean {
        return false
    }

    override fun GetLowBatteryPromptMode(): ShureTruewirelessDevice.LOW_BATTERY_PROMPT {
        return lowBatteryPromptMode
    }

    override fun IsAmbienceEnabled(): Boolean {
        return ambienceEnabled
    }

    override fun EnableAutoPowerOff() {}

    /**
     * Mirrors DisableAutoPower: the flag becomes true, and onAutoPowerStatus(true) goes out when a
     * listener is registered.
     */
    override fun EnableAutoPower() {
        autoPowerEnabled = true
        val listener = this.listener as TelstarDeviceListener?
        listener?.onAutoPowerStatus(true)
    }

    override fun EnableVolumeRamp() {}

    override fun IsPeerDiscoveryEnabled(): Boolean {
        return false
    }

    override fun SetConfigurableSoundSetting(
        configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS?,
        configurableSoundSetting: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING?
    ) {
    }

    override fun DisablePeerDiscovery() {}

    override fun GetAudioPromptLanguage(): ShureListeningDevice.AUDIO_PROMPT_LANGUAGE {
        return audioPromptLanguage
    }

    /**
     * The prompt is stored whichever callback follows, so GetAudioPrompt always returns the last
     * value set.
     */
    override fun SetAudioPrompt(prompt: ShureTruewirelessDevice.AudioPrompt) {
        this.audioPrompt = prompt
        // Only the tone value is checked. Every other AudioPrompt value, voice included, falls to
        // the else branch and fires onVoicePromptEnabled.
        if (prompt == ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_TONE) {
            val listener = this.listener as TelstarDeviceListener?
            listener?.onTonePromptEnabled()
        } else {
            val listener = this.listener as TelstarDeviceListener?
            listener?.onVoicePromptEnabled()
        }
    }

    override fun GetConfigurableSoundSetting(configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS?): ShureListeningDevice.CONFIGURABLE_SOUND_SETTING {
        return ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.eOFF
    }

    /**
     * For example, SetAmbienceLevel(3) makes GetAmbienceLevel return 3 and calls
     * onAmbienceLevelChange(3), while IsAmbienceEnabled is left unchanged.
     */
    override fun SetAmbienceLevel(level: Int) {
        this.ambienceLevel = level
        val listener = this.listener as TelstarDeviceListener?
        listener?.onAmbienceLevelChange(level)
    }

    /**
     * The language is accepted even when GetSupportedLanguages, which here is always empty,
     * doesn't list it.
     */
    override fun SetAudioPromptLanguage(language: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE) {
        this.audioPromptLanguage = language
        val listener = this.listener as TelstarDeviceListener?
        listener?.onLanguageChange(language)
    }

    /**
     * Reported as the ambience playback mode, the counterpart of the all-off mode sent by
     * DisableAmbience.
     */
    override fun EnableAmbience() {
        ambienceEnabled = true
        val listener = this.listener as TelstarDeviceListener?
        listener?.onPlaybackModeChange(ShureTruewirelessDevice.PLAYBACK_MODES.eAMBIENCE)
    }
}
