/*
 * Gives access to the Pause+ feature of a true-wireless device. Enable, disable and query pass
 * through ModuleBase's guards, so while the device is not ready they do nothing or report false.
 * Mode changes reported by the device are forwarded to the listener handler installed by
 * setListeners.
 */
package com.galrera.listening.devices2.model.implementation

import android.util.Log

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule

/**
 * Implements access to Pause+ module.
 */
class PausePlusModuleImpl(
        btDevice: ShureBtDevice,
        listeningDevice: ShureListeningDevice
) : ModuleBase(btDevice), PausePlusModule {
    private var listeners: ListenerHandler<ShureBtDevice.Listener> = ListenerHandler()
    /**
     * The cast runs at construction, so a device that is not a ShureTruewirelessDevice throws
     * ClassCastException.
     */
    private val device: ShureTruewirelessDevice = listeningDevice as ShureTruewirelessDevice

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
        listeners = listener
    }

    override fun enablePausePlus() = trySetter { device.EnablePausePlus() }
    override fun disablePausePlus() = trySetter { device.DisablePausePlus() }
    /**
     * The query reports false both when the device is not ready and when the call throws.
     */
    override fun isPausePlusEnabled() = tryGetter(false) { device.IsPausePlusEnabled() }

    // Handle device notifications, translate them to listener calls
    override fun handlePausePlusModeChange(enabled: Boolean) {
        Log.d("devices2.model.impl.", "handlePausePlusModeChange: $enabled, listeners:$listeners")
        // Each listener is cast to PausePlusModule.Listener before it is called.
        listeners.notify { listener ->
            (listener as PausePlusModule.Listener).onPausePlusModeChanged(btDevice, enabled)
        }
    }
}
