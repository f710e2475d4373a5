/*
 * Receives callbacks from the true-wireless earphone interface and passes most of them on to each
 * listener registered on the wrapped TrueWirelessDev, converting vendor enums into app-side values
 * where needed. Each forwarding handler reads device.listeners and loops over it inside a
 * synchronized block on that same collection, so any code that also locks the collection while
 * adding or removing listeners waits until the loop ends. Some callbacks only log and several have
 * empty bodies, so those events go no further. Peer connection changes are also reported to
 * Analytics before listeners hear of them.
 */
package com.galrera.listening.devices.main.model.truewireless

import android.util.Log
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.interfaces.TruewirelessDeviceListener
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.DeviceManager

private const val TAG = "TrueWirelessListener"

/**
 * device supplies the listener collection, the enum-conversion helpers and the device object or
 * device type that listeners receive; each handler reads device.listeners afresh on every call
 * rather than keeping a copy.
 */
abstract class TrueWirelessListener(val device: TrueWirelessDev, val listeningDevice: ShureListeningDevice) : TruewirelessDeviceListener {

      override fun onDeviceConnectFailure() {

    }

    override fun onDeviceDiscoveryCommandFailure(opcode: Int, param_length: Int, subop_response: Int) {
        Log.e(TAG, "Failed to discover device")
    }

    override fun onAutoPowerStatus(eStatus: Boolean?) {
        Log.d(TAG, "onAutoPowerStatus:$eStatus")
        // A null status is dropped without notifying anyone, so listeners only ever receive true
        // or false here.
        if (eStatus != null) {
            val listeners = device.listeners
            synchronized(listeners, {
                listeners.forEach { mListener -> mListener.onAutoPowerStatus(eStatus) }
            })
        }
    }
      override fun onAutoPowerOffEnabled() {
    }

    override fun onAutoPowerOffDisabled() {

    }

      override fun onAudioCodecChanged(audioCodec: ShureListeningDevice.AudioCodec) {
        Log.d(TAG, "onAudioCodecChanged:$audioCodec")
        val listeners = device.listeners
        synchronized(listeners, {
            // The conversion runs inside the loop, once per listener, and gives the same internal
            // codec value for each of them.
            listeners.forEach { mListener -> mListener.onAudioCodecChanged(device.convertToCodecInternalEnum(audioCodec)) }
        })
    }

      override fun onLowBatteryPromptChange(prompt: ShureTruewirelessDevice.LOW_BATTERY_PROMPT?) {
        Log.d(TAG, "onLowBatteryPromptChange:$prompt")
        // Repeat-every-15-minutes maps to PROMPT_15_MINS and prompt-once maps to PROMPT_ONCE. Null
        // or any other value falls to NEVER_PROMPT; for example, a null prompt still notifies
        // listeners, with NEVER_PROMPT.
        val lowBatteryPrompt = when (prompt) {
            ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS -> DeviceManager.DeviceLowBatteryPrompt.PROMPT_15_MINS
            ShureTruewirelessDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE -> DeviceManager.DeviceLowBatteryPrompt.PROMPT_ONCE
            else -> DeviceManager.DeviceLowBatteryPrompt.NEVER_PROMPT
        }
        val listeners = device.listeners
        synchronized(listeners, {
            listeners.forEach { mListener -> mListener.onLowBatteryPromptChange(lowBatteryPrompt) }
        })
    }

      override fun onVoicePromptVolumelevelChange(voicePromptLevel: ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL) {
        Log.e(TAG, "onVoicePromptVolumelevelChange:$voicePromptLevel")
        val listeners = device.listeners
        synchronized(listeners, {
            listeners.forEach { mListener -> mListener.onVoicePromptVolumeLevelChanged(device.convertToVolInternalEnum(voicePromptLevel)) }
        })
    }

      override fun onAmbienceLevelChange(mLevel: Int) {
        Log.d(TAG, "onAmbienceLevelChange:$mLevel")
        val listeners = device.listeners
        synchronized(listeners, {
            listeners.forEach { mListener -> mListener.onAmbienceLevelChange(mLevel) }
        })
    }

      override fun onLeftFuelGaugeChange(mPercentage: Int) {
        Log.d(TAG, "onLeftFuelGaugeChange %= $mPercentage")
        val listeners = device.listeners
        synchronized(listeners, {
            // Both fuel-gauge handlers pass the raw percentage unchanged, with false as the second
            // argument on every update.
            listeners.forEach { mListener -> mListener.onLeftBatteryLevelChange(mPercentage, false) }
        })
    }

      override fun onRightFuelGaugeChange(mPercentage: Int) {
        Log.d(TAG, "onRightFuelGaugeChange %= $mPercentage")
        val listeners = device.listeners
        synchronized(listeners, {
            listeners.forEach { mListener -> mListener.onRightBatteryLevelChange(mPercentage, false) }
        })
    }

      override fun onRSSILevelChange(mLevel: Int) {

    }

      override fun onLanguageChange(mLanguage: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE?) {
        Log.e(TAG, "onLanguageChange:$mLanguage")
    }

      override fun onHFPMuteUnMuteStatusChanged(eStatus: Boolean?) {
        val listeners = device.listeners
        synchronized(listeners, {
            // Unlike onAutoPowerStatus, a null status is passed straight through, so listeners
            // must handle null.
            listeners.forEach { mListener -> mListener.onHFPMuteUnMuteStatusChanged(eStatus) }
        })
    }

