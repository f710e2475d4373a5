/*
 * Tw1Device wraps a ShureListeningDevice in the shared TelstarDevice model, reports it as the
 * Telstar device type and sends its callbacks through a Tw1DeviceListener that it builds around
 * itself. Loading TW2 prompts and tones and setting the auto power-off time do nothing here, so
 * the power-off getter returns a fixed value.
 */
package com.galrera.listening.devices.main.model.truewireless.tw1

import com.galrera.interfaces.ShureBTDeviceListener
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.truewireless.telstar.TelstarDevice

class Tw1Device(listeningDevice: ShureListeningDevice) : TelstarDevice(listeningDevice) {

    /**
     * Built with this device so that listener callbacks act on this model; the listener property
     * returns this same instance.
     */
    val deviceListener = Tw1DeviceListener(this, listeningDevice)

    override fun loadTw2PromptsAndTones() {
    }

    override fun getDeviceType(): ShureListeningDevice.ShureListeningDeviceType = ShureListeningDevice.ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE
    override val listener: ShureBTDeviceListener get() = deviceListener
    override fun setAutoPowerOffTime(turnOffTime: ShureListeningDevice.AUTO_POWER_OFF_TIME?) {
    }

    /**
     * Fixed at eNEVER because the setter above ignores its input, so callers always read this
     * value.
     */
    override fun getAutoPowerOffTime(): ShureListeningDevice.AUTO_POWER_OFF_TIME = ShureListeningDevice.AUTO_POWER_OFF_TIME.eNEVER
    /**
     * OFF is the eOFF prompt level, written by the shared true-wireless form.
     */
    override fun setVoicePromptSoundMode(soundPromptMode: DeviceManager.DeviceSoundPromptMode) {
        // Sends the mode to the shared TelstarDevice handling.
        super.setVoicePromptSoundMode(soundPromptMode)
    }
}
