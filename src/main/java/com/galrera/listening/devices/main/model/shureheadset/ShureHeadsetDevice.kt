/*
 * Adapts a wrapped headset to the app's Device contract and keeps a lifecycle state of its own.
 * Most settings pass a device call from ShureHeadsetDeviceImpl to tryGetter or trySetter, and each
 * getter gives a default value. State moves from INITIALIZED to READY through onDeviceReady, and
 * to UPDATING through onUpdateStarted. It goes back to INITIALIZED when an update completes and on
 * stop, cleanup or destroy. init registers the subclass's listener and then starts the headset,
 * and onDestroy undoes these steps in reverse order.
 */
package com.galrera.listening.devices.main.model.shureheadset

import android.util.Log
import com.galrera.interfaces.ShureBTDeviceListener
import com.galrera.interfaces.ShureHeadsetDevice.PLAYBACK_MODES
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType
import com.galrera.listening.devices.main.model.DeviceManager.DeviceLowBatteryPrompt
import com.galrera.listening.devices.main.model.DeviceManager.DeviceSoundPromptMode
import com.galrera.listening.devices.main.model.DeviceManager.DeviceVolumeLevel
import com.galrera.listening.devices.main.model.DeviceManager.Listener
import com.galrera.listening.devices.main.model.DeviceState
import com.galrera.listening.devices.main.types.AncLevel
import java.util.HashSet

abstract class ShureHeadsetDevice(listeningDevice: ShureListeningDevice) : ShureHeadsetDev {
    /**
     * The cast runs at construction, so wrapping a ShureListeningDevice that is not a headset
     * fails here with a ClassCastException.
     */
    val headsetDevice: com.galrera.interfaces.ShureHeadsetDevice =
        listeningDevice as com.galrera.interfaces.ShureHeadsetDevice
    /**
     * This field is the only input to isReady and isUpdating.
     */
    override var state: DeviceState = DeviceState.INITIALIZED

    override val batteryPercent: Int
        get() = tryGetter(0, headsetBatteryPercent(this))
    override val playbackMode: PLAYBACK_MODES
        get() = tryGetter(PLAYBACK_MODES.eINVALID, headsetPlaybackMode(this))
    /**
     * Every change below happens inside synchronized(listeners), so any code that iterates this
     * set should lock it as well.
     */
    override val listeners: HashSet<Listener> = HashSet()
    private val tag: String = javaClass.simpleName

    override val device: ShureListeningDevice
        get() = headsetDevice

    /**
     * Each subclass supplies this; init registers it with the headset and onDestroy removes it.
     */
    abstract val listener: ShureBTDeviceListener

    override val minimumBatteryPercent: Int
        get() = tryGetter(0, headsetMinimumBatteryPercent(this))

    override val deviceSoundPromptMode: DeviceSoundPromptMode
        get() = tryGetter(DeviceSoundPromptMode.VOICE, headsetSoundPromptMode(this))

    override fun setVoicePromptSoundMode(soundPromptMode: DeviceSoundPromptMode) =
        trySetter(setDeviceSoundPromptMode(this, soundPromptMode))

    /**
     * The parameter is ignored; defaults are restored on this object's own headset.
     */
    override fun restoreDefaultSettings(shureListeningDevice: ShureListeningDevice) =
        trySetter(headsetRestoreDefaultSettings(this))

    /**
     * Always reports the Denali type, while the ANC mapping in the ancLevel getter asks the
     * wrapped headset for its type instead.
     */
    override fun getDeviceType(): ShureListeningDeviceType {
            return ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE
        }

    override val isCharging: Boolean
        get() = tryGetter(false, isHeadsetCharging(this))
    override var lowBatteryPromptMode: DeviceLowBatteryPrompt
        get() = tryGetter(
            DeviceLowBatteryPrompt.PROMPT_ONCE, headsetLowBatteryPromptMode(this)
        )
        set(lowBatteryPrompt) =
            trySetter(setDeviceLowBatteryPromptMode(this, lowBatteryPrompt))

