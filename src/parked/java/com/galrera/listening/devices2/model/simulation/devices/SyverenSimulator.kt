/*
 * Simulates a Syveren-model device entirely in memory, so the presenter layer can run without
 * hardware. Identity, battery and firmware queries return fixed values. Ambience and auto-power
 * are kept in local fields, while pause-plus, HFP mute, volume ramp and button mappings are
 * forwarded to simulated module objects. Prompt settings are stored by the base class, and each
 * setter also copies the new value into the audio prompt module. Changes reach observers through
 * one listener handler: ambience and auto-power toggles fire their events straight away, and the
 * remaining notify methods override base hooks.
 */
package com.galrera.listening.devices2.model.simulation.devices

import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.model.simulation.modules.AudioPromptModuleSimulator
import com.galrera.listening.devices2.model.simulation.modules.AutoPowerModuleSimulator
import com.galrera.listening.devices2.model.simulation.modules.ButtonControlsModuleSimulator
import com.galrera.listening.devices2.model.simulation.modules.EqCntrlrSimulator
import com.galrera.listening.devices2.model.simulation.modules.FwUpdaterSimulatorTelstar
import com.galrera.listening.devices2.model.simulation.modules.PausePlusModuleSimulator
import com.galrera.listening.devices2.presenter.interfaces.common.FwUpdater
import com.galrera.listening.devices2.presenter.interfaces.common.HwEqCtrlr
import com.galrera.listening.devices2.presenter.interfaces.devices.SyverenDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.AutoPowerModule
import com.galrera.listening.devices2.presenter.interfaces.modules.ButtonCustomizationModule
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.types.ActiveMic
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume
import com.galrera.listening.devices2.types.VersionId

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap

/**
 * A simulated Syveren device. Its identity, battery and firmware values are fixed, and its
 * settings live only in memory.
 */
class SyverenSimulator : ShureBtSimulator(), SyverenDevice {

    override val address: String = "00:00:00:00:00:01"
    override val name: String = "Shure ITW"
    override val activePhoneCallMic: ActiveMic = ActiveMic.RIGHT
    override val releaseNoteLink = ""
    override val leftBatteryPercent = 57
    override val rightBatteryPercent = 50

    override fun getDeviceType(): DeviceModel {
        return DeviceModel.SYVEREN
    }

    /**
     * A new updater instance is built on every call, so any state it holds is not kept from one
     * call to the next.
     */
    override fun getFwUpdater(): FwUpdater {
        return FwUpdaterSimulatorTelstar()
    }

    /**
     * Like the firmware updater, a fresh controller is returned on each call rather than a shared
     * one.
     */
    override fun getHwEqCntrlr(): HwEqCtrlr {
        return EqCntrlrSimulator()
    }

    /**
     * Every event this class emits goes through this handler, and each notify helper below passes
     * this simulator as the source device.
     */
    private val listeners = ListenerHandler<SyverenDevice.Listener>()
    override fun registerListener(listener: SyverenDevice.Listener) = listeners.add(listener)
    override fun removeListener(listener: SyverenDevice.Listener) = listeners.remove(listener)

    override fun checkBannerStatus() {
        TODO("Not yet implemented")
    }

    override fun hideBanner() {
        TODO("Not yet implemented")
    }

    /**
     * Ambience starts enabled, which is the same state restoreDefaultSettings puts it back into.
     */
    private var ambience = true
    /**
     * The field is set before notifying, so a listener that reads isAmbienceEnabled inside its
     * callback sees the new value.
     */
    override fun turnOnAmbience() {
        ambience = true
        notifyAmbienceOn()
    }

    override fun turnOffAmbience() {
        ambience = false
        notifyAmbienceOff()
    }

    override val isAmbienceEnabled: Boolean
        get() = ambience

    override val primFwVersion: VersionId? = VersionId(1, 0, 0, 0)
    override val peerFwVersion: VersionId? = VersionId(1, 0, 0, 0)

    /**
     * Held in a field so the getter and the pause-plus methods below all work on the same module
     * instance.
     */
    private val pausePlusModule = PausePlusModuleSimulator()
    override fun getPausePlusModule(): PausePlusModule {
        return pausePlusModule
    }

    override fun getAutoPowerModule(): AutoPowerModule {
        return autoPowerModule
    }

    override fun getAudioPromptModule(): TwsAudioPromptModule {
        return audioPromptModule
    }

    override fun getButtonCustomizationModule(): ButtonCustomizationModule {
        return buttonCustomizationModule
    }

    /**
     * These fields are initialized during construction, before any of the getters above can be
     * called, even though they appear after them.
     */
    private val autoPowerModule = AutoPowerModuleSimulator()
    private val audioPromptModule = AudioPromptModuleSimulator()
    private val buttonCustomizationModule = ButtonControlsModuleSimulator()

    /**
     * Pause-plus state lives only in the module, and isPausePlusEnabled reads it back from there.
     */
    override fun enablePausePlus() {
        pausePlusModule.enablePausePlus()
    }