      override fun onConfigurableSoundRestored() {

    }

      override fun onConfigurableSoundSettingChange(sound: ShureListeningDevice.CONFIGURABLE_SOUNDS?, setting: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING?) {
        Log.d(TAG, "onConfigurableSoundSettingChange() called with: promptTone = $sound, promptToneConfig = $setting")
        val listeners = device.listeners
        synchronized(listeners, {
            listeners.forEach { mListener -> mListener.onConfigurableSoundSettingChange(sound, setting) }
        })
    }

      override fun onA2DPBtnConfigChange(type: ShureListeningDevice.BUTTON_PRESS_TYPE?, action: ShureListeningDevice.BUTTON_PRESS_ACTIONS?) {
        val listeners = device.listeners
        synchronized(listeners, {
            listeners.forEach { mListener -> mListener.onA2DPBtnConfigChange(type, action) }
        })
    }

      override fun onHFPBtnConfigChange(type: ShureListeningDevice.BUTTON_PRESS_TYPE?, action: ShureListeningDevice.BUTTON_PRESS_ACTIONS?) {
        val listeners = device.listeners
        synchronized(listeners, {
            listeners.forEach { mListener -> mListener.onHFPBtnConfigChange(type, action) }
        })
    }

      override fun onCustomBtnConfigRestored() {
        val listeners = device.listeners
        synchronized(listeners, {
            listeners.forEach { mListener -> mListener.onCustomBtnConfigRestored() }
        })
    }

      override fun onVoicePromptEnabled() {

    }

      override fun onTonePromptEnabled() {

    }

      override fun onHardwareEqEnabled() {
        Log.i(TAG, "onHardwareEqEnabled")
        val listeners = device.listeners
        synchronized(listeners, {
            // The enable and disable callbacks are folded into one listener method, with true here
            // and false in onHardwareEqDisabled.
            listeners.forEach { mListener -> mListener.onEqStatusChanged(true) }
        })
    }

      override fun onHardwareEqDisabled() {
        Log.i(TAG, "onHardwareEqDisabled")
        val listeners = device.listeners
        synchronized(listeners, {
            listeners.forEach { mListener -> mListener.onEqStatusChanged(false) }
        })
    }

      override fun onDeviceNotReadyForHardwareEq() {
        TODO("Not yet implemented")
    }

      override fun onSecondaryBtControlStatus(prompt: Boolean?) {

    }

      override fun onVolumeRampStatusChanged(eStatus: Boolean?) {
        val listeners = device.listeners
        synchronized(listeners, {
            // A null status is forwarded unchanged, as in the HFP mute handler.
            listeners.forEach { mListener -> mListener.onVolumeRampStatusChanged(eStatus) }
        })
    }

      override fun onPausePlusModeChanged(eStatus: Boolean?) {
        Log.i(TAG, "PausePlusActive:$eStatus")
        // Only a non-null true reaches listeners; false or null is only logged, so listeners get
        // no notice when the mode goes inactive.
        if (eStatus != null && eStatus) {
            val listeners = device.listeners
            synchronized(listeners, {
                listeners.forEach { mListener -> mListener.onPausePlusModeActive() }
            })
        }
    }

      override fun onPeerStateChanged(connectionState: ShureTruewirelessDevice.PEER_CONNECTION_STATE) {
        Log.d(TAG, "onPeerStateChanged() called with: connectionState = $connectionState")
        val listeners = device.listeners
        // Analytics is called before the lock is taken and whether or not any listeners are
        // registered, so the event is recorded even when nobody is listening.
        Analytics.getInstance().onPeerStateChanged(connectionState, device.device)
        synchronized(listeners, {
            listeners.forEach { mListener ->
                if (connectionState == ShureTruewirelessDevice.PEER_CONNECTION_STATE.eCONNECTED) mListener.onPeerConnected(device.device)
                else mListener.onPeerDisconnected(device.device)
            }
        })
    }

      override fun onClassicDeviceStateChanged(connectionState: ShureListeningDevice.CLASSIC_DEVICE_STATE) {
        Log.d(TAG, "onClassicDeviceStateChanged() called with: connectionState = $connectionState")
    }

    override fun onPlaybackModeChange(mode: ShureTruewirelessDevice.PLAYBACK_MODES?) {
        val listeners = device.listeners
        synchronized(listeners, {
            // The mode is matched inside the lock. eAMBIENCE passes the device object, eALL_OFF
            // passes only the device type, and eINVALID passes nothing. Null or any other mode
            // notifies no one.
            when (mode) {
                ShureTruewirelessDevice.PLAYBACK_MODES.eAMBIENCE-> listeners.forEach { mListener -> mListener.onAmbienceTurnedOn(device.device) }
                ShureTruewirelessDevice.PLAYBACK_MODES.eALL_OFF -> listeners.forEach { mListener -> mListener.onAmbienceTurnedOff(device.getDeviceType()) }
                ShureTruewirelessDevice.PLAYBACK_MODES.eINVALID -> listeners.forEach { mListener -> mListener.onInvalidPlaybackMode() }
                else -> {}
            }
        })
    }
}
