/*
 * Wraps a true-wireless device's per-side features: ambience on and off, firmware versions of the
 * primary and peer earbud, and left and right battery levels. Per-side battery changes are sent to
 * the listener set the owner assigns. The device is cast in the constructor, so a device of
 * another type throws ClassCastException.
 */
package com.galrera.listening.devices2.model.implementation.modules

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.model.implementation.ModuleBase
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.TruewirelessModule
import com.galrera.listening.devices2.types.VersionId

class TruewirelessModuleImpl(btDevice: ShureBtDevice, ld: ShureListeningDevice) :
    ModuleBase(btDevice), TruewirelessModule {

    /**
     * Internal and settable so an owner can assign the shared set directly as well as through
     * setListeners. Both do the same thing.
     */
    internal var listeners: ListenerHandler<ShureBtDevice.Listener> = ListenerHandler()
    private val device: ShureTruewirelessDevice = ld as ShureTruewirelessDevice

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
        listeners = listener
    }

    override fun turnOffAmbience() {
        trySetter { device.DisableAmbience() }
    }

    override fun turnOnAmbience() {
        trySetter { device.EnableAmbience() }
    }

    /**
     * A failed read or parse yields the all-zero VersionId, which sorts at or below any real
     * version when owners take the minimum of the two.
     */
    override fun getPrimFwVersion(): VersionId =
        tryGetter(VersionId(0, 0, 0, 0, false)) { VersionId.fromString(device.GetFirmwareVersion()) }

    override fun getPeerFwVersion(): VersionId =
        tryGetter(VersionId(0, 0, 0, 0, false)) { VersionId.fromString(device.GetPeerFirmwareVersion()) }

    /**
     * -1 is the default for both sides, which owners then feed into min.
     */
    override fun getLeftBatteryPercent(): Int = tryGetter(-1) {
        device.GetLeftFuelGaugePercentageLevel()
    }


    override fun getRightBatteryPercent(): Int = tryGetter(-1) {
        device.GetRightFuelGaugePercentageLevel()
    }

    /**
     * Each listener must implement the true-wireless module's listener interface, or the cast
     * throws ClassCastException. The owner's wrapper is sent as the device argument.
     */
    override fun handleLeftFuelGaugeChange(percentage: Int) {
        listeners.notify {
            (it as TruewirelessModule.Listener).onLeftBatteryLevelChange(btDevice, percentage)
        }
    }

    override fun handleRightFuelGaugeChange(percentage: Int) {
        listeners.notify {
            (it as TruewirelessModule.Listener)
                .onRightBatteryLevelChange(btDevice, percentage)
        }
    }
}
