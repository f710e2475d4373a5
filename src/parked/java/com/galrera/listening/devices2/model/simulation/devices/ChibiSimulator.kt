/*
 * Simulates a ChibiDevice headset without hardware, building on ShureBtSimulator, which holds the
 * readiness, ambience and prompt state. Base-class setters call the notify methods here, and each
 * one hands this device and the current value to the listeners kept in listeners. Listeners
 * registered before start() receive the ready event that start() triggers. ANC level is stored
 * here, while the charging and pause-plus calls do nothing and their flags report false.
 */
package com.galrera.listening.devices2.model.simulation.devices

import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.model.simulation.modules.AudioPromptModuleSimulator
import com.galrera.listening.devices2.model.simulation.modules.EqCntrlrSimulator
import com.galrera.listening.devices2.model.simulation.modules.FwUpdaterSimulatorDenali
import com.galrera.listening.devices2.model.simulation.modules.PausePlusModuleSimulator
import com.galrera.listening.devices2.model.simulation.modules.USBChargingModuleSimulator
import com.galrera.listening.devices2.presenter.interfaces.common.FwUpdater
import com.galrera.listening.devices2.presenter.interfaces.common.HwEqCtrlr
import com.galrera.listening.devices2.presenter.interfaces.devices.ChibiDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.presenter.interfaces.modules.USBChargingModule
import com.galrera.listening.devices2.types.AncLevel
import com.galrera.listening.devices2.types.DeviceModel

class ChibiSimulator : ShureBtSimulator(), ChibiDevice {
    /**
     * Changed only by registerListener and removeListener; all seven notify methods below dispatch
     * through it.
     */
    private val listeners = ListenerHandler<ChibiDevice.Listener>()

    /**
     * Starts at ANC_NORMAL, and setAncLevel is the only writer.
     */
    private var ancLevel = AncLevel.ANC_NORMAL
    /**
     * These back isAncOn and isAmbienceEnabled and start false, so this class reports ambience as
     * disabled where the base class reports true.
     */
    private var ancEnabled = false
    private var envEnabled = false
    /**
     * Each module is created once with the simulator, and its getter returns that same instance on
     * every call, so state held in a module persists between calls.
     */
    private var audioPromptModule = AudioPromptModuleSimulator()
    private var pausePlusModule = PausePlusModuleSimulator()
    private var usbChargingModule = USBChargingModuleSimulator()
    override val deviceType: DeviceModel
        get() = DeviceModel.CHIBI

    override val isAncOn: Boolean
        get() = ancEnabled
    override val isAmbienceEnabled: Boolean
        get() = envEnabled
    override val address: String
        get() = "00:00:00:00:00:02"
    override val name: String
        get() = "AONIC40"

    override fun getAncLevel(): AncLevel {
        return this.ancLevel
    }

    override fun setAncLevel(level: AncLevel) {
        this.ancLevel = level
    }

    override fun getUsbChargingModule(): USBChargingModule {
        return usbChargingModule
    }

    override fun getAudioPromptModule(): TwsAudioPromptModule {
        return audioPromptModule
    }

    override fun getPausePlusModule(): PausePlusModule {
        return pausePlusModule
    }

    /**
     * Unlike the modules, each read of fwUpdater or hwEqCntrlr builds a new object, so two reads
     * never return the same instance.
     */
    override val fwUpdater: FwUpdater
        get() = FwUpdaterSimulatorDenali()
    override val hwEqCntrlr: HwEqCtrlr
        get() = EqCntrlrSimulator()

    override fun registerListener(listener: ChibiDevice.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: ChibiDevice.Listener) {
        listeners.remove(listener)
    }

    /**
     * Charging toggles change nothing, and isUsbChargingEnabled and isCharging stay false.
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

    override val isPausePlusEnabled: Boolean
        get() = false

    /**
     * Pause-plus toggles are ignored in the same way, and isPausePlusEnabled stays false.
     */
    override fun enablePausePlus() {
        //NOP
    }

    override fun disablePausePlus() {
        //NOP
    }

    override val releaseNoteLink: String?
        get() = ""

    /**
     * ShureBtSimulator.start() sets ready before calling this, so listeners that check isReady
     * inside onDeviceReady see true.
     */
    override fun notifyReady() {
        listeners.notify { listener: ChibiDevice.Listener -> listener.onDeviceReady(this) }
    }

    override fun notifyDisconnected() {
        listeners.notify { listener: ChibiDevice.Listener -> listener.onDeviceDisconnected(this) }
    }

    /**
     * Runs after the base setter has clamped and stored the level, so a set of 15 reaches
     * listeners as 11; reading ambienceLevel here also prints it through the base getter.
     */
    override fun notifyAmbienceLevel() {
        listeners.notify { listener: ChibiDevice.Listener -> listener.onAmbienceLevelChange(this, ambienceLevel) }
    }

    override fun notifyLowBattFreq() {
        listeners.notify { listener: ChibiDevice.Listener -> listener.onPromptLowBattFreqChanged(
            this,
            promptLowBattFreq
        ) }
    }

    /**
     * Each prompt notifier reads its property back through the base getter, so listeners receive
     * the value that the calling setter just stored.
     */
    override fun notifyPromptLang() {
        listeners.notify { listener: ChibiDevice.Listener -> listener.onPromptLanguageChanged(this, promptLanguage) }
    }

    override fun notifyPromptMode() {
        listeners.notify { listener: ChibiDevice.Listener -> listener.onPromptModeChanged(this, promptMode) }
    }

    override fun notifyPromptVolume() {
        listeners.notify { listener: ChibiDevice.Listener -> listener.onPromptVolumeChanged(this, promptVolume) }
    }
}
