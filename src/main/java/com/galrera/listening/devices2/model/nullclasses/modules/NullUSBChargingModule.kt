/*
 * Implements USBChargingModule with empty enable, disable and listener-registration bodies;
 * because no state is kept, isUsbChargingEnabled returns false no matter which of the other
 * methods ran before.
 */
package com.galrera.listening.devices2.model.nullclasses.modules

import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.USBChargingModule

class NullUSBChargingModule : USBChargingModule {
    override fun enableUsbCharging() {
    }

    override fun disableUsbCharging() {
    }

    override fun isUsbChargingEnabled() = false

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
    }


}
