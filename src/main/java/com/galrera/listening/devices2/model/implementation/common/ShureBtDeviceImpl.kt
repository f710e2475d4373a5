/*
 * Wraps a ShureListeningDevice behind the ShureBtDevice interface and translates enums between the
 * app's types and the device library's types. start() runs the subclass setup hook and then posts
 * the device's Start to the main looper. stop() clears the ready flag, stops the device and then
 * runs the cleanup hook. Most property reads and writes go through tryGetter and trySetter, which
 * do nothing while the wrapper is not ready and turn any thrown Throwable into a logged warning.
 * start() never sets the ready flag itself, so setReady(true) must be called separately before the
 * gated getters return real values.
 */
package com.galrera.listening.devices2.model.implementation.common

import android.os.Handler
import android.os.Looper
import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.devices2.helper.logger.LoggerFactory
import com.galrera.listening.devices2.presenter.interfaces.common.FwUpdater
import com.galrera.listening.devices2.presenter.interfaces.common.HwEqCtrlr
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.types.ActiveMic
import com.galrera.listening.devices2.types.AncLevel
import com.galrera.listening.devices2.types.Codec
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume
import com.galrera.listening.devices2.types.VersionId

/**
 * Implementation of the device interface. Forwards to the device implementation encapsulated by this wrapper.
 */
