/*
 * Adapts a ShureBtSimulator to ShureBtDevice so that every read goes straight to the wrapped
 * simulator, while lifecycle calls, property setters and commands are handed to execAsync and
 * applied later on their own background thread. A getter called right after its setter therefore
 * still returns the old value until the delayed thread has run. Codec, firmware version, battery
 * and serial number are fixed values and never come from the wrapped simulator. The class is
 * abstract, so subclasses supply the remaining device members.
 */
package com.galrera.listening.devices2.model.simulation.devices

import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.types.Codec
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume
import com.galrera.listening.devices2.types.VersionId
import kotlin.concurrent.thread

abstract class AsyncShureBtSimulator(private val dev: ShureBtSimulator) : ShureBtDevice {

    // Runs the setter on a new, already started thread after the given delay
    internal fun execAsync(timeMs: Long = 50, setter: () -> Unit) {
        // Each call starts a separate thread, so two setters issued close together can land in
        // either order.
        thread {
            Thread.sleep(timeMs)
            setter()
        }
    }

    override fun start(){
        // Start is applied after one second and stop after 100 ms, so isReady keeps showing the
        // wrapped simulator's previous state until then.
        execAsync(1000){dev.start()}
    }

    override fun stop(){
        execAsync(100) {dev.stop()}
    }

    override fun isReady(): Boolean {
        return dev.isReady
    }

    //AmbienceInterfaces
    override fun isAmbienceEnabled(): Boolean {
        return dev.isAmbienceEnabled
    }

    /**
     * The setter returns at once, and the new level reaches the wrapped simulator about 50 ms
     * later.
     */
    override var ambienceLevel: Int
        get() = dev.ambienceLevel
        set(value) = execAsync{ dev.ambienceLevel = value }

    //PromptInterface

    override var promptMode: PromptMode
        get() = dev.promptMode
        set(soundPromptMode) = execAsync{ dev.promptMode = soundPromptMode}

    override var promptVolume:
            PromptVolume
        get() = dev.promptVolume
        set(voicePromptVolumeLevel) = execAsync { dev.promptVolume = voicePromptVolumeLevel }

    override var promptLanguage: PromptLanguage
        get() = dev.promptLanguage
        set(language) = execAsync { dev.promptLanguage = language }

    override var promptLowBattFreq: PromptLowBattFreq
        get() = dev.promptLowBattFreq
        set(promptLowBattFreq) = execAsync{ dev.promptLowBattFreq = promptLowBattFreq }

    /**
     * Both commands return immediately, and their effect on the wrapped simulator arrives only
     * after the default delay.
     */
    override fun clearPdl() = execAsync{dev.clearPdl()}

    override fun restoreDefaultSettings() = execAsync{dev.restoreDefaultSettings()}

    /**
     * These constants ignore the wrapped simulator's state.
     */
    override fun getAudioCodec(): Codec {
        return Codec.aptX_HD
    }


    override fun getFwVersion(): VersionId {
        return VersionId(1, 0, 0, 0)
    }

    override fun getBatteryPercent(): Int {
        return 50
    }

    override fun getSerialNumber(): String {
        return "0123456789"
    }

}
