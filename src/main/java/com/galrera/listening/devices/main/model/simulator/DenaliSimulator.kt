/*
 * Stands in for a Denali headset by keeping every adjustable setting in plain in-memory fields and
 * returning fixed values for identity, battery and version queries. Each setter stores its value
 * and then passes it to the single registered listener, which must implement DenaliDeviceListener
 * because the callbacks cast it to that type. Start schedules a one-off report of the current ANC
 * and ambience levels on the main thread after one second. A listener should therefore be
 * registered before that delay ends. All state lives on the instance, and a new simulator starts
 * from the field defaults.
 */
package com.galrera.listening.devices.main.model.simulator

import android.os.Handler
import android.os.Looper
import com.galrera.interfaces.DenaliDeviceListener
import com.galrera.interfaces.FirmwareUpdater
import com.galrera.interfaces.HwEqControllerV2
import com.galrera.interfaces.InterfaceId
import com.galrera.interfaces.ShureBTDeviceListener
import com.galrera.interfaces.ShureDenaliDevice
import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.firmware.model.simulator.FirmwareUpdaterSimulator

class DenaliSimulator : ShureDenaliDevice {
    /**
     * Only flips the flag that IsUsbChargingEnabled reads back, and no listener is told.
     */
    override fun DisableUsbCharging() {
        isUsbChargingEnabled = false
    }

    override fun EnableUsbCharging() {
        isUsbChargingEnabled = true
    }

    override fun GetANCLevel(): Int = ancLevel
    override fun GetAmbienceLevel(): Int  = ambienceLevel
    override fun GetAudioCodec(): ShureListeningDevice.AudioCodec = audioCodec
    override fun GetAudioPrompt(): ShureHeadsetDevice.AudioPrompt = audioPrompt
    override fun GetAudioPromptLanguage(): ShureListeningDevice.AUDIO_PROMPT_LANGUAGE = audioPromptLanguage
    override fun GetAudioPromptVolumeLevel(): ShureHeadsetDevice.AUDIO_PROMPT_LEVEL = audioPromptVolumeLevel
    override fun GetDcid(): ByteArray = ByteArray(0)
    override fun GetDeviceMACAddress(): String = "00:00:00:00:00:00"
    override fun GetDeviceType(): ShureListeningDevice.ShureListeningDeviceType = ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE
    override fun GetFirmwareUpdater(): FirmwareUpdater = firmwareUpdater
    override fun GetFirmwareVersion(): String = "0.4.1"
    override fun GetFuelGaugeBatteryLevel(): Int = 60
    override fun GetHwEqControllerV2(): HwEqControllerV2 {
        TODO("Not yet implemented")
    }

    override fun GetInterfaceId(): InterfaceId = interfaceId
    override fun GetLowBatteryPromptMode(): ShureHeadsetDevice.LOW_BATTERY_PROMPT = lowBatteryPromptMode
    override fun GetMacAddress(): String = "00:00:00:00:00:00"
    override fun GetModelName(): String = "AONIC 50"
    override fun GetName(): String = "AONIC 50"
    override fun GetPlaybackMode(): ShureHeadsetDevice.PLAYBACK_MODES = playbackMode
    override fun GetROFsVersion(): String = "1.3.10.0"
    override fun GetRssi(): Int = 0
    override fun GetSerialNumber(): String = "DENALI_SERIAL_NO"
    override fun IsCharging(): Boolean = false
    override fun IsHwEqSupported(): Boolean = false
    override fun IsUsbChargingEnabled(): Boolean = isUsbChargingEnabled
    /**
     * Holds a single listener, so a second registration replaces the first rather than adding to
     * it.
     */
    override fun RegisterListener(listener: ShureBTDeviceListener?) {
        deviceListener = listener
    }

    /**
     * Clears the stored listener whatever argument is passed, so removing a listener that was
     * never registered also drops the current one.
     */
    override fun RemoveListener(listener: ShureBTDeviceListener?) {
        deviceListener = null
    }

    /**
     * The cast throws ClassCastException if the registered listener is not a DenaliDeviceListener,
     * and with no listener the ?. call skips the callback. Every setter below follows the same
     * pattern.
     */
    override fun SetANCLevel(level: Int) {
        ancLevel = level
        (deviceListener as DenaliDeviceListener?)?.onAncLevelChange(level)
    }

    override fun SetAmbienceLevel(level: Int) {
        ambienceLevel = level
        (deviceListener as DenaliDeviceListener?)?.onAmbienceLevelChange(level)
    }

    /**
     * The when branches on the stored value: eAUDIO_PROMPT_TONE triggers onTonePromptEnabled, and
     * any other value, such as eAUDIO_PROMPT_VOICE, triggers onVoicePromptEnabled.
     */
    override fun SetAudioPrompt(prompt: ShureHeadsetDevice.AudioPrompt) {
        audioPrompt = prompt

        when(audioPrompt) {
            ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_TONE ->
                (deviceListener as DenaliDeviceListener?)?.onTonePromptEnabled()
            else ->
                (deviceListener as DenaliDeviceListener?)?.onVoicePromptEnabled()
        }
    }

    override fun SetAudioPromptLanguage(language: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE) {
        audioPromptLanguage = language
        (deviceListener as DenaliDeviceListener?)?.onLanguageChange(language)
    }

    override fun SetAudioPromptVolumeLevel(level: ShureHeadsetDevice.AUDIO_PROMPT_LEVEL) {
        audioPromptVolumeLevel = level
        (deviceListener as DenaliDeviceListener?)?.onVoicePromptVolumelevelChange(level)
    }

    override fun SetLowBatteryPromptMode(mode: ShureHeadsetDevice.LOW_BATTERY_PROMPT) {
        lowBatteryPromptMode = mode
        (deviceListener as DenaliDeviceListener?)?.onLowBatteryPromptChange(mode)
    }

    /**
     * The listener and levels are read when the delayed block runs, not when Start is called. A
     * listener registered within that second still gets both callbacks, and levels set in between
     * are reported with their newest values.
     */
    override fun Start() {
        mainHandler.postDelayed({
            (deviceListener as DenaliDeviceListener?)?.onAncLevelChange(ancLevel)
            (deviceListener as DenaliDeviceListener?)?.onAmbienceLevelChange(ambienceLevel)
        }, 1000)
    }

    override fun Stop() {
    }

    override fun clearPDL() {
    }

    override fun resetToFactoryDefaults() {
    }

    /**
     * Starts disabled and changes only through EnableUsbCharging and DisableUsbCharging.
     */
    var isUsbChargingEnabled = false
    /**
     * Bound to the main looper, so the Start callbacks run on the main thread whichever thread
     * calls Start.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    val playbackMode: ShureHeadsetDevice.PLAYBACK_MODES = ShureHeadsetDevice.PLAYBACK_MODES.eANC

    val firmwareUpdater = FirmwareUpdaterSimulator()
    val audioCodec = ShureListeningDevice.AudioCodec.eLDAC

    val interfaceId = InterfaceIdSimulator()

    var deviceListener: ShureBTDeviceListener? = null
    /**
     * These are the levels Start reports if no setter has run, and the setters apply no range
     * check to later values.
     */
    var ancLevel: Int = 1
    var ambienceLevel: Int = 0


    var audioPromptLanguage: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE = ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eENGLISH
    var audioPromptVolumeLevel: ShureHeadsetDevice.AUDIO_PROMPT_LEVEL = ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
    var lowBatteryPromptMode: ShureHeadsetDevice.LOW_BATTERY_PROMPT = ShureHeadsetDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE
    var audioPrompt: ShureHeadsetDevice.AudioPrompt = ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_VOICE
}
