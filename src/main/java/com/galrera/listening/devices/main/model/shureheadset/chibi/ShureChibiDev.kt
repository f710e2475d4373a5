/*
 * Extends the Chibi-or-VH contract with reading and setting the USB audio mode; ChibiDevice
 * implements it.
 */
package com.galrera.listening.devices.main.model.shureheadset.chibi

import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.listening.devices.main.model.shureheadset.ShureChibiOrVHDevice

internal interface ShureChibiDev : ShureChibiOrVHDevice {
    fun getUsbAudioMode(): ShureHeadsetDevice.USB_AUDIO_MODE

    fun setUsbAudioMode(usbAudioMode: ShureHeadsetDevice.USB_AUDIO_MODE?)
}
