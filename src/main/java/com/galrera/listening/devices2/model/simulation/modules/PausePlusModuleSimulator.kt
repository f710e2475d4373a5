/*
 * Holds a pause-plus flag in memory that starts enabled; enablePausePlus and disablePausePlus set
 * it, and isPausePlusEnabled returns whatever was last set, with no device behind it.
 */
package com.galrera.listening.devices2.model.simulation.modules

import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule

class PausePlusModuleSimulator:PausePlusModule {

    var pausePlus: Boolean = true

    override fun enablePausePlus() {
        pausePlus = true
    }

    override fun disablePausePlus() {
        pausePlus = false
    }

    override fun isPausePlusEnabled(): Boolean {
        return pausePlus
    }

    override fun handlePausePlusModeChange(enabled: Boolean) {
        TODO("Not yet implemented")
    }

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
        TODO("Not yet implemented")
    }
}
