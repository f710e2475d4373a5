/*
 * Implements EarphoneDriverModule with empty bodies for the setter, the driver-model change
 * handler and listener registration, so calls have no side effects and nothing is remembered.
 */
package com.galrera.listening.devices2.model.nullclasses.modules

import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.EarphoneDriverModule
import com.galrera.listening.devices2.types.EarphoneModel

class NullEarphoneDriverModule : EarphoneDriverModule {
    /**
     * Returns UNKNOWN even after setEarphoneModel, because that setter stores nothing.
     */
    override fun getEarphoneModel() = EarphoneModel.UNKNOWN

    override fun setEarphoneModel(model: EarphoneModel) {
    }

    override fun handleEarphoneDriverModelChange(earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL?) {
    }

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
    }


}
