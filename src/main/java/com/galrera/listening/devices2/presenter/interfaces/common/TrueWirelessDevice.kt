package com.galrera.listening.devices2.presenter.interfaces.common

import com.galrera.listening.devices2.types.ActiveMic

/**
 * Adds explicit ambience on/off and the call microphone query. ShureBtDevice only exposes the
 * ambience level and whether ambience is enabled.
 */
interface TrueWirelessDevice : ShureBtDevice {
    /**
     * <p>Gets the active phone call microphone type.</p>
     * @return the active microphone for phone calls
     */
    fun getActivePhoneCallMic(): ActiveMic

    /**
     * <p>Turns on the ambience control.</p>
     */
    fun turnOnAmbience()

    /**
     * <p>Turns off the ambience control.</p>
     */
    fun turnOffAmbience()
}