abstract class ShureBtDeviceImpl(
    private val device: ShureListeningDevice
) : ShureBtDevice {
    /**
     * The tag is the runtime class name, so each subclass logs under its own name.
     */
    private val log = LoggerFactory.createLogger(javaClass.name)

    /**
     * Starts false, and only setReady changes it; while false, tryGetter returns its default,
     * trySetter drops the write, and stop returns at once.
     */
    private var deviceReady = false
    override fun isReady(): Boolean= deviceReady
    fun setReady(ready: Boolean) { deviceReady = ready }

    override fun start() {
        // Because readiness is not set here, a second start before setReady(true) runs setup again
        // and posts a second Start.
        if (isReady()) return

        setup()
        // Start runs later on the main thread, after this method returns; setup has already run
        // synchronously on the caller's thread.
        Handler(Looper.getMainLooper()) .post { device.Start() }
    }

    override fun stop() {
        // Logging comes before the ready check, so calls that do nothing are still recorded.
        log.d("stop: $device, ready:${isReady()}")
        if (!isReady()) return

        // Readiness is cleared before Stop, so any getter or setter reached during or after
        // stopping sees the not-ready state and falls back to defaults; Stop runs synchronously,
        // unlike Start, and cleanup runs only after it returns.
        setReady(false)
        device.Stop()
        cleanup()
    }

    //region internal property helpers
    internal fun <T> tryGetter(default: T, getter: () -> T): T {
        // The result starts as the default, so both the not-ready path and the exception path
        // return it; for example, getName() before setReady(true) returns "".
        var result = default
        if (!isReady()) return result

        try {
            // Catching Throwable also swallows Errors, and the only trace left is the warning
            // below.
            result = getter.invoke()
        } catch (e: Throwable) {
            log.w("Exception invoking getter: ${e.message ?: e.javaClass.name}, returning default: $result")
        }
        return result
    }

    /**
     * Unlike tryGetter, there is no result, so a dropped write leaves the caller with no signal
     * other than the warning log.
     */
    internal fun trySetter(setter: () -> Unit) {
        if (!isReady()) return

        try {
            setter.invoke()
        } catch (e: Throwable) {
            log.w("Exception invoking setter: ${e.message ?: e.javaClass.name}")
        }
    }
    //endregion

    // region abstract
    abstract fun notifyDisconnected()
    // endregion

    // region Event handlers
    internal fun onDisconnected() { notifyDisconnected() }
    // endregion

    //region ShureBtDevice
    internal val shureListeningDevice: ShureListeningDevice get() = device

    /**
     * Always false here; being an override, it stays open for subclasses to replace.
     */
    override fun isPeerDisconnected(): Boolean= false

    override fun getName(): String= tryGetter("") { device.GetModelName() }

    override fun getSerialNumber(): String= tryGetter("") { device.GetSerialNumber() }

    /**
     * Not wrapped in tryGetter, so it reaches the device even when not ready, and its exceptions
     * propagate to the caller.
     */
    override fun getAddress(): String= device.GetMacAddress()

    /**
     * A new wrapper is built on every call, and it is not gated by readiness.
     */
    override fun getFwUpdater(): FwUpdater= FwUpdaterImpl(device.GetFirmwareUpdater())

    /**
     * As with getFwUpdater, each call creates a fresh wrapper around whatever the device returns.
     */
    override fun getHwEqCntrlr(): HwEqCtrlr= HwEqCtrlrImpl(device.GetHwEqControllerV2())

    /**
     * A failure inside VersionId.fromString is caught too, so an unparseable version string yields
     * the all-zero VersionId default.
     */
    override fun getFwVersion() = tryGetter(VersionId(0, 0, 0, 0, false)) { VersionId.fromString(device.GetFirmwareVersion()) }
    //endregion

    //region translators
    fun toPromptLanguage(language: PromptLanguage) =
        when (language) {
            // Any app language not listed falls to the else branch and becomes English.
            PromptLanguage.CHINESE    -> ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eCHINESE
            PromptLanguage.DUTCH      -> ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eDUTCH
            PromptLanguage.ENGLISH    -> ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eENGLISH
            PromptLanguage.FRENCH     -> ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eFRENCH
            PromptLanguage.GERMAN     -> ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eGERMAN
            PromptLanguage.ITALIAN    -> ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eITALIAN
            PromptLanguage.JAPANESE   -> ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eJAPANESE
            PromptLanguage.KOREAN     -> ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eKOREAN
            PromptLanguage.PORTUGUESE -> ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.ePORTUGUESE
            PromptLanguage.RUSSIAN    -> ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eRUSSIAN
            PromptLanguage.SPANISH    -> ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eSPANISH
            else -> ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eENGLISH
        }

    /**
     * Three library values collapse to ENGLISH, so reading eENGLISH_MALE or eCUSTOM and writing it
     * back through the other overload stores eENGLISH.
     */
    fun toPromptLanguage(language: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE) =
        when (language) {
            ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eCHINESE     -> PromptLanguage.CHINESE
            ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eDUTCH       -> PromptLanguage.DUTCH
            ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eENGLISH     -> PromptLanguage.ENGLISH
            ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eFRENCH      -> PromptLanguage.FRENCH
            ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eGERMAN      -> PromptLanguage.GERMAN
            ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eITALIAN     -> PromptLanguage.ITALIAN
            ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eJAPANESE    -> PromptLanguage.JAPANESE
            ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eKOREAN      -> PromptLanguage.KOREAN
            ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.ePORTUGUESE  -> PromptLanguage.PORTUGUESE
            ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eRUSSIAN     -> PromptLanguage.RUSSIAN
            ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eSPANISH     -> PromptLanguage.SPANISH
            ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eINVALID     -> PromptLanguage.ENGLISH  // treat invalid same as English
            ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eENGLISH_MALE-> PromptLanguage.ENGLISH
            ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eCUSTOM      -> PromptLanguage.ENGLISH
        }

    /**
     * Any library codec not listed maps to UNKNOWN, the same result as eUNKNOWN.
     */
    fun toCodec(audioCodec: ShureListeningDevice.AudioCodec) = when (audioCodec) {
                                        ShureListeningDevice.AudioCodec.eUNKNOWN   -> Codec.UNKNOWN
                                        ShureListeningDevice.AudioCodec.eSBC       -> Codec.SBC
                                        ShureListeningDevice.AudioCodec.eMP3       -> Codec.MP3
                                        ShureListeningDevice.AudioCodec.eAAC       -> Codec.AAC
                                        ShureListeningDevice.AudioCodec.eFAST_STREAM -> Codec.FAST_STREAM
                                        ShureListeningDevice.AudioCodec.eAPTX      -> Codec.aptX
                                        ShureListeningDevice.AudioCodec.eAPTX_HD   -> Codec.aptX_HD
                                        ShureListeningDevice.AudioCodec.eAPTX_LL   -> Codec.aptX_LL
                                        ShureListeningDevice.AudioCodec.eLDAC      -> Codec.LDAC
                                        else -> Codec.UNKNOWN
                                    }

    /**
     * Null or any unlisted module falls to the else branch and reports RIGHT.
     */
    fun toActiveMic(activeMicModule: ShureTruewirelessDevice.ACTIVE_MIC_MODULE?) = when (activeMicModule) {
                                        ShureTruewirelessDevice.ACTIVE_MIC_MODULE.eRIGHT -> ActiveMic.RIGHT
                                        ShureTruewirelessDevice.ACTIVE_MIC_MODULE.eLEFT -> ActiveMic.LEFT
                                        else -> ActiveMic.RIGHT
                                    }

    // API levels: 0 is normal, 1 and 2 (and anything else) are treated as max
    fun apiToAppAncLevel(apiAncLevel: Int) = when (apiAncLevel) {
                                        0 -> AncLevel.ANC_NORMAL
                                        1 -> AncLevel.ANC_MAX
                                        2 -> AncLevel.ANC_MAX
                                        else -> AncLevel.ANC_MAX
                                    }

    /**
     * Writing ANC_MAX always sends 2, so a device reporting 1 is read as ANC_MAX and written back
     * as 2.
     */
    fun appToApiAncLevel(appAncLevel: AncLevel) = when (appAncLevel) {
                                        AncLevel.ANC_NORMAL -> 0
                                        AncLevel.ANC_MAX -> 2
                                        else -> 0
                                    }

    /**
     * There is no else branch, so every PromptVolume value must appear here for the expression to
     * compile.
     */
    fun toPromptVolume(devicePromptVolume: PromptVolume) =
            when (devicePromptVolume) {
                PromptVolume.LOW    -> ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eLOW_VOLUME
                PromptVolume.MEDIUM -> ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
                PromptVolume.HIGH   -> ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eHIGH_VOLUME
                PromptVolume.OFF    -> ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eOFF
            }

    /**
     * Any level not listed reads as OFF.
     */
    fun toPromptVolume(voicePromptVolumeLevel: ShureHeadsetDevice.AUDIO_PROMPT_LEVEL) =
            when (voicePromptVolumeLevel) {
                ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eLOW_VOLUME    -> PromptVolume.LOW
                ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME -> PromptVolume.MEDIUM
                ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eHIGH_VOLUME   -> PromptVolume.HIGH
                ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eOFF           -> PromptVolume.OFF
                else -> PromptVolume.OFF
            }

    /**
     * INVALID passes straight through to the library's eINVALID rather than being replaced.
     */
    fun toPromptLowBattFreq(promptLowBattFreq: PromptLowBattFreq) =
                                        when (promptLowBattFreq) {
                                            PromptLowBattFreq.PROMPT_15_MINS    -> ShureHeadsetDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS
                                            PromptLowBattFreq.PROMPT_ONCE       -> ShureHeadsetDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE
                                            PromptLowBattFreq.NEVER_PROMPT      -> ShureHeadsetDevice.LOW_BATTERY_PROMPT.eNEVER_PROMPT
                                            PromptLowBattFreq.INVALID           -> ShureHeadsetDevice.LOW_BATTERY_PROMPT.eINVALID
                                        }

    /**
     * Both directions cover the same four values, so a read and a write-back preserve the setting
     * exactly.
     */
    fun toPromptLowBattFreq(batteryPrompt: ShureHeadsetDevice.LOW_BATTERY_PROMPT) =
            when (batteryPrompt) {
                ShureHeadsetDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS -> PromptLowBattFreq.PROMPT_15_MINS
                ShureHeadsetDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE -> PromptLowBattFreq.PROMPT_ONCE
                ShureHeadsetDevice.LOW_BATTERY_PROMPT.eNEVER_PROMPT -> PromptLowBattFreq.NEVER_PROMPT
                ShureHeadsetDevice.LOW_BATTERY_PROMPT.eINVALID -> PromptLowBattFreq.INVALID
            }

    /**
     * Any mode other than VOICE or TONE, such as OFF, is sent as voice; the off state is carried
     * by the prompt level instead.
     */
    fun toPromptMode(soundPromptMode: PromptMode) = when (soundPromptMode) {
                                                PromptMode.VOICE    -> ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_VOICE
                                                PromptMode.TONE     -> ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_TONE
                                                else -> ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_VOICE
                                            }

    /**
     * OFF is derived from the level, not the prompt type: voice with eOFF gives OFF, while tone
     * with eLOW_VOLUME gives TONE.
     */
    fun toPromptMode(
        audioPrompt: ShureHeadsetDevice.AudioPrompt,
        audioPromptLevel: ShureHeadsetDevice.AUDIO_PROMPT_LEVEL) =
        if (audioPromptLevel == ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eOFF)
            PromptMode.OFF
        else when (audioPrompt) {
            ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_VOICE    -> PromptMode.VOICE
            ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_TONE     -> PromptMode.TONE
        }

    /**
     * Null from the true-wireless device, like any unlisted level, reads as OFF.
     */
    fun toPromptVolume(voicePromptVolumeLevel: ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL?) =
        when (voicePromptVolumeLevel) {
            ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eLOW_VOLUME    -> PromptVolume.LOW
            ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME -> PromptVolume.MEDIUM
            ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eHIGH_VOLUME   -> PromptVolume.HIGH
            ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eOFF           -> PromptVolume.OFF
            else -> PromptVolume.OFF
        }

    /**
     * Unlike the headset overload, this one never returns INVALID; null, eINVALID and any other
     * value all become NEVER_PROMPT.
     */
    fun toPromptLowBattFreq(lowBatteryPrompt: ShureTruewirelessDevice.LOW_BATTERY_PROMPT?) =
        when (lowBatteryPrompt) {
            ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS -> PromptLowBattFreq.PROMPT_15_MINS
            ShureTruewirelessDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE -> PromptLowBattFreq.PROMPT_ONCE
            else -> PromptLowBattFreq.NEVER_PROMPT
        }

    //endregion

    //region hooks for setting up and cleaning up in subclasses
    open fun setup(){}
    /**
     * Both hooks do nothing by default; setup runs in start before Start is posted, and cleanup
     * runs in stop after Stop returns.
     */
    open fun cleanup(){}
    //endregion
}
