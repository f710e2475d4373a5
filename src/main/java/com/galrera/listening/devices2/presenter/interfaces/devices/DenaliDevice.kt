/*
 * Declares a ShureBtDevice type with a USB charging module, charging and ANC status reads, an ANC
 * level setter and a USB charging enable/disable pair.
 */
package com.galrera.listening.devices2.presenter.interfaces.devices

import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.USBChargingModule
import com.galrera.listening.devices2.types.AncLevel

interface DenaliDevice : ShureBtDevice {

    interface Listener : ShureBtDevice.Listener

    /**
     * Code that switches exhaustively on this enum must handle INVALID as well as OFF, ANC and
     * AMBIENCE.
     */
    enum class PlaybackMode {
        OFF,
        ANC,
        AMBIENCE,
        INVALID
    }

    fun getUsbChargingModule(): USBChargingModule
    fun isCharging(): Boolean
    fun isAncOn(): Boolean
    fun getAncLevel(): AncLevel

    fun setAncLevel(ancLevel: AncLevel)
    fun isUsbChargingEnabled(): Boolean
    fun registerListener(listener: Listener)
    fun removeListener(listener: Listener)

    fun enableUsbCharging()
    fun disableUsbCharging()

}
