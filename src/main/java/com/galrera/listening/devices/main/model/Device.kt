/*
 * Describes one connected listening device: its state, readiness, settings and listener set, plus
 * default members that read and write the underlying device object. Each default accessor sends
 * its device call through tryGetter or trySetter. These run the call only while isReady is true
 * and catch any Throwable. So before readiness, or on failure, a getter yields its fallback and a
 * setter is skipped, leaving only a log line. The conversion functions translate between the
 * library's codec and prompt-language enums and the DeviceManager enums used by the rest of the
 * app.
 */
package com.galrera.listening.devices.main.model

import android.util.Log
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.AUDIO_PROMPT_LANGUAGE
import com.galrera.interfaces.ShureListeningDevice.AudioCodec
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType

interface Device {

    var state: DeviceState

    fun getDeviceType(): ShureListeningDeviceType

    /**
     * Gate for every tryGetter and trySetter call; while it is false, no device method inside them
     * runs at all.
     */
    val isReady: Boolean

    val isUpdating: Boolean

    /**
     * A HashSet, so adding a listener equal to one already present keeps a single entry, and
     * removal depends on the listener's equals and hashCode.
     */
    val listeners: HashSet<DeviceManager.Listener>

    val device: ShureListeningDevice

    val minimumBatteryPercent: Int

    val isAmbienceEnabled: Boolean

    val deviceSoundPromptMode: DeviceManager.DeviceSoundPromptMode

    var ambienceLevel: Int

    var lowBatteryPromptMode: DeviceManager.DeviceLowBatteryPrompt

    var voicePromptVolumeLevel: DeviceManager.DeviceVolumeLevel

    /**
     * Yields UNKNOWN both before the device is ready and when GetAudioCodec throws, so UNKNOWN
     * alone does not tell a caller which case occurred.
     */
    val audioCodec: DeviceManager.Codec
        get() = tryGetter(DeviceManager.Codec.UNKNOWN) {
            convertToCodecInternalEnum(device.GetAudioCodec())
        }

    /**
     * Reading falls back to ENGLISH when not ready or on error; a write while not ready is
     * dropped, so a read right after such a write still gives ENGLISH.
     */
    var audioPromptLanguage: DeviceManager.DeviceLanguage
        get() = tryGetter(DeviceManager.DeviceLanguage.ENGLISH) {
            convertToLanguageInternalEnum(device.GetAudioPromptLanguage())
        }
        set(language) = trySetter {
            device.SetAudioPromptLanguage(convertToLanguageExternalEnum(language))
        }

    fun setVoicePromptSoundMode(soundPromptMode: DeviceManager.DeviceSoundPromptMode)

    fun restoreDefaultSettings(shureListeningDevice: ShureListeningDevice)

    /**
     * Device callbacks
     */
    fun onDeviceReady()

    fun onUpdateStarted()

    fun onUpdateCompleted()

    fun init()

    fun stop()

    fun cleanup()

    fun registerListener(listener: DeviceManager.Listener)

    fun removeListener(listener: DeviceManager.Listener)

    fun onDestroy()

    /**
     * Logs at warning level, tagged with the simple name of the implementing object's runtime
     * class.
     */
    fun logMessage(message: String) {
        Log.w(javaClass.simpleName, message)
    }

    fun clearPDL()

    /**
     * The else branch sends any library codec value not listed here to UNKNOWN instead of failing.
     */
    fun convertToCodecInternalEnum(audioCodec: ShureListeningDevice.AudioCodec): DeviceManager.Codec {
        return when (audioCodec) {
            AudioCodec.eUNKNOWN -> DeviceManager.Codec.UNKNOWN
            AudioCodec.eSBC -> DeviceManager.Codec.SBC
            AudioCodec.eMP3 -> DeviceManager.Codec.MP3
            AudioCodec.eAAC -> DeviceManager.Codec.AAC
            AudioCodec.eFAST_STREAM -> DeviceManager.Codec.FAST_STREAM
            AudioCodec.eAPTX -> DeviceManager.Codec.aptX
            AudioCodec.eAPTX_HD -> DeviceManager.Codec.aptX_HD
            AudioCodec.eAPTX_LL -> DeviceManager.Codec.aptX_LL
            AudioCodec.eLDAC -> DeviceManager.Codec.LDAC
            AudioCodec.eAPTX_ADAPTIVE -> DeviceManager.Codec.aptX_ADAPTIVE
            else -> DeviceManager.Codec.UNKNOWN
        }
    }

