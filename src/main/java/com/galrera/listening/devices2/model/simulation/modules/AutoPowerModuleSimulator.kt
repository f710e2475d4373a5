/*
 * Keeps the auto-power setting as one in-memory flag: enableAutoPower and disableAutoPower write
 * it and isAutoPowerEnabled reads it back, while the status-change and listener hooks ignore their
 * input.
 */
package com.galrera.listening.devices2.model.simulation.modules

import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.AutoPowerModule

internal class AutoPowerModuleSimulator : AutoPowerModule {

    /**
     * Starts true, so a new simulator reports auto power as on.
     */
    var autoPower = true

    override fun enableAutoPower() {
        autoPower = true
    }

    override fun handleAutoPowerStatusChange(enabled: Boolean) {
    }

    override fun isAutoPowerEnabled(): Boolean {
        return autoPower
    }

    override fun disableAutoPower() {
        autoPower = false
    }

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
    }

}
