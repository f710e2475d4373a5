/*
 * Simulates a true-wireless Telstar device in memory by implementing the ShureTelstarDevice
 * interface without any radio link. User settings such as ambience, auto power, prompt language,
 * prompt volume, low-battery prompt mode, prompt type and earphone driver model live in private
 * fields. Most setters write their field and then notify the one registered listener; the getters
 * read those fields back. Identity, battery, firmware and connection queries return fixed values
 * that no call changes. Many capability toggles have empty bodies, and their queries return false.
 */
package com.galrera.listening.devices.main.model.simulator

import com.galrera.interfaces.InterfaceId
import com.galrera.interfaces.TelstarDeviceListener
import java.util.EnumMap

/**
 * Holds mutable setting state for one simulated device and pushes changes to at most one listener.
 */
class TelstarSimulator: com.galrera.interfaces.ShureTelstarDevice {
    /**
     * Created once in init and returned by both GetFirmwareUpdater and GetSingleDevTestFwUpdater,
     * so both callers work on the same updater object and share its state.
     */
    private val firmwareUpdater: com.galrera.listening.devices.firmware.model.simulator.FirmwareUpdaterSimulator
    /**
     * Only one listener is held at a time. Setters cast it with `as TelstarDeviceListener?`, so a
     * registered ShureBTDeviceListener that does not implement TelstarDeviceListener makes every
     * notifying setter throw ClassCastException. While it is null, the `?.` calls are skipped and
     * setters only update state.
     */
    private var listener: com.galrera.interfaces.ShureBTDeviceListener? = null
    /**
     * Starts true even though ambienceLevel starts at 0; the flag and the level are tracked
     * independently.
     */
    private var ambienceEnabled: Boolean = true
    private var autoPowerEnabled: Boolean = false
    /**
     * Stored exactly as given by SetAmbienceLevel, with no range check.
     */
    private var ambienceLevel: Int = 0
    private var audioPromptLanguage: com.galrera.interfaces.ShureListeningDevice.AUDIO_PROMPT_LANGUAGE = com.galrera.interfaces.ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eENGLISH
    private var audioPromptVolumeLevel: com.galrera.interfaces.ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL = com.galrera.interfaces.ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
    private var lowBatteryPromptMode: com.galrera.interfaces.ShureTruewirelessDevice.LOW_BATTERY_PROMPT = com.galrera.interfaces.ShureTruewirelessDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE
    private var audioPrompt: com.galrera.interfaces.ShureTruewirelessDevice.AudioPrompt = com.galrera.interfaces.ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_VOICE
    /**
     * Declared val and never reassigned, so GetAudioCodec reports eLDAC for the object's whole
     * lifetime.
     */
    private val audioCodec: com.galrera.interfaces.ShureListeningDevice.AudioCodec = com.galrera.interfaces.ShureListeningDevice.AudioCodec.eLDAC
    // Shared by the earphone and the bundled earphone driver model accessors
    private var earPhoneDriverModel: com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL = com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eUNDEFINED
    /**
     * Built once per simulator, so every GetInterfaceId call returns the same instance.
     */
    private val interfaceId: InterfaceId = InterfaceIdSimulator()

    init {
        firmwareUpdater = com.galrera.listening.devices.firmware.model.simulator.FirmwareUpdaterSimulator()
    }

    override fun GetPeerMacAddress(): String {
        return "00:00:00:01"
    }

    override fun GetMacAddress(): String {
        return "00:00:00:00:00:00"
    }
    /**
     * The left and right gauges both report a fixed 60 regardless of any calls made.
     */
    override fun GetLeftFuelGaugePercentageLevel():Int {
        return 60
    }

    override fun GetRightFuelGaugePercentageLevel(): Int {
        return 60
    }

    override fun GetAudioPromptLanguage(): com.galrera.interfaces.ShureListeningDevice.AUDIO_PROMPT_LANGUAGE{
        return audioPromptLanguage
    }

    /**
     * Returns a new empty map, so a caller iterating supported languages finds none, even though
     * GetAudioPromptLanguage reports eENGLISH by default.
     */
    override fun GetSupportedLanguages(): Map<com.galrera.interfaces.ShureListeningDevice.AUDIO_PROMPT_LANGUAGE, Boolean> {
        val languages: Map<com.galrera.interfaces.ShureListeningDevice.AUDIO_PROMPT_LANGUAGE, Boolean> = mutableMapOf()
        return languages
    }

