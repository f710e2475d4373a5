/*
 * Adapts a device's USB audio mode to the two-value USBAudioModeInterface view, reading and
 * writing through the presenter.
 */
package com.galrera.listening.devices.settings.view

import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.presenter.DevicePresenter

class ChibiAudioMode(
    val listeningDevice: ShureListeningDevice,
    val presenter: DevicePresenter
) : USBAudioModeInterface {
    override fun getUSBAudioMode(): USBAudioModeInterface.USBAudioModes {
        presenter.getUsbAudioMode(listeningDevice)
        // Only eLISTENING reports eListening; every other device mode is reported as
        // eConferencing.
        return if (presenter.getUsbAudioMode(listeningDevice) == ShureHeadsetDevice.USB_AUDIO_MODE.eLISTENING) {
            USBAudioModeInterface.USBAudioModes.eListening
        } else USBAudioModeInterface.USBAudioModes.eConferencing
    }

    /**
     * Toggles the mode: eCONFERENCING becomes eLISTENING, and any other current mode, including
     * eLISTENING, becomes eCONFERENCING.
     */
    override fun setUSBAudioMode() {
        if (presenter.getUsbAudioMode(listeningDevice) == ShureHeadsetDevice.USB_AUDIO_MODE.eCONFERENCING)
            presenter.setUsbAudioMode(listeningDevice, ShureHeadsetDevice.USB_AUDIO_MODE.eLISTENING)
        else presenter.setUsbAudioMode(listeningDevice, ShureHeadsetDevice.USB_AUDIO_MODE.eCONFERENCING)
    }

}
