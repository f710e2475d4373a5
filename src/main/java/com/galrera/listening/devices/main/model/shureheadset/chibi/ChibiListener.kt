/*
 * Receives callbacks from a Chibi device and passes some of them on to the app-level listeners
 * held in device.listeners. Each fan-out locks that collection while iterating, so code that also
 * synchronizes on it cannot change it mid-loop. On readiness the wrapped device is notified first,
 * then a connection event goes to Analytics, then the listeners are called. Pause-plus state is
 * forwarded only when it turns on, and several callbacks are ignored or only logged.
 */
package com.galrera.listening.devices.main.model.shureheadset.chibi

import android.util.Log
import com.galrera.interfaces.ChibiDeviceListener
import com.galrera.interfaces.ShureChibiDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_ACTIONS
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE
import com.galrera.interfaces.ShureListeningDevice.CLASSIC_DEVICE_STATE
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
import com.galrera.interfaces.ShureListeningDevice.DEVICE_COLOR
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.shureheadset.ShureHeadsetDev
import com.galrera.listening.devices.main.model.shureheadset.ShureHeadsetListener

class ChibiListener(device: ShureHeadsetDev, listeningDevice: ShureListeningDevice) : ShureHeadsetListener(device, listeningDevice), ChibiDeviceListener {

    override fun onDeviceReady(shureChibiDevice: ShureChibiDevice) {
        Log.d("ChibiListener", "onDeviceReady:$shureChibiDevice")
        device.onDeviceReady()
        Analytics.getInstance().onDeviceConnected(listeningDevice)

        val listeners = device.listeners
        // Listeners receive the ShureChibiDevice from the callback, not the wrapping device.
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onDeviceReady(shureChibiDevice)
            }
        }
    }

    /**
     * Button configuration changes for A2DP and HFP are accepted but not acted on, as are the
     * sound-restore, color and classic-state callbacks below.
     */
    override fun onA2DPBtnConfigChange(
        btnPressType: BUTTON_PRESS_TYPE?,
        btnAction: BUTTON_PRESS_ACTIONS?
    ) {
    }

    override fun onHFPBtnConfigChange(
        btnPressType: BUTTON_PRESS_TYPE?,
        btnAction: BUTTON_PRESS_ACTIONS?
    ) {
    }

    override fun onConfigurableSoundRestored() {
    }

    override fun onDeviceColorChange(deviceColor: DEVICE_COLOR?) {
    }

    override fun onConfigurableSoundSettingChange(configurableSounds: CONFIGURABLE_SOUNDS?, soundSetting: CONFIGURABLE_SOUND_SETTING?) {
        Log.d("ChibiListener", "onConfigurableSoundSettingChange() called with: promptTone = $configurableSounds, promptToneConfig = $soundSetting")
        val listeners = device.listeners
        synchronized(listeners) {
            for (listener in listeners) {
                // Both arguments are passed through unchanged, including nulls.
                listener.onConfigurableSoundSettingChange(configurableSounds, soundSetting)
            }
        }
    }

    override fun onPausePlusModeChanged(enabled: Boolean?) {
        Log.i("ChibiListener", "PausePlusActive:$enabled")
        // A null or false value sends nothing, so listeners get no callback when the mode turns
        // off.
        if (enabled != null && enabled) {
            val listeners = device.listeners
            synchronized(listeners) {
                for (listener in listeners) {
                    listener.onPausePlusModeActive()
                }
            }
        }
    }

    /**
     * Logged only; no listener is notified.
     */
    override fun onMicMuteBtnCfgChanged(isEnabled: Boolean) {
        Log.i("ChibiListener", "onMicMuteBtnCfgChanged:$isEnabled")
    }

    override fun onHwEqBtnCfgChanged(isEnabled: Boolean) {
        Log.i("ChibiListener", "onHwEqBtnCfgChanged:$isEnabled")
    }

    override fun onClassicDeviceStateChanged(state: CLASSIC_DEVICE_STATE?) {
    }
}