    override fun GetDeviceMACAddress(): String{
        return "00:00:00:00:00:00"
    }

    override fun GetFirmwareUpdater(): com.galrera.interfaces.FirmwareUpdater {
        return firmwareUpdater
    }

    /**
     * Returns the same object as GetFirmwareUpdater, not a separate updater.
     */
    override fun GetSingleDevTestFwUpdater(): com.galrera.interfaces.FirmwareUpdater{
        return firmwareUpdater
    }

    override fun GetName(): String {
        return "AONIC TW1"
    }

    override fun GetModelName(): String {
        return "AONIC TW1"
    }

    override fun GetFirmwareVersion(): String {
        return "7.0.0.0"
    }
    override fun GetPeerFirmwareVersion(): String {
        return "7.0.0.0"
    }
    override fun GetROFsVersion(): String {
        return "1.3.10.0"
    }

    override fun GetSerialNumber(): String {
        return "TELSTAR_SERIAL_NO"
    }
    override fun GetHwEqControllerV2(): com.galrera.interfaces.HwEqControllerV2 {
        TODO("Not yet implemented")
    }

    override fun IsHwEqSupported(): Boolean {
        return false
    }

    override fun GetInterfaceId(): InterfaceId {
        return interfaceId
    }

    override fun GetDeviceType(): com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType {
        return com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE
    }

    /**
     * Writes the same field as SetBundledEarphoneDriverModel and sends no listener notification.
     */
    override fun SetEarphoneDriverModel(driverModel: com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL) {
        earPhoneDriverModel = driverModel
    }
    /**
     * Overwrites whatever SetEarphoneDriverModel stored. For example, setting model A here and
     * then model B through SetEarphoneDriverModel makes both getters return B.
     */
    override fun SetBundledEarphoneDriverModel(driverModel: com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL) {
        earPhoneDriverModel = driverModel
    }

    override fun GetEarphoneDriverModel(): com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL {
        return earPhoneDriverModel
    }

    override fun GetBundledEarPhoneDriverModel(): com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL {
        return earPhoneDriverModel
    }

    /**
     * Builds a new empty EnumMap on every call, so entries a caller puts into the result are not
     * visible on the next call.
     */
    override fun GetDbToGainValueMap(): MutableMap<com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL,Double> {
        return EnumMap(com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL::class.java)
    }

    /**
     * Leaves every stored setting untouched; after SetAmbienceLevel(3) and this call,
     * GetAmbienceLevel still returns 3.
     */
    override fun resetToFactoryDefaults() {
        // Does nothing
    }

    /**
     * The field is updated before the callback, so a listener that calls IsAutoPowerEnabled inside
     * onAutoPowerStatus already sees the new value.
     */
    override fun EnableAutoPower() {
        autoPowerEnabled = true
        (listener as com.galrera.interfaces.TelstarDeviceListener?)?.onAutoPowerStatus(true)
    }

    override fun DisableAutoPower() {
        autoPowerEnabled = false
        (listener as com.galrera.interfaces.TelstarDeviceListener?)?.onAutoPowerStatus(false)
    }

    override fun IsAutoPowerEnabled(): Boolean {
        return autoPowerEnabled
    }

    override fun GetAudioPromptVolumeLevel(): com.galrera.interfaces.ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL {
        return audioPromptVolumeLevel
    }

    /**
     * The level is stored first and then echoed to the listener unchanged; no check compares it
     * with the previous value, so setting the same level twice notifies twice.
     */
    override fun SetAudioPromptVolumeLevel(level: com.galrera.interfaces.ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL) {
        audioPromptVolumeLevel=level
        (listener as com.galrera.interfaces.TelstarDeviceListener?)?.onVoicePromptVolumelevelChange(level)
    }

    /**
     * Any Int is accepted; SetAmbienceLevel(-2) stores -2 and reports -2 to onAmbienceLevelChange.
     */
    override fun SetAmbienceLevel(level: Int) {
        ambienceLevel=level
        (listener as com.galrera.interfaces.TelstarDeviceListener?)?.onAmbienceLevelChange(level)
    }