    /**
     * There is no else branch, so the when must cover every DeviceLanguage constant; adding one to
     * that enum will not compile until a branch is added here.
     */
    fun convertToLanguageExternalEnum(language: DeviceManager.DeviceLanguage): AUDIO_PROMPT_LANGUAGE {
        return when (language) {
            DeviceManager.DeviceLanguage.CHINESE -> AUDIO_PROMPT_LANGUAGE.eCHINESE
            DeviceManager.DeviceLanguage.DUTCH -> AUDIO_PROMPT_LANGUAGE.eDUTCH
            DeviceManager.DeviceLanguage.ENGLISH -> AUDIO_PROMPT_LANGUAGE.eENGLISH
            DeviceManager.DeviceLanguage.FRENCH -> AUDIO_PROMPT_LANGUAGE.eFRENCH
            DeviceManager.DeviceLanguage.GERMAN -> AUDIO_PROMPT_LANGUAGE.eGERMAN
            DeviceManager.DeviceLanguage.ITALIAN -> AUDIO_PROMPT_LANGUAGE.eITALIAN
            DeviceManager.DeviceLanguage.JAPANESE -> AUDIO_PROMPT_LANGUAGE.eJAPANESE
            DeviceManager.DeviceLanguage.KOREAN -> AUDIO_PROMPT_LANGUAGE.eKOREAN
            DeviceManager.DeviceLanguage.PORTUGUESE -> AUDIO_PROMPT_LANGUAGE.ePORTUGUESE
            DeviceManager.DeviceLanguage.RUSSIAN -> AUDIO_PROMPT_LANGUAGE.eRUSSIAN
            DeviceManager.DeviceLanguage.SPANISH -> AUDIO_PROMPT_LANGUAGE.eSPANISH
            DeviceManager.DeviceLanguage.ENGLISH_MALE -> AUDIO_PROMPT_LANGUAGE.eENGLISH_MALE
        }
    }

    /**
     * Both eINVALID and eCUSTOM map to ENGLISH, so the mapping is not reversible: a device
     * reporting eCUSTOM reads as ENGLISH, and converting that back gives eENGLISH.
     */
    fun convertToLanguageInternalEnum(language: AUDIO_PROMPT_LANGUAGE): DeviceManager.DeviceLanguage {
        return when (language) {
            AUDIO_PROMPT_LANGUAGE.eCHINESE -> DeviceManager.DeviceLanguage.CHINESE
            AUDIO_PROMPT_LANGUAGE.eDUTCH -> DeviceManager.DeviceLanguage.DUTCH
            AUDIO_PROMPT_LANGUAGE.eENGLISH -> DeviceManager.DeviceLanguage.ENGLISH
            AUDIO_PROMPT_LANGUAGE.eFRENCH -> DeviceManager.DeviceLanguage.FRENCH
            AUDIO_PROMPT_LANGUAGE.eGERMAN -> DeviceManager.DeviceLanguage.GERMAN
            AUDIO_PROMPT_LANGUAGE.eITALIAN -> DeviceManager.DeviceLanguage.ITALIAN
            AUDIO_PROMPT_LANGUAGE.eJAPANESE -> DeviceManager.DeviceLanguage.JAPANESE
            AUDIO_PROMPT_LANGUAGE.eKOREAN -> DeviceManager.DeviceLanguage.KOREAN
            AUDIO_PROMPT_LANGUAGE.ePORTUGUESE -> DeviceManager.DeviceLanguage.PORTUGUESE
            AUDIO_PROMPT_LANGUAGE.eRUSSIAN -> DeviceManager.DeviceLanguage.RUSSIAN
            AUDIO_PROMPT_LANGUAGE.eSPANISH -> DeviceManager.DeviceLanguage.SPANISH
            AUDIO_PROMPT_LANGUAGE.eINVALID -> DeviceManager.DeviceLanguage.ENGLISH
            AUDIO_PROMPT_LANGUAGE.eENGLISH_MALE -> DeviceManager.DeviceLanguage.ENGLISH_MALE
            AUDIO_PROMPT_LANGUAGE.eCUSTOM -> DeviceManager.DeviceLanguage.ENGLISH
        }
    }

    /**
     * Example: with isReady false, tryGetter(Codec.UNKNOWN) returns UNKNOWN without calling the
     * lambda. With isReady true and the lambda throwing, it logs the message, or the exception
     * class name if the message is null, and returns UNKNOWN.
     */
    fun <T> tryGetter(defaultValue: T, getter: () -> T): T {
        return if (isReady) {
            try {
                getter()
            } catch (throwable: Throwable) {
                logMessage("Exception invoking getter: ${throwable.message ?: throwable.javaClass.name}, returning default: $defaultValue")
                defaultValue
            }
        } else {
            defaultValue
        }
    }

    /**
     * Returns nothing, so a caller cannot tell a skipped or failed write from a successful one;
     * only the log shows a caught exception.
     */
    fun trySetter(setter: () -> Unit) {
        if (isReady) {
            try {
                setter()
            } catch (throwable: Throwable) {
                logMessage("Exception invoking setter: ${throwable.message ?: throwable.javaClass.name}")
            }
        }
    }
}
