/*
 * Stands in for a Denali device when no real one is present: its queries return fixed idle values
 * (not charging, ANC off, AncLevel.INVALID, empty release-note link), and the setters, USB toggles
 * and listener calls do nothing, so callers can use it without null checks.
 */
package com.galrera.listening.devices2.model.nullclasses.devices

import com.galrera.listening.devices2.model.nullclasses.modules.NullUSBChargingModule
import com.galrera.listening.devices2.presenter.interfaces.devices.DenaliDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.USBChargingModule
import com.galrera.listening.devices2.types.AncLevel

class NullDenaliDevice : NullBtDevice(), DenaliDevice {
    override fun isCharging(): Boolean = false
    override fun isAncOn(): Boolean = false
    override fun isUsbChargingEnabled(): Boolean = false
    override fun enableUsbCharging() {}
    override fun disableUsbCharging() {}

    override fun getAncLevel(): AncLevel = AncLevel.INVALID
    override fun setAncLevel(level: AncLevel) {}

    /**
     * A new NullUSBChargingModule is built on every call, so two calls never return the same
     * instance.
     */
    override fun getUsbChargingModule(): USBChargingModule = NullUSBChargingModule()
    override fun getReleaseNoteLink(): String = ""

    override fun registerListener(listener: DenaliDevice.Listener) {}
    override fun removeListener(listener: DenaliDevice.Listener) {}
}
