/*
 * Wraps a true-wireless listening device for the app layer and tracks its lifecycle in a
 * DeviceState: init, stop, the update callbacks, cleanup and onDestroy move it between
 * INITIALIZED, READY and UPDATING. Subclasses supply the device callback listener and the device
 * type; init registers that callback and starts the device, and onDestroy stops it and unregisters
 * it. App listeners sit in a set guarded by synchronizing on the set itself. Settings are read and
 * written through wirelessDevice inside tryGetter and trySetter, and many other members forward
 * unchanged to the TrueWirelessDev interface defaults.
 */
package com.galrera.listening.devices.main.model.truewireless

import android.util.Log
import com.galrera.interfaces.ShureBTDeviceListener
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceState

/**
 * The constructor argument is cast to the true-wireless type while the object is built, so passing
 * any other kind of listening device throws ClassCastException at construction.
 */
abstract class TrueWirelessDevice (val listeningDevice: ShureListeningDevice): TrueWirelessDev {

    //listener
    override val listeners = HashSet<DeviceManager.Listener>()

    private val truewirelessDevice = listeningDevice as ShureTruewirelessDevice
    /**
     * READY is reached only through onDeviceReady outside an update, UPDATING lasts from
     * onUpdateStarted to onUpdateCompleted, and stop, onUpdateCompleted, onDestroy and cleanup all
     * return it to INITIALIZED.
     */
    override var state = DeviceState.INITIALIZED
    /**
     * Holds the last value passed to onClassicDeviceStateChanged and stays eINVALID until the
     * first report; isClassicDeviceStateChanged reads it but never writes it.
     */
    private var classicState = ShureListeningDevice.CLASSIC_DEVICE_STATE.eINVALID

    /**
     * Registered with the device in init; onDestroy passes whatever this property returns at that
     * moment to RemoveListener.
     */
    abstract val listener: ShureBTDeviceListener

    abstract override fun getDeviceType(): ShureListeningDevice.ShureListeningDeviceType

