/*
 * Simulates an Apollo earbud device in memory, so the presenter layer can run without hardware.
 * Pause-plus, HFP mute, volume ramp, button mappings and earphone model calls are passed on to
 * per-feature module simulators. Auto power and ambience are kept as flags in this class, and each
 * change is announced through the listeners handler. Battery, firmware, mic and identity getters
 * return fixed values. The module getters return the same instances that the pass-through methods
 * act on, so a change made one way shows up the other way. Auto power is the exception, because
 * its flag lives here and not in autoPowerModule.
 */
package com.galrera.listening.devices2.model.simulation.devices

import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.model.simulation.modules.AudioPromptModuleSimulator
import com.galrera.listening.devices2.model.simulation.modules.AutoPowerModuleSimulator
import com.galrera.listening.devices2.model.simulation.modules.ButtonControlsModuleSimulator
import com.galrera.listening.devices2.model.simulation.modules.EarphoneDriverModuleSimulator
import com.galrera.listening.devices2.model.simulation.modules.EqCntrlrSimulator
import com.galrera.listening.devices2.model.simulation.modules.FwUpdaterSimulatorTelstar
import com.galrera.listening.devices2.model.simulation.modules.PausePlusModuleSimulator
import com.galrera.listening.devices2.model.simulation.modules.PeerModuleSimulator
import com.galrera.listening.devices2.presenter.interfaces.common.FwUpdater
import com.galrera.listening.devices2.presenter.interfaces.common.HwEqCtrlr
import com.galrera.listening.devices2.presenter.interfaces.devices.ApolloDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.AutoPowerModule
import com.galrera.listening.devices2.presenter.interfaces.modules.ButtonCustomizationModule
import com.galrera.listening.devices2.presenter.interfaces.modules.EarphoneDriverModule
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule
import com.galrera.listening.devices2.presenter.interfaces.modules.PeerModule
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.types.ActiveMic
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.VersionId

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap

class ApolloSimulator : ShureBtSimulator(), ApolloDevice {
    /**
     * Only the auto power methods of this class read or write this flag. They never touch
     * autoPowerModule, so a change made through that module's own API is not reflected here.
     */
    private var autoPower = false

    /**
     * Every notification this class sends goes through this handler, and each notify method passes
     * it a lambda that it calls per listener.
     */
    private val listeners = ListenerHandler<Listener>()

    /**
     * Starts true, the same state restoreDefaultSettings puts back, so a new instance and a reset
     * one agree on ambience.
     */
    private var ambience = true

    private var pausePlusModule = PausePlusModuleSimulator()

    private var autoPowerModule = AutoPowerModuleSimulator()

    private var earphoneDriverModule = EarphoneDriverModuleSimulator()

    private val audioPromptModule = AudioPromptModuleSimulator()

    private val peerModule = PeerModuleSimulator()

    private var buttonCustomizationModule = ButtonControlsModuleSimulator()

    /**
     * The base reset runs first, then ambience is forced back on. This leaves ambience true and
     * sends listeners onAmbienceOn even if the base reset changed other state.
     */
    override fun restoreDefaultSettings() {
        super.restoreDefaultSettings()
        turnOnAmbience()
    }

    override fun getDeviceType() = DeviceModel.APOLLO

    /**
     * Builds a new updater on every call, so no updater state carries over between calls.
     */
    override fun getFwUpdater(): FwUpdater {
        return FwUpdaterSimulatorTelstar()
    }

    /**
     * Like getFwUpdater, returns a fresh controller each time rather than a held one.
     */
    override fun getHwEqCntrlr(): HwEqCtrlr {
        return EqCntrlrSimulator()
    }

    override fun checkBannerStatus() {}

    override fun getAddress(): String {
        return "00:00:00:00:00:01"
    }

    override fun getActivePhoneCallMic(): ActiveMic? {
        return ActiveMic.RIGHT
    }

    override fun enablePausePlus() {
        pausePlusModule.enablePausePlus()
    }

    override fun disablePausePlus() {
        pausePlusModule.disablePausePlus()
    }

    override fun isPausePlusEnabled(): Boolean {
        return pausePlusModule.isPausePlusEnabled
    }

    /**
     * The flag is assigned before notifying because notifyAutoPowerChange reads autoPower.
     * Listeners therefore get true here and false in disableAutoPower.
     */
    override fun enableAutoPower() {
        autoPower = true
        notifyAutoPowerChange()
    }

    override fun disableAutoPower() {
        autoPower = false
        notifyAutoPowerChange()
    }

    override fun isAutoPowerEnabled(): Boolean {
        return autoPower
    }

