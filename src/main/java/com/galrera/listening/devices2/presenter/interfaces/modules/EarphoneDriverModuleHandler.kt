/*
 * Takes a nullable ShureTelstarDevice.EARPHONE_DRIVER_MODEL, a different type from the
 * EarphoneModel that the module exposes.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

import com.galrera.interfaces.ShureTelstarDevice

interface EarphoneDriverModuleHandler : ModuleHandler {

    fun handleEarphoneDriverModelChange(earphoneModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL?)
}