    override fun GetAmbienceLevel(): Int {
        return ambienceLevel
    }

    override fun GetLowBatteryPromptMode(): com.galrera.interfaces.ShureTruewirelessDevice.LOW_BATTERY_PROMPT {
        return lowBatteryPromptMode
    }

    /**
     * The stored mode is what GetLowBatteryPromptMode returns afterwards; the listener receives
     * the same value it was passed.
     */
    override fun SetLowBatteryPromptMode( batteryMode: com.galrera.interfaces.ShureTruewirelessDevice.LOW_BATTERY_PROMPT) {
        lowBatteryPromptMode=batteryMode
        (listener as com.galrera.interfaces.TelstarDeviceListener?)?.onLowBatteryPromptChange(batteryMode)
    }

    /**
     * After this call, GetAudioPromptLanguage returns the new language, but GetSupportedLanguages
     * still returns an empty map.
     */
    override fun SetAudioPromptLanguage(language: com.galrera.interfaces.ShureListeningDevice.AUDIO_PROMPT_LANGUAGE) {
        audioPromptLanguage=language
        (listener as com.galrera.interfaces.TelstarDeviceListener?)?.onLanguageChange(language)
    }

    override fun GetRssi(): Int {
        return 0
    }

    /**
     * Returns eOFF for every sound, including null, and ignores anything passed to
     * SetConfigurableSoundSetting.
     */
    override fun GetConfigurableSoundSetting(sound: com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS?): com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING {
        return com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.eOFF
    }

    override fun SetAudioPrompt( prompt: com.galrera.interfaces.ShureTruewirelessDevice.AudioPrompt) {
        audioPrompt=prompt
        // Only eAUDIO_PROMPT_TONE triggers onTonePromptEnabled; every other prompt value,
        // including the default eAUDIO_PROMPT_VOICE, triggers onVoicePromptEnabled.
        if(audioPrompt== com.galrera.interfaces.ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_TONE){
            (listener as TelstarDeviceListener?)?.onTonePromptEnabled()
        }else{
            (listener as TelstarDeviceListener?)?.onVoicePromptEnabled()
        }
    }

    override fun GetAudioPrompt(): com.galrera.interfaces.ShureTruewirelessDevice.AudioPrompt{
        return audioPrompt
    }

    override fun GetAudioCodec(): com.galrera.interfaces.ShureListeningDevice.AudioCodec {
        return audioCodec
    }

    override fun EnableVolumeRamp() {

    }

    override fun DisableVolumeRamp() {

    }

    override fun IsVolumeRampEnabled(): Boolean{
        return false
    }

    override fun EnableHFPMuteOption() {

    }

    override fun DisableHFPMuteOption() {

    }

    override fun IsHFPMuteOptionEnabled(): Boolean{
        return false
    }

    /**
     * Reports a playback mode rather than a boolean: enabling sends eAMBIENCE and disabling sends
     * eALL_OFF. ambienceLevel is left unchanged in both cases.
     */
    override fun EnableAmbience() {
        ambienceEnabled=true
        (listener as com.galrera.interfaces.TelstarDeviceListener?)?.onPlaybackModeChange(
            com.galrera.interfaces.ShureTruewirelessDevice.PLAYBACK_MODES.eAMBIENCE
        )
    }

    override fun DisableAmbience() {
        ambienceEnabled=false
        (listener as com.galrera.interfaces.TelstarDeviceListener?)?.onPlaybackModeChange(
            com.galrera.interfaces.ShureTruewirelessDevice.PLAYBACK_MODES.eALL_OFF)
    }

    override fun IsAmbienceEnabled(): Boolean {
        return ambienceEnabled
    }

    override fun EnablePausePlus() {

    }

    override fun DisablePausePlus(){

    }

    override fun IsPausePlusEnabled(): Boolean{
        return false
    }

    override fun EnablePeerDiscovery() {
    }

    override fun DisablePeerDiscovery() {
    }

    override fun IsPeerDiscoveryEnabled(): Boolean{
        return false
    }

