/*
 * Holds the earphone model in memory, starting at UNKNOWN; setEarphoneModel writes it and
 * getEarphoneModel reads it back, while driver-model change events and listeners are ignored.
 */
package com.galrera.listening.devices2.model.simulation.modules

import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.EarphoneDriverModule
import com.galrera.listening.devices2.types.EarphoneModel

internal class EarphoneDriverModuleSimulator : EarphoneDriverModule {
    var earphone: EarphoneModel = EarphoneModel.UNKNOWN

    override fun getEarphoneModel(): EarphoneModel {
        return earphone
    }

    override fun setEarphoneModel(model: EarphoneModel) {
        earphone = model
    }

    /**
     * Drops the incoming driver model, so device change events never update earphone; only
     * setEarphoneModel does.
     */
    override fun handleEarphoneDriverModelChange(earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL?) {}

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
    }

}