    override fun registerListener(listener: DeviceManager.Listener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: DeviceManager.Listener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /**
     * The callback is registered before Start, so events raised while the device starts reach the
     * listener.
     */
    override fun init() {
        state = DeviceState.INITIALIZED
        truewirelessDevice.RegisterListener(listener)
        truewirelessDevice.Start()
    }

    /**
     * Stops the device but leaves the callback registered; only onDestroy removes it.
     */
    override fun stop() {
        truewirelessDevice.Stop()
        state = DeviceState.INITIALIZED
    }

    /**
     * A ready report during an update is ignored. For example, onUpdateStarted followed by
     * onDeviceReady leaves the state at UPDATING.
     */
    override fun onDeviceReady() {
        if(!isUpdating) {
            state = DeviceState.READY
        }
    }

    override fun onUpdateStarted() {
        state = DeviceState.UPDATING
    }

    /**
     * Returns to INITIALIZED rather than READY, so isReady stays false until the next
     * onDeviceReady.
     */
    override fun onUpdateCompleted() {
        state = DeviceState.INITIALIZED
    }

    /**
     * App listeners are cleared before the device is stopped and its callback removed.
     */
    override fun onDestroy() {
        state = DeviceState.INITIALIZED
        synchronized(listeners) {
            listeners.clear()
        }

        truewirelessDevice.Stop()
        truewirelessDevice.RemoveListener(listener)
    }

    /**
     * Only records the new state and logs both old and new values; it neither notifies listeners
     * nor touches the DeviceState.
     */
    override fun onClassicDeviceStateChanged(classicDeviceState: ShureListeningDevice.CLASSIC_DEVICE_STATE) {
        val prevState = classicState
        Log.d("TrueWirelessDevice", "onClassicDeviceStateChanged new state: " + classicDeviceState + ", prevState:" + prevState)
        classicState = classicDeviceState
    }

    /**
     * Compares against the recorded state without storing the new one. Recorded eSTREAMING_AUDIO
     * with current eCONNECTED gives true, and every other pair, including eCONNECTED with
     * eCONNECTED, gives false.
     */
    override fun isClassicDeviceStateChanged(currentState: ShureListeningDevice.CLASSIC_DEVICE_STATE): Boolean {
        val prevState = classicState
        Log.d("TrueWirelessDevice", "isClassicDeviceStateChanged: " + currentState + ", prevState:" + prevState)
        if (classicState == ShureListeningDevice.CLASSIC_DEVICE_STATE.eSTREAMING_AUDIO &&
            currentState == ShureListeningDevice.CLASSIC_DEVICE_STATE.eCONNECTED)
        {
            return true
        } else {
            return false
        }
    }

    override fun disableVolumeRamp() {
        trySetter { wirelessDevice.DisableVolumeRamp() }
    }

    /**
     * Resets state and app listeners like onDestroy, but leaves the device running and its
     * callback registered.
     */
    override fun cleanup() {
        state = DeviceState.INITIALIZED
        synchronized(listeners) {
            listeners.clear()
        }
    }

    /**
     * Each setter runs its single device call inside trySetter, so what happens when the call
     * fails is decided by the interface default.
     */
    override fun disableHFPMuteOption() {
        trySetter { wirelessDevice.DisableHFPMuteOption() }
    }

    override fun enableHFPMuteOption() {
        trySetter { wirelessDevice.EnableHFPMuteOption() }
    }

    override fun enableVolumeRamp() {
        trySetter { wirelessDevice.EnableVolumeRamp() }
    }

    override fun enablePausePlus() {
        trySetter { wirelessDevice.EnablePausePlus() }
    }

    override fun disablePausePlus() {
        trySetter { wirelessDevice.DisablePausePlus() }
    }

    override fun resetAllCustomButtonConfig() {
        trySetter { wirelessDevice.ResetAllCustomButtonConfig() }
    }

    /**
     * eNO_ACTION is the fallback given to tryGetter, so a failed read and a button really set to
     * no action return the same value.
     */
    override fun getButtonPressConfig(buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE): ShureListeningDevice.BUTTON_PRESS_ACTIONS? {
        return tryGetter(ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNO_ACTION) { wirelessDevice.GetA2DPButtonPressConfig(buttonPressType) }
    }

    override fun getHFPButtonPressConfig(buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE): ShureListeningDevice.BUTTON_PRESS_ACTIONS? {
        return tryGetter(ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNO_ACTION) { wirelessDevice.GetHFPButtonPressConfig(buttonPressType) }
    }

    /**
     * eOFF is the fallback here, so a failed read looks the same as a sound that is switched off.
     */
    override fun getConfigurableSoundSetting(configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS): ShureListeningDevice.CONFIGURABLE_SOUND_SETTING {
        return tryGetter(ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.eOFF) { wirelessDevice.GetConfigurableSoundSetting(configurableSound) }
    }

    override fun setA2DPButtonConfig(buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE?,buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?) {
        trySetter { wirelessDevice.SetA2DPCustomButtonPressConfig(buttonPressType, buttonPressAction) }
    }

    override fun setHFPButtonConfig(buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE?, buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?) {
        trySetter { wirelessDevice.SetHFPCustomButtonPressConfig(buttonPressType, buttonPressAction) }
    }

    override fun setConfigurableSoundSetting(configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS, soundSetting: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING) {
        trySetter { wirelessDevice.SetConfigurableSoundSetting(configurableSound, soundSetting) }
    }

    /**
     * device and wirelessDevice return the same object. The second cast repeats on each access but
     * cannot fail, because the constructor already made it.
     */
    override val device: ShureListeningDevice
        get() = truewirelessDevice
    override val wirelessDevice: ShureTruewirelessDevice
        get() = listeningDevice as ShureTruewirelessDevice
    /**
     * Counts UPDATING as ready, so callers see the device as ready during an update even though
     * onDeviceReady is ignored then.
     */
    override val isReady: Boolean
        get() = state == DeviceState.READY || state == DeviceState.UPDATING
    override val isUpdating: Boolean
        get() = state == DeviceState.UPDATING
    /**
     * This and the other overrides that only call super add nothing; their behavior comes entirely
     * from the TrueWirelessDev defaults.
     */
    override val twsModuleType: DeviceManager.TwsModuleType
        get() = super.twsModuleType
    override val primFwVersion: String
        get() = super.primFwVersion
    override val peerFwVersion: String
        get() = super.peerFwVersion
    override val leftBatteryPercent: Int
        get() = super.leftBatteryPercent
    override val rightBatteryPercent: Int
        get() = super.rightBatteryPercent
    override val audioCodec: DeviceManager.Codec
        get() = super.audioCodec
    override val deviceSoundPromptMode: DeviceManager.DeviceSoundPromptMode
        get() = super.deviceSoundPromptMode
    override var audioPromptLanguage: DeviceManager.DeviceLanguage
        get() = super.audioPromptLanguage
        set(value) { super.audioPromptLanguage = value }
    override var voicePromptVolumeLevel: DeviceManager.DeviceVolumeLevel
        get() = super.voicePromptVolumeLevel
        set(value) { super.voicePromptVolumeLevel = value }
    override var lowBatteryPromptMode: DeviceManager.DeviceLowBatteryPrompt
        get() = super.lowBatteryPromptMode
        set(value) { super.lowBatteryPromptMode = value }
    override var ambienceLevel: Int
        get() = super.ambienceLevel
        set(level) { super.ambienceLevel = level }
    override val isAmbienceEnabled: Boolean
        get() = super.isAmbienceEnabled
    override fun isBusyLightEnabled(): Boolean = super.isBusyLightEnabled()
    override val isAutoPowerEnabled: Boolean
        get() = super.isAutoPowerEnabled
    override val classicDeviceState: ShureListeningDevice.CLASSIC_DEVICE_STATE
        get() = super.classicDeviceState

    /**
     * The fallback is true, so a status that cannot be read counts as disconnected, and so does
     * any status other than eCONNECTED.
     */
    override val isPeerDisconnected: Boolean
        get() = tryGetter(true) { wirelessDevice.getPeerConnectionStatus() != ShureTruewirelessDevice.PEER_CONNECTION_STATE.eCONNECTED }
    override val isVolumeRampEnabled: Boolean
        get() = tryGetter(false) { wirelessDevice.IsVolumeRampEnabled() }
    override val isHFPMuteOptionEnabled: Boolean
        get() = tryGetter(false) { wirelessDevice.IsHFPMuteOptionEnabled() }
    override val isPausePlusActive: Boolean
        get() = super.isPausePlusActive
    override fun isPausePlusEnabled(): Boolean = super.isPausePlusEnabled()
    /**
     * Takes the lower of the right and left fuel gauge levels; for example, right 80 and left 35
     * gives 35. 0 is the fallback given to tryGetter.
     */
    override val minimumBatteryPercent: Int
        get() = tryGetter(0) { Math.min(wirelessDevice.GetRightFuelGaugePercentageLevel(), wirelessDevice.GetLeftFuelGaugePercentageLevel()) }
    /**
     * eRIGHT is only the fallback for a failed read, not proof that the device reported the right
     * module.
     */
    override val activeMicModule: ShureTruewirelessDevice.ACTIVE_MIC_MODULE
        get() = tryGetter(ShureTruewirelessDevice.ACTIVE_MIC_MODULE.eRIGHT) { wirelessDevice.GetActiveMicModule() }
    /**
     * A new empty LinkedHashMap is built on every access as the fallback argument, even when the
     * read succeeds.
     */
    override val allConfigurableSoundSettings: MutableMap<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING>
        get() = tryGetter(LinkedHashMap<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING>()) { wirelessDevice.GetAllConfigurableSoundSettings() }
    /**
     * Keeps only the languages the device maps to true and converts each one to the app enum. For
     * example, A=true and B=false yields only A's converted value, in the key order of the
     * returned map.
     */
    override val supportedLanguages: List<DeviceManager.DeviceLanguage>
        get() = tryGetter(emptyList()) { wirelessDevice.GetSupportedLanguages().filterValues { it == true }.keys.map { convertToLanguageInternalEnum(it) } }

    override fun disableBusyLight() {
        super.disableBusyLight()
    }

    override fun turnOnAmbience() {
        super.turnOnAmbience()
    }

    override fun enableBusyLight() {
        super.enableBusyLight()
    }

    override fun setAutoPowerStatus(status: Boolean) {
        super.setAutoPowerStatus(status)
    }

    override fun turnOffAmbience() {
        super.turnOffAmbience()
    }

    override fun setVoicePromptSoundMode(mode: DeviceManager.DeviceSoundPromptMode) {
        super.setVoicePromptSoundMode(mode)
    }

    /**
     * Every device read and write above passes through tryGetter or trySetter, and both only
     * forward to the interface defaults, so failure handling lives there.
     */
    override fun <T> tryGetter(o: T, function: () -> T): T {
        return super.tryGetter(o, function)
    }

    override fun trySetter(function: () -> Unit) {
        super.trySetter(function)
    }

    override fun convertToLanguageExternalEnum(language: DeviceManager.DeviceLanguage): ShureListeningDevice.AUDIO_PROMPT_LANGUAGE {
        return super.convertToLanguageExternalEnum(language)
    }

    override fun convertToLanguageInternalEnum(language: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE): DeviceManager.DeviceLanguage {
        return super.convertToLanguageInternalEnum(language)
    }

    override fun convertToCodecInternalEnum(codec: ShureListeningDevice.AudioCodec): DeviceManager.Codec {
        return super.convertToCodecInternalEnum(codec)
    }

    override fun convertToAudioPromptInternalEnum(prompt: ShureTruewirelessDevice.AudioPrompt, level: ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL): DeviceManager.DeviceSoundPromptMode {
        return super.convertToAudioPromptInternalEnum(prompt, level)
    }

    override fun convertToAudioPromptExternalEnum(mode: DeviceManager.DeviceSoundPromptMode): ShureTruewirelessDevice.AudioPrompt {
        return super.convertToAudioPromptExternalEnum(mode)
    }

    override fun convertToVolInternalEnum(level: ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL): DeviceManager.DeviceVolumeLevel {
        return super.convertToVolInternalEnum(level)
    }

    /**
     * Forwards the given device straight to the interface default, which may be a different object
     * from the one this class wraps.
     */
    override fun restoreDefaultSettings(device: ShureListeningDevice) {
        super.restoreDefaultSettings(device)
    }

    override fun clearPDL() {
        super.clearPDL()
    }

    override fun logMessage(msg: String) {
        super.logMessage(msg)
    }

}
