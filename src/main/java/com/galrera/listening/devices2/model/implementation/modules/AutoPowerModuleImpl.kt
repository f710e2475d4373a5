/*
 * Turns the auto power feature on and off and reads its state on a true-wireless device. Status
 * changes are sent to whatever listener set the owning wrapper assigned. The device is cast in the
 * constructor, so a device of another type throws ClassCastException.
 */
package com.galrera.listening.devices2.model.implementation.modules

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.model.implementation.ModuleBase
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.AutoPowerModule

class AutoPowerModuleImpl(btDevice: ShureBtDevice, listeningDevice: ShureListeningDevice) :
    ModuleBase(btDevice), AutoPowerModule {

    /**
     * Starts as its own empty set, so status changes notify no one until the owner calls
     * setListeners.
     */
    private var listeners: ListenerHandler<ShureBtDevice.Listener> = ListenerHandler()
    private val device: ShureTruewirelessDevice = listeningDevice as ShureTruewirelessDevice

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
        listeners = listener
    }

    override fun enableAutoPower() {
        trySetter { device.EnableAutoPower() }
    }

    override fun disableAutoPower() {
        trySetter { device.DisableAutoPower() }
    }

    /**
     * False is the default handed to tryGetter.
     */
    override fun isAutoPowerEnabled(): Boolean = tryGetter<Boolean>(false) {
        device.IsAutoPowerEnabled()
    }

    override fun handleAutoPowerStatusChange(enabled: Boolean) {
        // Every listener in the set must also implement the auto power module's listener
        // interface, or the cast throws ClassCastException during the pass.
        listeners.notify { (it as AutoPowerModule.Listener).onAutoPowerStatusChanged(btDevice, enabled) }
    }
}
