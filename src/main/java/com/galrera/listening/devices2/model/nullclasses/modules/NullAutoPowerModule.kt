/*
 * Reports auto power as disabled and ignores enable, disable, status-change and listener calls, so
 * isAutoPowerEnabled returns false whatever was called before it.
 */
package com.galrera.listening.devices2.model.nullclasses.modules

import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.AutoPowerModule

class NullAutoPowerModule : AutoPowerModule {
    override fun isAutoPowerEnabled(): Boolean = false
    override fun enableAutoPower() {
    }

    override fun disableAutoPower() {
    }

    /**
     * The reported status is dropped.
     */
    override fun handleAutoPowerStatusChange(enabled: Boolean) {
    }

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
    }
}
