/*
 * Supplies a ShureBtDevice that does nothing. Every setter and lifecycle call is empty, and every
 * getter returns a fixed placeholder such as UNKNOWN, "N/A", 0, ENGLISH or a VersionId built from
 * four zeros and false. The class is open, so NullApolloDevice and NullChibiDevice inherit these
 * defaults and add only their own interface members. No state is kept, so a value passed to a
 * setter is never read back by the matching getter.
 */
package com.galrera.listening.devices2.model.nullclasses.devices

import com.galrera.listening.devices2.model.nullclasses.NullFwUpdater
import com.galrera.listening.devices2.model.nullclasses.NullHwEqCntrlr
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.types.Codec
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume
import com.galrera.listening.devices2.types.VersionId

open class NullBtDevice : ShureBtDevice {
    /**
     * Prompt settings are fixed at VOICE, PROMPT_ONCE, ENGLISH and MEDIUM whatever the setters
     * receive.
     */
    override fun getPromptMode(): PromptMode = PromptMode.VOICE
    override fun setPromptMode(soundPromptMode: PromptMode) {
    }

    override fun getPromptLowBattFreq(): PromptLowBattFreq = PromptLowBattFreq.PROMPT_ONCE
    override fun setPromptLowBattFreq(promptLowBattFreq: PromptLowBattFreq) {
    }

    override fun getPromptLanguage(): PromptLanguage = PromptLanguage.ENGLISH
    override fun setPromptLanguage(language: PromptLanguage) {
    }

    override fun getPromptVolume(): PromptVolume = PromptVolume.MEDIUM
    override fun setPromptVolume(voicePromptVolumeLevel: PromptVolume) {
    }

    override fun getAmbienceLevel(): Int = 0

    override fun setAmbienceLevel(level: Int) {

    }
    override fun isAmbienceEnabled(): Boolean = false

    override fun restoreDefaultSettings() {}

    override fun start(){
    }

    /**
     * Reports not ready even after start, because start does nothing.
     */
    override fun isReady(): Boolean {
        return false
    }

    override fun stop(){
    }

    override fun isPeerDisconnected(): Boolean {
        return false
    }

    override fun getDeviceType(): DeviceModel = DeviceModel.UNKNOWN

    override fun getName(): String = "N/A"
    override fun getAddress(): String = ""
    override fun getSerialNumber(): String = "N/A"
    override fun getFwVersion(): VersionId = VersionId(0,0,0,0,false)
    /**
     * Builds a new controller on every call, unlike the module fields of the subclasses, which are
     * built once per device. getFwUpdater below does the same.
     */
    override fun getHwEqCntrlr(): NullHwEqCntrlr = NullHwEqCntrlr()
    override fun getBatteryPercent(): Int = 0
    override fun getAudioCodec(): Codec = Codec.UNKNOWN
    override fun getFwUpdater(): NullFwUpdater = NullFwUpdater()
    override fun getReleaseNoteLink(): String = ""
    override fun clearPdl(){}

}
