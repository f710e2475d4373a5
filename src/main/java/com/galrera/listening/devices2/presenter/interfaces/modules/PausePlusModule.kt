/*
 * Exposes the pause plus flag: enable/disable change it, isPausePlusEnabled reads it, and
 * Listener.onPausePlusModeChanged carries the new value along with its device.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice

interface PausePlusModule : PausePlusModuleHandler {

    fun isPausePlusEnabled(): Boolean
    interface Listener : ModuleListener{
        fun onPausePlusModeChanged(device: ShureBtDevice, isPausePlusEnabled: Boolean)
    }

    fun enablePausePlus()
    fun disablePausePlus()

}
