/*
 * Declares a ShureBtDevice type with pause plus, USB charging and audio prompt modules, charging
 * and ANC status reads, an ANC level setter, and enable/disable pairs for pause plus and USB
 * charging. It extends ShureBtDevice directly rather than TrueWirelessDevice and has no per-side
 * battery or firmware methods.
 */
package com.galrera.listening.devices2.presenter.interfaces.devices

import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.presenter.interfaces.modules.USBChargingModule
import com.galrera.listening.devices2.types.AncLevel

interface ChibiDevice : ShureBtDevice {

    interface Listener : ShureBtDevice.Listener

    fun getPausePlusModule(): PausePlusModule
    fun getUsbChargingModule(): USBChargingModule
    fun getAudioPromptModule(): TwsAudioPromptModule
    fun isCharging(): Boolean
    fun isAncOn(): Boolean
    fun getAncLevel(): AncLevel

    /**
     * Of the ANC members declared here, setAncLevel is the only one that changes state.
     */
    fun setAncLevel(ancLevel: AncLevel)
    fun isPausePlusEnabled(): Boolean
    fun isUsbChargingEnabled(): Boolean
    fun registerListener(listener: Listener)
    fun removeListener(listener: Listener)

    fun enablePausePlus()
    fun disablePausePlus()

    fun enableUsbCharging()
    fun disableUsbCharging()
}