    override fun disablePausePlus() {
        pausePlusModule.disablePausePlus()
    }

    override val isPausePlusEnabled: Boolean
        get() = pausePlusModule.isPausePlusEnabled()

    /**
     * This flag is separate from autoPowerModule: toggling it here does not touch the module, and
     * the module's state does not change isAutoPowerEnabled.
     */
    private var autoPower = false
    /**
     * Enable and disable send the same event carrying the new flag; for example, after
     * disableAutoPower, listeners receive false.
     */
    override fun enableAutoPower() {
        autoPower = true
        notifyAutoPowerChange()
    }

    override fun disableAutoPower() {
        autoPower = false
        notifyAutoPowerChange()
    }

    override val isAutoPowerEnabled: Boolean
        get() = autoPower

    /**
     * HFP mute, volume ramp and button mappings are kept by the button customization module, and
     * this class only forwards the calls.
     */
    override fun isHFPMuteEnabled(): Boolean {
        return buttonCustomizationModule.isHFPMuteEnabled()
    }

    override fun enableHFPMute() {
        buttonCustomizationModule.enableHFPMute()
    }

    override fun disableHFPMute() {
        buttonCustomizationModule.disableHFPMute()
    }

    override fun isVolumeRampEnabled(): Boolean {
        return buttonCustomizationModule.isVolumeRampEnabled()
    }

    override fun enableVolumeRamp() {
        buttonCustomizationModule.enableVolumeRamp()
    }

    override fun disableVolumeRamp() {
        buttonCustomizationModule.disableVolumeRamp()
    }

    override fun resetAllCustomButtonConfig() {
        buttonCustomizationModule.resetAllCustomButtonConfig()
    }

    /**
     * The module's map is converted so the result matches the ImmutableMap type the interface
     * requires.
     */
    override fun getAllButtonPressConfig(): ImmutableMap<ButtonPress, ButtonPressAction> {
        return buttonCustomizationModule.getAllButtonPressConfig().toImmutableMap()
    }

    /**
     * The base defaults are restored first, and then ambience is switched back on, which also
     * sends onAmbienceOn to listeners.
     */
    override fun restoreDefaultSettings() {
        super.restoreDefaultSettings()
        turnOnAmbience()
    }

    /**
     * Reads come from the base class. Writes go to the base first and then to the audio prompt
     * module, so both hold the same mode. The other prompt properties below follow the same
     * pattern.
     */
    override var promptMode: PromptMode
        get() = super.promptMode
        set(soundPromptMode) {
            super.promptMode = soundPromptMode
            audioPromptModule.setPromptMode(soundPromptMode)
        }

    override var promptLanguage: PromptLanguage
        get() = super.promptLanguage
        set(language) {
            super.promptLanguage = language
            audioPromptModule.setPromptLanguage(language)
        }

    override var promptVolume: PromptVolume
        get() = super.promptVolume
        set(voicePromptVolumeLevel) {
            super.promptVolume = voicePromptVolumeLevel
            audioPromptModule.setPromptVolume(voicePromptVolumeLevel)
        }

    override var promptLowBattFreq: PromptLowBattFreq
        get() = super.promptLowBattFreq
        set(promptLowBattFreq) {
            super.promptLowBattFreq = promptLowBattFreq
            audioPromptModule.setPromptLowBattFreq(promptLowBattFreq)
        }

    override fun notifyReady() {
        listeners.notify { it.onDeviceReady(this@SyverenSimulator) }
    }

    override fun notifyDisconnected() {
        listeners.notify { it.onDeviceDisconnected(this@SyverenSimulator) }
    }

    /**
     * Sends the ambienceLevel held by the base class as it stands when this is called.
     */
    override fun notifyAmbienceLevel() {
        listeners.notify { it.onAmbienceLevelChange(this@SyverenSimulator, ambienceLevel) }
    }

    override fun notifyLowBattFreq() {
        listeners.notify { it.onPromptLowBattFreqChanged(this@SyverenSimulator, promptLowBattFreq) }
    }

    override fun notifyPromptLang() {
        listeners.notify { it.onPromptLanguageChanged(this@SyverenSimulator, promptLanguage) }
    }

    override fun notifyPromptMode() {
        listeners.notify { it.onPromptModeChanged(this@SyverenSimulator, promptMode) }
    }

    override fun notifyPromptVolume() {
        listeners.notify { it.onPromptVolumeChanged(this@SyverenSimulator, promptVolume) }
    }

    private fun notifyAmbienceOn() {
        listeners.notify { it.onAmbienceOn(this@SyverenSimulator) }
    }

    private fun notifyAmbienceOff() {
        listeners.notify { it.onAmbienceOff(this@SyverenSimulator) }
    }

    /**
     * autoPower is read when the event is built, so this must run after the field is assigned, as
     * both toggles do.
     */
    private fun notifyAutoPowerChange() {
        listeners.notify { it.onAutoPowerEnabled(this@SyverenSimulator, autoPower) }
    }

}
