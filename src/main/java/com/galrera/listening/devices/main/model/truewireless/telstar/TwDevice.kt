/*
 * Extends TrueWirelessDev with a readable and writable earphone driver model and a call that loads
 * prompts and tones.
 */
package com.galrera.listening.devices.main.model.truewireless.telstar

import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.listening.devices.main.model.truewireless.TrueWirelessDev

interface TwDevice: TrueWirelessDev {

    var earphoneModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL

    fun loadTw2PromptsAndTones()

}
