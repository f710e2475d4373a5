/*
 * Exposes the auto power flag: enable/disable change it, isAutoPowerEnabled reads it, and
 * Listener.onAutoPowerStatusChanged carries the new value along with its device.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice

interface AutoPowerModule : AutoPowerModuleHandler {

    fun isAutoPowerEnabled(): Boolean
    interface Listener : ModuleListener{
        fun onAutoPowerStatusChanged(device: ShureBtDevice, isAutoPowerEnabled: Boolean)
    }

    fun enableAutoPower()
    fun disableAutoPower()

}
