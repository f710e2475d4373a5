/*
 * Wraps a DenaliSimulator so that reads, identity and listener registration go straight to the
 * wrapped instance, while setting the ANC level goes through execAsync. USB charging methods do
 * nothing and report disabled, and a few getters return fixed values. The wrapped simulator holds
 * the state that is shared.
 */
package com.galrera.listening.devices2.model.simulation.devices

import com.galrera.listening.devices2.model.simulation.modules.EqCntrlrSimulator
import com.galrera.listening.devices2.model.simulation.modules.USBChargingModuleSimulator
import com.galrera.listening.devices2.presenter.interfaces.common.FwUpdater
import com.galrera.listening.devices2.presenter.interfaces.common.HwEqCtrlr
import com.galrera.listening.devices2.presenter.interfaces.devices.DenaliDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.USBChargingModule
import com.galrera.listening.devices2.types.AncLevel
import com.galrera.listening.devices2.types.DeviceModel

class AsyncDenaliSimulator(private val dev: DenaliSimulator) : AsyncShureBtSimulator(dev), DenaliDevice {
    private var usbChargingModule = USBChargingModuleSimulator()

    /**
     * Listener registration is passed on to dev, so listeners hear the wrapped simulator's own
     * notifications.
     */
    override fun registerListener(listener: Listener) {
        dev.registerListener(listener)
    }

    override fun removeListener(listener: Listener) {
        dev.removeListener(listener)
    }

    override fun getDeviceType() = dev.deviceType

    override fun getName() = dev.name

    override fun isAncOn() = dev.isAncOn

    override fun getAncLevel() = dev.ancLevel

    /**
     * The write goes through execAsync, while getAncLevel reads dev directly; both end on the same
     * dev field.
     */
    override fun setAncLevel(level: AncLevel) {
        execAsync { dev.ancLevel = level }
    }

    override fun getUsbChargingModule(): USBChargingModule {
        return usbChargingModule
    }

    /**
     * Enable and disable are no-ops, and isUsbChargingEnabled always returns false.
     * usbChargingModule is not consulted by any of them.
     */
    override fun disableUsbCharging() {
    }

    override fun enableUsbCharging() {
    }

    override fun isUsbChargingEnabled(): Boolean {
        return false
    }

    override fun getFwUpdater(): FwUpdater {
        return dev.getFwUpdater()
    }

    override fun getHwEqCntrlr(): HwEqCtrlr {
        return EqCntrlrSimulator()
    }

    override fun isCharging(): Boolean {
        return false
    }

    override fun getAddress(): String {
        return "00:00:00:00:00:02"
    }

    override fun isPeerDisconnected(): Boolean {
        return false
    }

    override fun getReleaseNoteLink(): String? {
        return ""
    }
}
