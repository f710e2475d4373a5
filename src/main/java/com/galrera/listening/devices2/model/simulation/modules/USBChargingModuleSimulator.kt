/*
 * Stands in for USB charging control: enable and disable calls do nothing, listeners are ignored,
 * and charging always reads as disabled.
 */
package com.galrera.listening.devices2.model.simulation.modules

import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.USBChargingModule

class USBChargingModuleSimulator: USBChargingModule {

    override fun disableUsbCharging() {}

    override fun enableUsbCharging() {}

    override fun isUsbChargingEnabled(): Boolean  = false

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
    }
}
