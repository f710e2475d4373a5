/*
 * Maps the presenter's USB audio profile for one device onto USBAudioModeInterface. eNORMAL counts
 * as the normal or communication mode, and any other profile counts as hi-res.
 */
package com.galrera.listening.devices.settings.view

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.presenter.DevicePresenter

class VhUsbAudioMode(val listeningDevice: ShureListeningDevice, val presenter: DevicePresenter) : USBAudioModeInterface {
    override fun getUSBAudioMode(): USBAudioModeInterface.USBAudioModes {
        presenter.getVhUsbAudioMode(listeningDevice)
        // Only eNORMAL reads as eNormal; every other profile, eHIGH included, is reported as
        // eHI_RES.
        return if (presenter.getVhUsbAudioMode(listeningDevice) == DeviceManager.USB_AUDIO_PROFILE.eNORMAL) {
            USBAudioModeInterface.USBAudioModes.eNormal
        } else {
            USBAudioModeInterface.USBAudioModes.eHI_RES
        }
    }

    /**
     * Toggles from the current profile: eNORMAL becomes eHIGH, and any other value becomes
     * eNORMAL.
     */
    override fun setUSBAudioMode() {
        if (presenter.getVhUsbAudioMode(listeningDevice) == DeviceManager.USB_AUDIO_PROFILE.eNORMAL) {
            presenter.setVhUsbAudioMode(listeningDevice, DeviceManager.USB_AUDIO_PROFILE.eHIGH)
        } else {
            presenter.setVhUsbAudioMode(listeningDevice, DeviceManager.USB_AUDIO_PROFILE.eNORMAL)
        }
    }

    /**
     * Unlike setUSBAudioMode, this setter and setUSBAudioModeHiRes write a fixed profile whatever
     * the current one is.
     */
    override fun setUSBAudioModeCommunication() {
        presenter.setVhUsbAudioMode(listeningDevice, DeviceManager.USB_AUDIO_PROFILE.eNORMAL)
    }

    override fun setUSBAudioModeHiRes() {
        presenter.setVhUsbAudioMode(listeningDevice, DeviceManager.USB_AUDIO_PROFILE.eHIGH)
    }
}
