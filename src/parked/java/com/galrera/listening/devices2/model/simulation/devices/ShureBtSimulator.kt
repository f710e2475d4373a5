/*
 * Holds the state shared by the simulated headsets: readiness, ambience level and prompt settings,
 * plus fixed codec, firmware version, battery and serial values. Every setter stores its value and
 * then calls one abstract notify method, which each subclass routes to its own listeners. start()
 * and stop() change ready before notifying, and restoreDefaultSettings() reapplies the defaults
 * through the setters.
 */
package com.galrera.listening.devices2.model.simulation.devices

import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.types.Codec
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume
import com.galrera.listening.devices2.types.VersionId
import kotlin.math.max
import kotlin.math.min

abstract class ShureBtSimulator: ShureBtDevice {
    /**
     * Read through isReady; start() and stop() are its only writers.
     */
    private var ready = false
    /**
     * Property initializers assign the backing fields directly, so building a simulator fires no
     * notification before the subclass's listeners exist.
     */
    private var promptLang = PromptLanguage.ENGLISH
    private var lowBattFreq = PromptLowBattFreq.PROMPT_15_MINS

    override val isPeerDisconnected: Boolean
        get() = false
    override val isAmbienceEnabled: Boolean
        get() = true

    override fun start() {
        ready = true
        notifyReady()
    }

    override fun stop() {
        ready = false
        notifyDisconnected()
    }

    override val isReady: Boolean
        get() = ready

    // Clamped to the range 1..11
    override var ambienceLevel: Int = 6
        get() {
            println("AMbience get:$field")
            return field
        }
        set(value) {
            // Clamps before storing, so 0 becomes 1, 15 becomes 11 and 6 stays 6; the notification
            // fires even when the value is unchanged.
            field = max(1, min(11, value))
            println("Ambience:$field")
            notifyAmbienceLevel()
        }

    override var promptMode: PromptMode = PromptMode.TONE
        set(soundPromptMode) {
            field = soundPromptMode
            println("setPromptMode:$field")
            notifyPromptMode()
        }

    override var promptVolume: PromptVolume = PromptVolume.MEDIUM
        set(voicePromptVolumeLevel) {
            field = voicePromptVolumeLevel
            notifyPromptVolume()
        }

    override var promptLanguage: PromptLanguage
        get() = promptLang
        set(language) {
            promptLang = language
            notifyPromptLang()
        }

    override var promptLowBattFreq: PromptLowBattFreq
        get() = this.lowBattFreq
        set(value) {
            lowBattFreq = value
            notifyLowBattFreq()
        }

    /**
     * Reports a disconnect but leaves ready as it was, unlike stop().
     */
    override fun clearPdl() {
        notifyDisconnected()
    }


    /**
     * Each assignment goes through its setter, so listeners get five notifications in this order,
     * even for values already at their defaults.
     */
    override fun restoreDefaultSettings() {
        ambienceLevel = 6
        promptMode = PromptMode.TONE
        promptVolume = PromptVolume.MEDIUM
        promptLanguage = PromptLanguage.ENGLISH
        promptLowBattFreq = PromptLowBattFreq.PROMPT_15_MINS
    }

    override val audioCodec: Codec
        get() = Codec.aptX_HD

    override val fwVersion: VersionId
        get() = VersionId(1, 0, 0, 0)

    override val batteryPercent: Int
        get() = 50

    override val serialNumber: String
        get() = "0123456789"

    abstract fun notifyReady()

    abstract fun notifyDisconnected()

    abstract fun notifyAmbienceLevel()

    abstract fun notifyLowBattFreq()

    abstract fun notifyPromptLang()

    abstract fun notifyPromptMode()

    abstract fun notifyPromptVolume()

}
