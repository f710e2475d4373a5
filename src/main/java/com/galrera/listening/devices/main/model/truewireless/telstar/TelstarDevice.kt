/*
 * Adapts a Telstar listening device to the TwDevice contract. It exposes the earphone driver model
 * as a property whose reads and writes go through the inherited tryGetter and trySetter wrappers,
 * with eUNDEFINED passed alongside each read.
 */
package com.galrera.listening.devices.main.model.truewireless.telstar

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL
import com.galrera.listening.devices.main.model.truewireless.TrueWirelessDevice

/**
 * This abstract class wraps an instance of [ShureTelstarDevice].
 */
abstract class TelstarDevice(listeningDevice: ShureListeningDevice) :

          TrueWirelessDevice(listeningDevice), TwDevice {

    /**
     * This is an unchecked cast, so construction throws ClassCastException unless the wrapped
     * device is a ShureTelstarDevice.
     */
    val telstarDevice: ShureTelstarDevice = listeningDevice as ShureTelstarDevice

    override var earphoneModel: EARPHONE_DRIVER_MODEL
        get() = tryGetter(EARPHONE_DRIVER_MODEL.eUNDEFINED) { telstarDevice.GetEarphoneDriverModel() }
        set(value) = trySetter { telstarDevice.SetEarphoneDriverModel(value) }
}
