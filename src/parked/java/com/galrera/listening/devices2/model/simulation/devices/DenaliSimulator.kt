/*
 * Simulates a DenaliDevice headset on top of ShureBtSimulator, which owns the readiness, ambience
 * and prompt state and calls the notify methods here whenever one of its setters runs. Those
 * methods pass this device and the current value to the registered listeners. The ANC and
 * ambience-mode flags change only through switchToAnc and switchToEnvMode, which are not interface
 * members, so a caller needs a DenaliSimulator reference to use them.
 */
package com.galrera.listening.devices2.model.simulation.devices

import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.model.simulation.modules.EqCntrlrSimulator
import com.galrera.listening.devices2.model.simulation.modules.FwUpdaterSimulatorDenali
import com.galrera.listening.devices2.model.simulation.modules.USBChargingModuleSimulator
import com.galrera.listening.devices2.presenter.interfaces.common.FwUpdater
import com.galrera.listening.devices2.presenter.interfaces.common.HwEqCtrlr
import com.galrera.listening.devices2.presenter.interfaces.devices.DenaliDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.USBChargingModule
import com.galrera.listening.devices2.types.AncLevel
import com.galrera.listening.devices2.types.DeviceModel

class DenaliSimulator : ShureBtSimulator(), DenaliDevice {
    /**
     * Changed only by registerListener and removeListener; all seven notify methods dispatch
     * through it.
     */
    private val listeners = ListenerHandler<DenaliDevice.Listener>()

    private var ancLevel = AncLevel.ANC_NORMAL
    private var ancEnabled = false
    private var envEnabled = false
    private var usbChargingModule = USBChargingModuleSimulator()

    /**
     * Reports envEnabled, which starts false, instead of the base class's fixed true.
     */
    override val isAmbienceEnabled: Boolean
        get() = envEnabled

    override val deviceType: DeviceModel
        get() = DeviceModel.DENALI

    override val isAncOn: Boolean
        get() = ancEnabled

    override val address: String
        get() = "00:00:00:00:00:02"
    override val name: String
        get() = "AONIC50"

    override fun getAncLevel(): AncLevel {
        return this.ancLevel
    }

    override fun setAncLevel(level: AncLevel) {
        this.ancLevel = level
    }

    /**
     * Sets the flag that isAncOn reports; no listener is notified, so the change shows only when
     * isAncOn is read again.
     */
    fun switchToAnc(enabled:Boolean){
        ancEnabled = enabled
    }

    /**
     * Sets the flag behind isAmbienceEnabled, also without notifying listeners.
     */
    fun switchToEnvMode(enabled:Boolean){
        envEnabled = enabled
    }

    /**
     * Each read builds a new updater or EQ controller, so state held in one returned object is not
     * seen through a later read.
     */
    override val fwUpdater: FwUpdater
        get() = FwUpdaterSimulatorDenali()
    override val hwEqCntrlr: HwEqCtrlr
        get() = EqCntrlrSimulator()

    override fun registerListener(listener: DenaliDevice.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: DenaliDevice.Listener) {
        listeners.remove(listener)
    }

    /**
     * Charging toggles do nothing, and isUsbChargingEnabled and isCharging stay false, while
     * getUsbChargingModule returns the one module created with the simulator.
     */
    override fun enableUsbCharging() {
        //NOP
    }

    override fun disableUsbCharging() {
        //NOP
    }

    override val isUsbChargingEnabled: Boolean
        get() = false

    override val isCharging: Boolean
        get() = false

    override fun getUsbChargingModule(): USBChargingModule {
        return usbChargingModule
    }

    override fun notifyReady() {
        listeners.notify { listener: DenaliDevice.Listener -> listener.onDeviceReady(this) }
    }

    /**
     * This is called by stop() after ready is cleared, and also by clearPdl(), which leaves ready
     * unchanged, so isReady can still be true during this event.
     */
    override fun notifyDisconnected() {
        listeners.notify { listener: DenaliDevice.Listener -> listener.onDeviceDisconnected(this) }
    }

    /**
     * Invoked after the base setter has clamped ambienceLevel, so listeners receive the stored
     * value.
     */
    override fun notifyAmbienceLevel() {
        listeners.notify { listener: DenaliDevice.Listener -> listener.onAmbienceLevelChange(this, ambienceLevel) }
    }

    override fun notifyLowBattFreq() {
        listeners.notify { listener: DenaliDevice.Listener -> listener.onPromptLowBattFreqChanged(
            this,
            promptLowBattFreq
        ) }
    }

    override fun notifyPromptLang() {
        listeners.notify { listener: DenaliDevice.Listener -> listener.onPromptLanguageChanged(this, promptLanguage) }
    }

    override fun notifyPromptMode() {
        listeners.notify { listener: DenaliDevice.Listener -> listener.onPromptModeChanged(this, promptMode) }
    }

    override fun notifyPromptVolume() {
        listeners.notify { listener: DenaliDevice.Listener -> listener.onPromptVolumeChanged(this, promptVolume) }
    }

    override val releaseNoteLink: String?
    get() = ""

}