    override var voicePromptVolumeLevel: DeviceVolumeLevel
        get() = tryGetter(
            DeviceVolumeLevel.MEDIUM, headsetVoicePromptVolumeLevel(this)
        )
        set(voicePromptVolumeLevel) =
            trySetter(setDeviceVoicePromptVolumeLevel(this, voicePromptVolumeLevel))


    /**
     * State is reset before Start, and the listener is registered before the headset starts.
     */
    override fun init() {
        state = DeviceState.INITIALIZED
        headsetDevice.RegisterListener(listener)
        headsetDevice.Start()
    }

    override fun stop() {
        Log.d(tag, "stop:$headsetDevice")
        headsetDevice.Stop()
        state = DeviceState.INITIALIZED
    }

    override fun cleanup() {
        Log.d(tag, "cleanup:$headsetDevice")
        state = DeviceState.INITIALIZED
        synchronized(listeners) { listeners.clear() }
    }

    override fun registerListener(listener: Listener) {
        Log.d(tag, "registerListener")
        synchronized(listeners) { listeners.add(listener) }
    }

    override fun removeListener(listener: Listener) {
        Log.d(tag, "removeListener")
        synchronized(listeners) { listeners.remove(listener) }
    }

    override fun onDeviceReady() {
        Log.d(tag, "onDeviceReady:$headsetDevice")
        // A ready signal that arrives during an update is ignored, so state stays UPDATING until
        // onUpdateCompleted.
        if (!isUpdating) {
            state = DeviceState.READY
        }
    }

    override val isUsbChargingEnabled: Boolean
        get() = tryGetter(false, isHeadsetUsbCharging(this))

    override fun clearPDL() = trySetter(setDevicePDLClearRequested(this))

    override fun disableUsbCharging() = trySetter(setDeviceUsbDisable(this))

    override fun enableUsbCharging() = trySetter(setDeviceUsbEnable(this))

    override val isReady: Boolean
        get() {
            // UPDATING counts as ready, so isReady stays true for the whole update.
            return state == DeviceState.READY || state == DeviceState.UPDATING
        }
    override val isUpdating: Boolean
        get() {
            return state == DeviceState.UPDATING
        }

    override fun onUpdateStarted() {
        state = DeviceState.UPDATING

    }

    override fun onUpdateCompleted() {
        // Goes back to INITIALIZED rather than READY, so isReady stays false until onDeviceReady
        // fires again.
        state = DeviceState.INITIALIZED
    }

    /**
     * App listeners are cleared first, then the headset stops, then the headset listener is
     * unregistered.
     */
    override fun onDestroy() {
        Log.d(tag, "onDestroy:$headsetDevice")
        state = DeviceState.INITIALIZED
        synchronized(listeners) { listeners.clear() }
        headsetDevice.Stop()
        headsetDevice.RemoveListener(listener)
    }

    override var ambienceLevel: Int
        get() = tryGetter(
            0,
            getAmbienceLevel(this)
        )
        set(value) = trySetter(setAmbienceLevel(this, value))

    /**
     * Derived from playbackMode; if that read falls back to eINVALID, both this and isAncEnabled
     * are false.
     */
    override val isAmbienceEnabled: Boolean
        get() = playbackMode == PLAYBACK_MODES.eAMBIENCE
    override var ancLevel: AncLevel
        get() {
            // A failed read gives 0, which apiToAppAncLevel maps to ANC_LIGHT on Chibi or Van
            // Halen headsets and to ANC_NORMAL on all others.
            val apiAncLevel = tryGetter(0, getHeadsetAncLevel(this))
            return apiToAppAncLevel(headsetDevice, apiAncLevel)
        }
        set(value) {
            // The AncLevel goes to setAncLevel unchanged; only the read path goes through
            // apiToAppAncLevel.
            trySetter(
                setAncLevel(
                    this,
                    value
                )
            )
        }

    override val isAncEnabled: Boolean
        get() = playbackMode == PLAYBACK_MODES.eANC

}
