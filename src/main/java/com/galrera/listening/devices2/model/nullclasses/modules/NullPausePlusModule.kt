/*
 * Implements PausePlusModule with no behavior: enabling, disabling, mode-change handling and
 * listener registration are empty.
 */
package com.galrera.listening.devices2.model.nullclasses.modules

import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule

class NullPausePlusModule : PausePlusModule {
    override fun enablePausePlus() {
    }

    override fun disablePausePlus() {
    }

    override fun handlePausePlusModeChange(enabled: Boolean) {
    }

    /**
     * Stays false even after enablePausePlus, because nothing is recorded.
     */
    override fun isPausePlusEnabled() = false

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
    }

}
