/*
 * Turns pause-plus on and off and reads its state on the Chibi headset, and reports mode changes
 * to the listener set the owning wrapper assigns. The device is cast in the constructor, so a
 * device of another type throws ClassCastException.
 */
package com.galrera.listening.devices2.model.implementation.modules

import android.util.Log

import com.galrera.interfaces.ShureChibiDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.model.implementation.ModuleBase
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule

class ChibiPausePlusModuleImpl(btDevice: ShureBtDevice, listeningDevice: ShureListeningDevice) :
    ModuleBase(btDevice), PausePlusModule {

    /**
     * Replaced by the owner's shared set in setListeners. Until then, change events reach no one.
     */
    private var listeners: ListenerHandler<ShureBtDevice.Listener> = ListenerHandler()
    private val device: ShureChibiDevice = listeningDevice as ShureChibiDevice

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
        listeners = listener
    }

    override fun enablePausePlus() {
        trySetter { device.EnablePausePlus() }
    }

    override fun disablePausePlus() {
        trySetter { device.DisablePausePlus() }
    }

    override fun isPausePlusEnabled(): Boolean = tryGetter<Boolean>(false) {
        device.IsPausePlusEnabled()
    }

    /**
     * Each listener in the set is cast to the pause-plus listener interface, so a listener that
     * does not implement it throws ClassCastException. The wrapper passed at construction is sent
     * as the device argument.
     */
    override fun handlePausePlusModeChange(enabled: Boolean) {
        Log.e("devices2.model.impl.", "handlePausePlusModeChange: $enabled, listeners:$listeners")
        listeners.notify {
            (it as PausePlusModule.Listener).onPausePlusModeChanged(btDevice, enabled)
        }
    }

}
