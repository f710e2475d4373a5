/*
 * Simulates a Telstar Bluetooth earphone device without hardware, answering identity, battery and
 * firmware queries with fixed values. Ambience on/off is held in a local flag, and the earphone
 * model is delegated to a private EarphoneDriverModuleSimulator. Each setter updates that state
 * first and then notifies registered listeners, so callbacks that read back through getters see
 * the new value. Listeners are kept in a ListenerHandler and only hear changes made after they
 * register. Resetting defaults runs the parent reset and then reapplies ambience on and the
 * AONIC215 model, which fires both notifications.
 */
package com.galrera.listening.devices2.model.simulation.devices

import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.model.simulation.modules.EarphoneDriverModuleSimulator
import com.galrera.listening.devices2.model.simulation.modules.EqCntrlrSimulator
import com.galrera.listening.devices2.model.simulation.modules.FwUpdaterSimulatorTelstar
import com.galrera.listening.devices2.presenter.interfaces.common.FwUpdater
import com.galrera.listening.devices2.presenter.interfaces.common.HwEqCtrlr
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.devices.TelstarDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.EarphoneDriverModule
import com.galrera.listening.devices2.types.ActiveMic
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.VersionId

class TelstarSimulator : ShureBtSimulator(), TelstarDevice {

    private var autoPower : Boolean = false
    private val listeners : ListenerHandler<TelstarDevice.Listener> = ListenerHandler()
    /**
     * Starts true, the same value restoreDefaultSettings reapplies.
     */
    private var ambience = true
    /**
     * getEarphoneDriverModule hands out this same instance, so model changes made directly on it
     * do not go through notifyEarphoneModelChange here.
     */
    private val earphoneDriverModule = EarphoneDriverModuleSimulator()

    override fun restoreDefaultSettings() {
        // The parent reset runs first, so the Telstar-specific defaults below are applied last and
        // their notifications fire after it.
        super.restoreDefaultSettings()
        turnOnAmbience()
        setEarphoneModel(EarphoneModel.AONIC215)
    }

    override fun getActivePhoneCallMic(): ActiveMic {
        return ActiveMic.RIGHT
    }

    override fun getAddress(): String {
        return "00:00:00:00:00:01"
    }

    override fun getDeviceType(): DeviceModel {
        return DeviceModel.TELSTAR
    }

    override fun getFwUpdater(): FwUpdater {
        // A new simulator is built on each call, so no updater state carries over between calls.
        return FwUpdaterSimulatorTelstar()
    }

    override fun getHwEqCntrlr(): HwEqCtrlr {
        // As with the updater, each call returns a fresh instance.
        return EqCntrlrSimulator()
    }

    override fun getLeftBatteryPercent(): Int {
        return 57
    }

    override fun getName(): String {
        return "Shure TW1"
    }

    override fun turnOnAmbience() {
        ambience = true
        // The flag is set before notifying, so a listener that calls isAmbienceEnabled sees true.
        notifyAmbienceOn()
    }

    override fun turnOffAmbience() {
        ambience = false
        notifyAmbienceOff()
    }

    override fun isAmbienceEnabled(): Boolean {
        return ambience
    }

    override fun getEarphoneModel(): EarphoneModel {
        return earphoneDriverModule.getEarphoneModel()
    }

    override fun setEarphoneModel(model: EarphoneModel) {
        earphoneDriverModule.setEarphoneModel(model)
        notifyEarphoneModelChange()
    }

    override fun getReleaseNoteLink(): String {
        return ""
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

    override fun getEarphoneDriverModule(): EarphoneDriverModule {
        return earphoneDriverModule
    }

    override fun registerListener(listener: TelstarDevice.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: TelstarDevice.Listener) {
        listeners.remove(listener)
    }

    override fun notifyReady() {
        listeners.notify {it.onDeviceReady(this)}
    }

    override fun notifyDisconnected() {
        listeners.notify {it.onDeviceDisconnected(this)}
    }

    override fun notifyAmbienceLevel() {
        // The level is read through getAmbienceLevel when the notification runs rather than passed
        // in, so it reflects the currently stored value.
        listeners.notify { it.onAmbienceLevelChange(this, this.getAmbienceLevel()) }
    }

    override fun notifyLowBattFreq() {
        listeners.notify { it.onPromptLowBattFreqChanged(this, this.getPromptLowBattFreq()) }
    }

    override fun notifyPromptLang() {
        listeners.notify { it.onPromptLanguageChanged(this, this.getPromptLanguage()) }
    }

    override fun notifyPromptMode() {
        listeners.notify { it.onPromptModeChanged(this , this.getPromptMode()) }
    }

    override fun notifyPromptVolume() {
        listeners.notify { it.onPromptVolumeChanged(this , this.getPromptVolume()) }
    }

    private fun notifyAmbienceOn() {
        listeners.notify { it.onAmbienceOn(this) }
    }

    private fun notifyAmbienceOff() {
        listeners.notify { it.onAmbienceOff(this) }
    }

    private fun notifyAutoPowerChange() {
        listeners.notify { it.onAutoPowerEnabled(this, autoPower) }
    }

    private fun notifyEarphoneModelChange() {
        // The cast requires every registered listener to also implement
        // EarphoneDriverModule.Listener, and the model reported is read back from the driver
        // module after it was set.
        listeners.notify { (it as EarphoneDriverModule.Listener).onEarphoneDriverModelChange(this, getEarphoneModel()) }
    }


}
