/*
 * Exposes the earphone model through a getter and a setter, and its Listener reports each model
 * change as an EarphoneModel together with the ShureBtDevice it came from.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.types.EarphoneModel

interface EarphoneDriverModule : EarphoneDriverModuleHandler {

    interface Listener: ModuleListener {
        fun onEarphoneDriverModelChange(device: ShureBtDevice, driverModel: EarphoneModel)
    }

    fun getEarphoneModel(): EarphoneModel


    fun setEarphoneModel(earphoneModel: EarphoneModel)
}
