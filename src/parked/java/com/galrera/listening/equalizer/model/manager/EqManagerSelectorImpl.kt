/*
 * Chooses between a software and a hardware EQ manager, and forwards preset events from both to
 * its own subscribers. It starts on the software manager and registers with the DeviceManager for
 * discovery and device events. Ready, connect, codec, ANC level and in-app EQ changes re-run the
 * choice, while a disconnect or no devices found falls back to software. Hardware is picked only
 * when an active device exists and reports hardware EQ support. For the type checked by isDenali,
 * the in_app_eq preference also lets eLDAC or maximum ANC force software.
 */
package com.galrera.listening.equalizer.model.manager

import android.util.Log
import androidx.preference.PreferenceManager
import com.galrera.interfaces.ShureDenaliDevice
import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.equalizer.model.ParametricEqController
import com.galrera.listening.equalizer.model.manager.hwEqManager.HwEqManagerImpl
import com.galrera.listening.equalizer.model.manager.swEqManager.SwEqManagerImpl
import com.galrera.listening.equalizer.types.Preset
import com.galrera.listening.mainscreen.MainActivity

private const val ANC_MAX = 2

class EqManagerSelectorImpl(private val deviceManager: DeviceManager,
                            private val activity: MainActivity) :
    DeviceManagerImpl.EmptyListener(),
    DeviceManager.ReadyDeviceListener,
    EqManagerSelector,
    EqManagerSelector.PresetListener {
    private val TAG = "EqManagerSelectorImpl"

    private var mActiveListeningDevice: ShureListeningDevice? = null

    /**
     * A HashSet, so adding the same listener twice keeps one entry, and the order of notification
     * is not defined.
     */
    private val listeners = HashSet<EqManagerSelector.PresetListener>()
    /**
     * Both managers are created once; switching only changes which one eqManager points to.
     */
    private var swEqManager: EqManager = SwEqManagerImpl(activity)
    private var hwEqManager: EqManager = HwEqManagerImpl(deviceManager)

    override var eqManager: EqManager
        private set
    /**
     * Cached in_app_eq preference. It is refreshed only inside isHardwareEqSupported for the
     * isDenali type, and isMaxAncOn and isLdacOn read it.
     */
    private var inAppEqStatus = false

    init {
        deviceManager.registerDiscoveryListener(this)
        deviceManager.registerListener(this)

        // Both managers report here for the object's whole life, including while they are not
        // selected.
        swEqManager.addListener(this as EqManagerSelector.PresetListener)
        hwEqManager.addListener(this as EqManagerSelector.PresetListener)

        eqManager = swEqManager
    }

    override val eqController: ParametricEqController
        get() = eqManager.eqController

    /**
     * Re-runs the selection. status is not read here, because the flag is reloaded from
     * preferences in isHardwareEqSupported.
     */
    override fun onInAppEQStatusChanged(status: Boolean) {
        switchToHwEq()
    }

    override fun removeListener(presetListener: EqManagerSelector.PresetListener) {
        listeners.remove(presetListener)
    }

    override fun addListener(presetListener: EqManagerSelector.PresetListener) {
        listeners.add(presetListener)
    }

    override fun onDeviceReady(device: ShureListeningDevice) {
        Log.i(TAG, "onDeviceReady - Setting Active Listening Device: ${device.GetDeviceType()}")
        switchToHwEq()
    }

    private fun switchToSwEq() {
        eqManager = swEqManager
    }

    /**
     * Refreshes the cached device first, because isHardwareEqSupported, isMaxAncOn and isLdacOn
     * read mActiveListeningDevice.
     */
    private fun switchToHwEq() {
        mActiveListeningDevice = deviceManager.activeDevice
        eqManager = if (mActiveListeningDevice != null && isHardwareEqSupported())
            hwEqManager
        else
            swEqManager
    }

    override fun onNoDevicesFound() {
        switchToSwEq()
    }

    override fun onPeerDisconnected(device: ShureListeningDevice) {
        switchToSwEq()
    }

    override fun onPeerConnected(device: ShureListeningDevice) {
        switchToHwEq()
    }

    override fun onAudioCodecChanged(codec: DeviceManager.Codec) {
        switchToHwEq()
    }

    override fun onAncLevelChange(value: AncLevel) {
        switchToHwEq()
    }

    // On Denali devices the in-app EQ setting decides whether LDAC or max ANC force software EQ
    private fun isHardwareEqSupported(): Boolean {
        // Example: a hardware-capable isDenali device with in_app_eq true and codec eLDAC gives
        // false, while with in_app_eq false it gives true. Other devices return IsHwEqSupported(),
        // and no device gives false.
        return mActiveListeningDevice?.let {
            if (it.IsHwEqSupported() && isDenali()) {
                inAppEqStatus = PreferenceManager.getDefaultSharedPreferences(activity)
                    .getBoolean("in_app_eq", false)
                return getHwEqSupportStatus()
            } else {
                return@let it.IsHwEqSupported()
            }
        } ?: false
    }

    private fun isDenali(): Boolean {
        var activeDevice = deviceManager.activeDevice
        return (activeDevice?.GetDeviceType() == ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE)
    }

    private fun isMaxAncOn(): Boolean {
        // Reached only through getHwEqSupportStatus after isDenali matched the active device type,
        // which this cast relies on.
        val device = (mActiveListeningDevice as ShureDenaliDevice)
        return (device.GetPlaybackMode() == ShureHeadsetDevice.PLAYBACK_MODES.eANC) && (device.GetANCLevel() == ANC_MAX)
                && inAppEqStatus
    }

    private fun isLdacOn() : Boolean{
        var device = mActiveListeningDevice
        // A null device gives false. Otherwise eLDAC counts only while the in-app flag is on.
        return (device?.let {
            device?.GetAudioCodec() == ShureListeningDevice.AudioCodec.eLDAC
                    && inAppEqStatus
        } ?: false)
    }

    /**
     * eLDAC is checked first, so maximum ANC matters only when eLDAC is off. Either one, with the
     * flag set, forces software.
     */
    private fun getHwEqSupportStatus(): Boolean {
        if (isLdacOn())
            return false
        return !isMaxAncOn()
    }

    /**
     * Each callback below relays the event unchanged to every current subscriber, whichever
     * manager raised it.
     */
    override fun onPresetFetched(preset: Preset) {
        listeners.forEach {
            it.onPresetFetched(preset)
        }
    }

    override fun onCurrentPresetChanged(preset: Preset) {
        listeners.forEach {
            it.onCurrentPresetChanged(preset)
        }
    }

    override fun onDefaultPresetsFetched(presets: List<Preset>) {
        listeners.forEach {
            it.onDefaultPresetsFetched(presets)
        }
    }

    override fun onUserPresetsFetched(presets: List<Preset>) {
        listeners.forEach {
            it.onUserPresetsFetched(presets)
        }
    }

    override fun onPresetDeleted() {
        listeners.forEach {
            it.onPresetDeleted()
        }
    }

    override fun onPresetNameUpdated(isUpdated: Boolean) {
        listeners.forEach {
            it.onPresetNameUpdated(isUpdated)
        }
    }

    override fun onPresetDuplicated() {
        listeners.forEach {
            it.onPresetDuplicated()
        }
    }

    override fun onEqEnabled() {
        listeners.forEach {
            it.onEqEnabled()
        }
    }

    override fun onEqDisabled() {
        listeners.forEach {
            it.onEqDisabled()
        }
    }

    override fun onPresetCreated(preset: Preset) {
        listeners.forEach {
            it.onPresetCreated(preset)
        }
    }

    override fun onPresetUpdated(preset: Preset) {
        listeners.forEach {
            it.onPresetUpdated(preset)
        }
    }

    override fun onActiveEqUpdated(activeEq: Preset) {
        listeners.forEach {
            it.onActiveEqUpdated(activeEq)
        }
    }
}