    /**
     * The simulated module always presents itself as the right earpiece in the primary role, with
     * the right microphone active.
     */
    override fun GetTwsModuleType(): com.galrera.interfaces.ShureTruewirelessDevice.TWS_MODULE_TYPE {
        return com.galrera.interfaces.ShureTruewirelessDevice.TWS_MODULE_TYPE.eRIGHT
    }

    override fun GetTwsRole(): com.galrera.interfaces.ShureTruewirelessDevice.TWS_ROLE {
        return com.galrera.interfaces.ShureTruewirelessDevice.TWS_ROLE.ePRIMARY_ROLE
    }

    override fun GetActiveMicModule(): com.galrera.interfaces.ShureTruewirelessDevice.ACTIVE_MIC_MODULE {
        return com.galrera.interfaces.ShureTruewirelessDevice.ACTIVE_MIC_MODULE.eRIGHT
    }

    /**
     * Always null, because SetBatteryType discards its argument.
     */
    override fun GetBatteryType(): com.galrera.interfaces.ShureTruewirelessDevice.BATTERY_TYPE? {
        return null
    }

    override fun SetBatteryType(batteryType: com.galrera.interfaces.ShureTruewirelessDevice.BATTERY_TYPE?) {
    }

    ///////////////////////////////////////////////////////////////
    ///////            Start of Configurable Sounds          //////
    ///////////////////////////////////////////////////////////////

    override fun GetAllConfigurableSoundSettings(): MutableMap<com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS, com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING> {
        return mutableMapOf()
    }

    override fun SetConfigurableSoundSetting(sound: com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS?, setting: com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING?) {
    }

    override fun ResetConfigurableSoundToDefault() {
    }
    ///////////////////////////////////////////////////////////////
    ///////             End of Configurable Sounds           //////
    ///////////////////////////////////////////////////////////////

    override fun GetAllHFPCustomButtonPressConfig(): Map<com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE, com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_ACTIONS>?{

        return null
    }

    /**
     * Both the HFP and A2DP whole-map queries return null rather than an empty map, while the
     * per-press queries below return eNO_ACTION.
     */
    override fun GetAllA2DPCustomButtonPressConfig(): Map<com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE, com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_ACTIONS>?{
        return null
    }

    override fun SetGainSensitivityLevel(gainSensitivityLevel: Float) {
    }

    /**
     * Always 0.0, because SetGainSensitivityLevel does not store its argument.
     */
    override fun GetGainSensitivityLevel(): Float {
       return 0.0F;
    }

    override fun GetA2DPButtonPressConfig(buttonPressType: com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE?): com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_ACTIONS{
        return com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNO_ACTION
    }

    override fun GetHFPButtonPressConfig(buttonPressType: com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE?): com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_ACTIONS{
        return com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNO_ACTION
    }

    override fun SetHFPCustomButtonPressConfig(buttonPressType: com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE?, buttonPressActions: com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_ACTIONS?) {
    }

    override fun SetA2DPCustomButtonPressConfig(buttonPressType: com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE?, buttonPressActions: com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_ACTIONS?) {
    }

    override fun ResetAllCustomButtonConfig() {
    }

    /**
     * Reports a connected classic link and a connected peer on every call, so code gated on
     * connection state always proceeds.
     */
    override fun getClassicDeviceState(): com.galrera.interfaces.ShureListeningDevice.CLASSIC_DEVICE_STATE {
        return com.galrera.interfaces.ShureListeningDevice.CLASSIC_DEVICE_STATE.eCONNECTED
    }

    override fun getPeerConnectionStatus(): com.galrera.interfaces.ShureTruewirelessDevice.PEER_CONNECTION_STATE {
        return com.galrera.interfaces.ShureTruewirelessDevice.PEER_CONNECTION_STATE.eCONNECTED
    }

    override fun Start() {

    }

    override fun Stop() {

    }

    /**
     * Replaces any earlier listener; only the most recent registration receives notifications.
     */
    override fun RegisterListener(listener: com.galrera.interfaces.ShureBTDeviceListener?) {
        this.listener = listener
    }

    override fun RemoveListener(listener: com.galrera.interfaces.ShureBTDeviceListener?) {
        this.listener = null
    }

    override fun clearPDL() {

    }

    /**
     * Returns a new empty byte array on each call.
     */
    override fun GetDcid(): ByteArray {
        return byteArrayOf()
    }
}
