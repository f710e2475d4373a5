/*
 * Declares a module for turning USB charging on or off and checking its current state.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

interface USBChargingModule : USBChargingModuleHandler{

    fun enableUsbCharging()

    fun disableUsbCharging()

    fun isUsbChargingEnabled(): Boolean

    interface Listener : ModuleListener
}
