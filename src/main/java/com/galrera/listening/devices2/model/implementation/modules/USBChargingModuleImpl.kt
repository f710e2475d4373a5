/*
 * Exposes USB charging control for a headset. Each enable, disable and query call goes to the
 * ShureHeadsetDevice obtained from the listening device, wrapped in ModuleBase's trySetter or
 * tryGetter. The query passes false as the first argument to tryGetter.
 */
package com.galrera.listening.devices2.model.implementation.modules

import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.model.implementation.ModuleBase
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.USBChargingModule

class USBChargingModuleImpl(btDevice: ShureBtDevice, listeningDevice: ShureListeningDevice): ModuleBase(btDevice), USBChargingModule {

    private var listeners: ListenerHandler<ShureBtDevice.Listener> = ListenerHandler()
    /**
     * This unchecked cast runs once, during construction. A listening device that is not a
     * ShureHeadsetDevice therefore fails with ClassCastException there, not on first use.
     */
    private val device: ShureHeadsetDevice = listeningDevice as ShureHeadsetDevice

    /**
     * Replaces the whole handler instead of adding to it, so listeners held by the old handler are
     * dropped.
     */
    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
        listeners = listener
    }

    override fun enableUsbCharging() {
        trySetter { device.EnableUsbCharging() }
    }

    override fun disableUsbCharging() {
        trySetter { device.DisableUsbCharging() }
    }

    override fun isUsbChargingEnabled(): Boolean {
        return tryGetter(false){device.IsUsbChargingEnabled()}
    }
}