    override fun isHFPMuteEnabled(): Boolean {
        return buttonCustomizationModule.isHFPMuteEnabled
    }

    override fun enableHFPMute() {
        buttonCustomizationModule.enableHFPMute()
    }

    override fun disableHFPMute() {
        buttonCustomizationModule.disableHFPMute()
    }

    override fun isVolumeRampEnabled(): Boolean {
        return buttonCustomizationModule.isVolumeRampEnabled
    }

    override fun enableVolumeRamp() {
        buttonCustomizationModule.enableVolumeRamp()
    }

    override fun disableVolumeRamp() {
        buttonCustomizationModule.disableVolumeRamp()
    }

    /**
     * Wrapping the module's map as an ImmutableMap means callers cannot change the button mapping
     * through the returned value; changes have to go through the module.
     */
    override fun getAllButtonPressConfig(): ImmutableMap<ButtonPress, ButtonPressAction?> =
            buttonCustomizationModule.allButtonPressConfig.toImmutableMap()

    override fun getEarphoneModel(): EarphoneModel {
        return earphoneDriverModule.earphoneModel
    }

    override fun setEarphoneModel(model: EarphoneModel) {
        earphoneDriverModule.setEarphoneModel(model)
    }

    /**
     * As with auto power, the flag is set before the notification, so a listener that calls
     * isAmbienceEnabled during onAmbienceOn sees true.
     */
    override fun turnOnAmbience() {
        ambience = true
        notifyAmbienceOn()
    }

    override fun turnOffAmbience() {
        ambience = false
        notifyAmbienceOff()
    }

    override fun isAmbienceEnabled(): Boolean {
        return ambience
    }

    override fun getLeftBatteryPercent(): Int {
        return 57
    }

    override fun getRightBatteryPercent(): Int {
        return 50
    }

    override fun getPrimFwVersion(): VersionId {
        return VersionId(1, 0, 0, 0)
    }

    override fun getPeerFwVersion(): VersionId {
        return VersionId(1, 0, 0, 0)
    }

    override fun getReleaseNoteLink(): String? {
        return ""
    }

    override fun getName(): String {
        return "Shure TW2"
    }

    override fun getPausePlusModule(): PausePlusModule {
        return pausePlusModule
    }

    override fun getAutoPowerModule(): AutoPowerModule {
        return autoPowerModule
    }

    override fun getEarphoneDriverModule(): EarphoneDriverModule {
        return earphoneDriverModule
    }

    override fun getButtonCustomizationModule(): ButtonCustomizationModule {
        return buttonCustomizationModule
    }

    override fun getAudioPromptModule(): TwsAudioPromptModule {
        return audioPromptModule
    }

    override fun getPeerModule(): PeerModule {
        return peerModule
    }

    override fun registerListener(listener: Listener) {
    }

    override fun removeListener(listener: Listener) {
    }

    override fun notifyReady() {
        listeners.notify { l: Listener -> l.onDeviceReady(this) }
    }

    override fun notifyDisconnected() {
        listeners.notify { l: Listener -> l.onDeviceDisconnected(this) }
    }

    /**
     * ambienceLevel is read inside the lambda, so each listener gets the value current at the
     * moment it is called, not a value captured beforehand.
     */
    override fun notifyAmbienceLevel() {
        listeners.notify { l: Listener -> l.onAmbienceLevelChange(this, ambienceLevel) }
    }

    override fun notifyLowBattFreq() {
        listeners.notify { l: Listener -> l.onPromptLowBattFreqChanged(this, promptLowBattFreq) }
    }

    override fun notifyPromptLang() {
        listeners.notify { l: Listener -> l.onPromptLanguageChanged(this, promptLanguage) }
    }

    override fun notifyPromptMode() {
        listeners.notify { l: Listener -> l.onPromptModeChanged(this, promptMode) }
    }

    override fun notifyPromptVolume() {
        listeners.notify { l: Listener -> l.onPromptVolumeChanged(this, promptVolume) }
    }

    override fun hideBanner() {}

    /**
     * Private helpers: unlike the overridden notify methods, these are reached only through the
     * turn on/off ambience methods of this class.
     */
    private fun notifyAmbienceOn() {
        listeners.notify { l: Listener -> l.onAmbienceOn(this) }
    }

    private fun notifyAmbienceOff() {
        listeners.notify { l: Listener -> l.onAmbienceOff(this) }
    }

    /**
     * Sends the current autoPower value, so the event carries the new state after either
     * enableAutoPower or disableAutoPower.
     */
    private fun notifyAutoPowerChange() {
        listeners.notify { l: Listener -> l.onAutoPowerEnabled(this, autoPower) }
    }
}
