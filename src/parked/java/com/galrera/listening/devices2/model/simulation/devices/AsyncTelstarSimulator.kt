/*
 * Extends the asynchronous Shure wrapper for the Telstar model, deferring ambience toggles and
 * earphone-model writes in the same way as the base class. The earphone model lives in a
 * driver-module simulator that this class owns, not in the wrapped TelstarSimulator. Listener
 * registration bypasses the delay and goes directly to the wrapped simulator. Firmware updater and
 * EQ controller objects are created fresh on every call. Address, name, per-side battery levels,
 * active mic and firmware versions are constants.
 */
package com.galrera.listening.devices2.model.simulation.devices

import com.galrera.listening.devices2.model.simulation.modules.EarphoneDriverModuleSimulator
import com.galrera.listening.devices2.model.simulation.modules.EqCntrlrSimulator
import com.galrera.listening.devices2.model.simulation.modules.FwUpdaterSimulatorTelstar
import com.galrera.listening.devices2.presenter.interfaces.common.FwUpdater
import com.galrera.listening.devices2.presenter.interfaces.common.HwEqCtrlr
import com.galrera.listening.devices2.presenter.interfaces.devices.TelstarDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.EarphoneDriverModule
import com.galrera.listening.devices2.types.ActiveMic
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.VersionId

class AsyncTelstarSimulator(private val dev: TelstarSimulator) : AsyncShureBtSimulator(dev), TelstarDevice {

    /**
     * The same instance backs both earphoneModel and getEarphoneDriverModule, so a model set
     * through the property appears in the returned module once the delayed write has run.
     */
    private val earphoneDriverModuleSimulator : EarphoneDriverModuleSimulator = EarphoneDriverModuleSimulator()

    override fun getDeviceType(): DeviceModel {
        return DeviceModel.TELSTAR
    }

    /**
     * A new simulator is built on each call, so any state one caller leaves in it is not seen by
     * the next.
     */
    override fun getFwUpdater(): FwUpdater {
        return FwUpdaterSimulatorTelstar()
    }

    override fun getHwEqCntrlr(): HwEqCtrlr {
        return EqCntrlrSimulator()
    }

    //AmbienceInterfaces

    override fun turnOnAmbience() = execAsync{dev.turnOnAmbience()}

    /**
     * isAmbienceEnabled reads the wrapped simulator, so it reflects a toggle only after the
     * deferred thread has executed.
     */
    override fun turnOffAmbience() = execAsync{dev.turnOffAmbience()}

    override var earphoneModel: EarphoneModel
        get() = earphoneDriverModuleSimulator.earphoneModel
        set(value) = execAsync{earphoneDriverModuleSimulator.earphoneModel = value}


    override fun getPrimFwVersion(): VersionId {
        return VersionId(1, 0, 0, 0)
    }

    override fun getPeerFwVersion(): VersionId {
        return VersionId(1, 0, 0, 0)
    }

    override fun getEarphoneDriverModule(): EarphoneDriverModule {
        return earphoneDriverModuleSimulator
    }

    /**
     * Registration and removal happen synchronously on the caller's thread, unlike the deferred
     * setters.
     */
    override fun registerListener(listener: TelstarDevice.Listener) = dev.registerListener(listener)

    override fun removeListener(listener: TelstarDevice.Listener) = dev.removeListener(listener)

    override fun getActivePhoneCallMic(): ActiveMic {
        return ActiveMic.RIGHT
    }

    override fun getAddress(): String {
        return "00:00:00:00:00:01"
    }

    /**
     * The left side reports 57 while the right side and the base getBatteryPercent both report 50.
     */
    override fun getLeftBatteryPercent(): Int {
        return 57
    }

    override fun getName(): String {
        return "Shure TW1"
    }

    override fun getReleaseNoteLink(): String {
        return ""
    }

    override fun getRightBatteryPercent(): Int {
        return 50
    }

    override fun isPeerDisconnected(): Boolean {
        return false
    }
}
