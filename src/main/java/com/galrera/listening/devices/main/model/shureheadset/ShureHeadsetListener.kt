/*
 * Relays callbacks from the headset to the app's own listeners. Most handlers log the event, then
 * lock `device.listeners` and pass the event to each registered listener. Some handlers convert
 * the value first: the ANC level goes through `apiToAppAncLevel`, the codec through
 * `device.convertToCodecInternalEnum`, and the low-battery prompt is mapped onto
 * `DeviceManager.DeviceLowBatteryPrompt`. Holding the list's monitor while iterating stops any
 * other code that synchronizes on the same list from changing it mid-loop.
 */
package com.galrera.listening.devices.main.model.shureheadset

import android.util.Log
import com.galrera.interfaces.HeadsetDeviceListener
import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.model.DeviceManager

/**
 * `device` supplies the shared listener list, `isCharging` and the inner `device.device`.
 * `listeningDevice` is forwarded to charger listeners and cast for the ANC level conversion.
 */
open class ShureHeadsetListener(
    val device: ShureHeadsetDev,
    val listeningDevice: ShureListeningDevice
) : HeadsetDeviceListener {

    override fun onAmbienceLevelChange(value: Int) {
        Log.d("ShureHeadsetListener", "onAmbienceLevelChange:$value")
        val listeners = device.listeners
        // The lock is taken per event, so each listener callback runs while the lock is held. A
        // slow listener delays every other thread that synchronizes on this list.
        synchronized(listeners) {
            listeners.forEach { listener ->
                listener.onAmbienceLevelChange(value)
            }
        }
    }

    override fun onAncLevelChange(value: Int) {
        Log.d("ShureHeadsetListener", "onAncLevelChange:$value")
        val listeners = device.listeners
        synchronized(listeners) {
            // The cast and the conversion run once per listener inside the loop. A cast that fails
            // is not caught here, so the exception reaches the caller and the remaining listeners
            // are skipped.
            listeners.forEach { listener ->
                listener.onAncLevelChange(apiToAppAncLevel(listeningDevice as ShureHeadsetDevice, value))
            }
        }
    }

    override fun onAudioCodecChanged(audioCodec: ShureListeningDevice.AudioCodec) {
        Log.d("ShureHeadsetListener", "onAudioCodecChanged:$audioCodec")
        val listeners = device.listeners
        // The try wraps both the codec conversion and the listener calls. The first exception is
        // logged and ends the loop, so listeners after the failing one get no codec update.
        try {
            synchronized(listeners) {
                listeners.forEach { listener ->
                    listener.onAudioCodecChanged(device.convertToCodecInternalEnum(audioCodec))
                }
            }
        } catch (e: Exception) {
            Log.e("ShureHeadsetListener", "Failed safe call to onAudioCodecChanged: ${e.message}")
            e.printStackTrace()
        }
    }

    override fun onAutoPowerOffDisabled() {

    }

    override fun onAutoPowerOffEnabled() {

    }

    /**
     * Only the charger event passes `listeningDevice` along, letting listeners tell which device
     * the status belongs to.
     */
    override fun onChargerStatusChange(status: Boolean) {
        Log.d("ShureHeadsetListener", "onChargerStatusChange:$status")
        val listeners = device.listeners
        synchronized(listeners) {
            listeners.forEach { listener ->
                listener.onChargerStatusChange(listeningDevice, status)
            }
        }
    }

    override fun onCommandFailure(errorType: ShureListeningDevice.ERROR_TYPE?) {

    }

    override fun onDeviceConnectFailure() {

    }

    override fun onDeviceDiscoveryCommandFailure(featureId: Int, commandId: Int, responseCode: Int) {
        Log.e("ShureHeadsetListener", "Failed to discover device")
    }

    override fun onDeviceNotReadyForHardwareEq() {
        TODO("Not yet implemented")
    }

    override fun onFuelGaugeChange(percentage: Int) {
        Log.d("ShureHeadsetListener", "onFuelGaugeChange:$percentage")
        val listeners = device.listeners
        synchronized(listeners) {
            listeners.forEach { listener ->
                listener.onBatteryLevelChange(percentage, device.isCharging)
            }
        }
    }

    override fun onHardwareEqDisabled() {
        Log.i("ShureHeadsetListener", "onHardwareEqDisabled")
        val listeners = device.listeners
        synchronized(listeners) {
            listeners.forEach { listener ->
                listener.onEqStatusChanged(false)
            }
        }
    }

    override fun onHardwareEqEnabled() {
        Log.i("ShureHeadsetListener", "onHardwareEqEnabled")
        val listeners = device.listeners
        synchronized(listeners) {
            listeners.forEach { listener ->
                listener.onEqStatusChanged(true)
            }
        }
    }

    /**
     * The language change is only logged; no listener is notified.
     */
    override fun onLanguageChange(audio_prompt_language: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE) {
        Log.d("ShureHeadsetListener", "onLanguageChange:$audio_prompt_language")
    }

    override fun onLowBatteryPromptChange(lowBatteryPrompt: ShureHeadsetDevice.LOW_BATTERY_PROMPT) {
        Log.d("ShureHeadsetListener", "onLowBatteryPromptChange:$lowBatteryPrompt")
        // For example, `eREPEAT_15_MINS` becomes `PROMPT_15_MINS`. Every value other than the two
        // listed cases, including any added later, falls through to `NEVER_PROMPT`.
        val mappedBatteryPrompt = when (lowBatteryPrompt) {
            ShureHeadsetDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS -> {
                DeviceManager.DeviceLowBatteryPrompt.PROMPT_15_MINS
            }
            ShureHeadsetDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE -> {
                DeviceManager.DeviceLowBatteryPrompt.PROMPT_ONCE
            }
            else -> {
                DeviceManager.DeviceLowBatteryPrompt.NEVER_PROMPT
            }

        }
        // The mapping is done once, before the lock is taken, so every listener receives the same
        // value and the lock is held only for the loop.
        val listeners = device.listeners
        synchronized(listeners) {
            listeners.forEach { listener ->
                listener.onLowBatteryPromptChange(mappedBatteryPrompt)
            }
        }
    }

    override fun onPlaybackModeChange(playbackMode: ShureHeadsetDevice.PLAYBACK_MODES) {
        val listeners = device.listeners
        synchronized(listeners) {
            // The mode is decided once inside the lock. Ambience reports device.device, while ANC
            // and all-off report its type.
            when (playbackMode) {
                ShureHeadsetDevice.PLAYBACK_MODES.eAMBIENCE -> {
                    listeners.forEach { it.onAmbienceTurnedOn(device.device) }
                }
                ShureHeadsetDevice.PLAYBACK_MODES.eANC -> {
                    listeners.forEach {
                        it.onAncTurnedOn(
                            device.device.GetDeviceType()
                        )
                    }
                }
                ShureHeadsetDevice.PLAYBACK_MODES.eALL_OFF -> {
                    listeners.forEach {
                        it.onAmbienceAncOff(device.device.GetDeviceType())
                    }
                }
                // `eINVALID` goes to a separate callback rather than being treated like all-off.
                ShureHeadsetDevice.PLAYBACK_MODES.eINVALID -> {
                    listeners.forEach { it.onInvalidPlaybackMode() }
                }
            }
        }
    }

    override fun onRSSILevelChange(i: Int) {

    }

    override fun onTonePromptEnabled() {

    }

    override fun onUsbChargingStatusChange(enabled: Boolean) {
        Log.d(
            "ShureHeadsetListener",
            "onUsbChargingStatusChange() called with: enabled = $enabled"
        )
        val listeners = device.listeners
        synchronized(listeners) {
            listeners.forEach { listener ->
                listener.onUsbChargingStatusChanged(enabled)
            }
        }
    }

    override fun onVoicePromptEnabled() {

    }

    /**
     * The voice prompt level is only logged and is not passed on to listeners.
     */
    override fun onVoicePromptVolumelevelChange(voice_prompt_level: ShureHeadsetDevice.AUDIO_PROMPT_LEVEL) {
        Log.d("ShureHeadsetListener", "onVoicePromptVolumelevelChange:$voice_prompt_level")
    }
}
