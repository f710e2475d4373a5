/*
 * Stands in for a listening device that does nothing. Every lifecycle, listener and setter call
 * has an empty body, and every getter returns a fixed value whatever was set before. The only
 * member that reflects the constructor argument is device, which returns the wrapped
 * ShureListeningDevice. isReady and isUpdating are always false and state is always INITIALIZED,
 * so any caller that checks readiness treats this object as never ready.
 */
package com.galrera.listening.devices.main.model

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType
import com.galrera.listening.devices.main.model.DeviceManager.Codec
import com.galrera.listening.devices.main.model.DeviceManager.DeviceLanguage
import com.galrera.listening.devices.main.model.DeviceManager.DeviceLowBatteryPrompt
import com.galrera.listening.devices.main.model.DeviceManager.DeviceSoundPromptMode
import com.galrera.listening.devices.main.model.DeviceManager.DeviceVolumeLevel
import com.galrera.listening.devices.main.model.DeviceManager.Listener
import java.util.HashSet

/**
 * The constructor is internal, so only code in this module can wrap a device this way.
 */
class NullDevice internal constructor(private val listeningDevice: ShureListeningDevice) : Device {

    override fun init() {

    }

    override fun stop() {

    }

    override val device: ShureListeningDevice
        get() = listeningDevice

    override fun cleanup() {

    }

    override fun registerListener(listener: Listener) {}
    override fun removeListener(listener: Listener) {}

    override fun onDeviceReady() {

    }

    override fun clearPDL() {

    }

    override val isReady: Boolean
        get() = false
    override val isUpdating: Boolean
        get() = false

    override fun onUpdateStarted() {
    }

    override fun onUpdateCompleted() {
    }

    override fun onDestroy() {
    }

    /**
     * The setter discards its argument, so reading state right after assigning READY still gives
     * INITIALIZED.
     */
    override var state: DeviceState
        get() = DeviceState.INITIALIZED
        set(deviceState) {
        }

    override fun setVoicePromptSoundMode(soundPromptMode: DeviceSoundPromptMode) {
    }

    override var lowBatteryPromptMode: DeviceLowBatteryPrompt
        get() = DeviceLowBatteryPrompt.PROMPT_ONCE
        set(lowBatteryPrompt) {
        }

    override val minimumBatteryPercent: Int
        get() = 50

    override var voicePromptVolumeLevel: DeviceVolumeLevel
        get() = DeviceVolumeLevel.MEDIUM
        set(voicePromptVolumeLevel) {
        }

    override fun restoreDefaultSettings(shureListeningDevice: ShureListeningDevice) {
    }

    /**
     * Reports the Denali type whatever type the wrapped device really has.
     */
    override fun getDeviceType(): ShureListeningDeviceType = ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE
    override val deviceSoundPromptMode: DeviceSoundPromptMode
        get() = DeviceSoundPromptMode.VOICE

    override var ambienceLevel: Int
        get() = 0
        set(value: Int) {
        }

    override val isAmbienceEnabled: Boolean
        get() = false

    override val audioCodec: Codec
        get() = Codec.UNKNOWN

    override var audioPromptLanguage: DeviceLanguage
        get() = DeviceLanguage.ENGLISH
        set(language) {
        }

    /**
     * A new empty set is built on each access, so anything added through this property is lost at
     * once; registerListener also keeps nothing.
     */
    override val listeners: HashSet<Listener>
        get() = HashSet()
}
