/*
 * Exposes the earphone driver model of a device as the app's EarphoneModel type. Reads and writes
 * pass through ModuleBase's tryGetter and trySetter, so when the device is not ready or the call
 * throws, a read yields UNKNOWN and a write does nothing. Two private extension functions
 * translate between the device enum and EarphoneModel in each direction. Change notifications from
 * the device are translated the same way and pushed to the listener handler, which setListeners
 * replaces rather than extends.
 */
package com.galrera.listening.devices2.model.implementation

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.helper.logger.Logger
import com.galrera.listening.devices2.helper.logger.LoggerFactory
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.EarphoneDriverModule
import com.galrera.listening.devices2.types.EarphoneModel

class EarphoneDriverModuleImpl(
        btDevice: ShureBtDevice,
        listeningDevice: ShureListeningDevice
): ModuleBase(btDevice), EarphoneDriverModule {

    /**
     * Starts as an empty handler, so notifications reach no one until setListeners installs the
     * shared handler.
     */
    internal var listeners : ListenerHandler<ShureBtDevice.Listener> = ListenerHandler()
    /**
     * The cast runs at construction, so a listening device that is not a ShureTelstarDevice throws
     * ClassCastException here.
     */
    private val device: ShureTelstarDevice = listeningDevice as ShureTelstarDevice
    private val log: Logger = LoggerFactory.createLogger(javaClass.name)

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
        listeners = listener
    }

    /**
     * For example, eSE_846 from the device becomes SE846, while a device that is not ready returns
     * UNKNOWN without being queried.
     */
    override fun getEarphoneModel(): EarphoneModel = tryGetter(EarphoneModel.UNKNOWN) { device.GetEarphoneDriverModel().toEarphoneModel() }
    override fun setEarphoneModel(model: EarphoneModel) {
            // Passing UNKNOWN or any unmapped model sends eUNDEFINED to the device.
            trySetter { device.SetEarphoneDriverModel(model.toEarphoneModel()) }
    }

    // A missing (null) driver model maps to UNKNOWN
    private fun ShureTelstarDevice.EARPHONE_DRIVER_MODEL?.toEarphoneModel() =
            when (this) {
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA215 -> EarphoneModel.AONIC215
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA3 -> EarphoneModel.AONIC3
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA4 -> EarphoneModel.AONIC4
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA5 -> EarphoneModel.AONIC5
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_215 -> EarphoneModel.SE215
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_315 -> EarphoneModel.SE315
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_425 -> EarphoneModel.SE425
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_535 -> EarphoneModel.SE535
                ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_846 -> EarphoneModel.SE846
                else -> EarphoneModel.UNKNOWN
            }

    /**
     * Shares its name with the extension above, and Kotlin picks between them by receiver type.
     */
    private fun EarphoneModel.toEarphoneModel() =
            when (this) {
                EarphoneModel.AONIC215 -> ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA215
                EarphoneModel.AONIC3 -> ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA3
                EarphoneModel.AONIC4 -> ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA4
                EarphoneModel.AONIC5 -> ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA5
                EarphoneModel.SE215 -> ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_215
                EarphoneModel.SE315 -> ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_315
                EarphoneModel.SE425 -> ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_425
                EarphoneModel.SE535 -> ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_535
                EarphoneModel.SE846 -> ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_846
                else -> ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eUNDEFINED
            }

    override fun handleEarphoneDriverModelChange(earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL?) {
        // Every registered listener is cast to EarphoneDriverModule.Listener, so a listener of
        // another type throws ClassCastException here, and a null model from the device reaches
        // listeners as UNKNOWN.
        listeners.notify {
            (it as EarphoneDriverModule.Listener).onEarphoneDriverModelChange(btDevice, earphoneDriverModel.toEarphoneModel())
        }
    }
}
