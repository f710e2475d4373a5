/*
 * Declares the contract between the equalizer screens and whatever drives the EQ. It covers
 * queries for the current preset and EQ state, per-band and master gain setters, device connection
 * events, EQ on/off switches and preset storage operations. The fetch, create, delete, duplicate
 * and rename methods return nothing. The nested Listener declares a callback for each of those
 * outcomes, so a caller registers one through setListener to receive them.
 */
package com.galrera.listening.equalizer2.model

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

interface EqController {
    fun getCurrentPreset(): Preset
    fun getCurrentPresetId(): Int
    fun isShurePreset(): Boolean
    fun isEqEnabled()
    fun isEqualizable(): Boolean
    fun isInAppEqEnabled(): Boolean

    fun setPreset(preset: Preset)
    fun updatePreset(preset: Preset?)
    /**
     * Sets frequency, gain and bandwidth of one band in a single call; hz is an Int here, while
     * setFreq takes a Float.
     */
    fun setBandParameters(bandNumber: Int, hz: Int, db: Float, oct: Float)
    fun setFreq(bandNumber: Int, hz: Float)
    fun setGain(bandNumber: Int, db: Float)
    fun setBw(bandNumber: Int, oct: Float)

    fun onPeerConnected(device: ShureListeningDevice)
    fun onPeerDisconnected(device: ShureListeningDevice)
    fun onNoDevicesFound()
    fun onDeviceReady(device: ShureListeningDevice)
    fun clearPresetInfo()
    fun getEqDevName(): String?
    fun setListener(listener: Listener)

    fun setMasterGain(masterGain: Float)

    fun enableEq()
    fun disableEq()
    fun enableInAppEq()
    fun disableInAppEq()
    fun turnEqOnMayProduceAncLevelChange(): Boolean

    fun createPreset(name: String?, bands: Array<Preset.Band>)
    fun saveHeadlessPreset(preset: Preset)
    fun fetchUserPresets()
    fun fetchDefaultPresets()
    fun deletePreset(presetId: Int)
    fun duplicatePreset(preset: Preset?)
    fun renamePreset(preset: Preset?)
    fun getActivePreset()

    /**
     * Receives the outcomes of the controller's Unit-returning operations, one callback per kind
     * of result.
     */
    interface Listener {
        fun onEqEnabled()
        fun onEqDisabled()
        fun onPresetFetched(preset: Preset)
        fun onPresetCreated(preset: Preset)
        fun onPresetUpdated(preset: Preset)
        // Reports a deletion only as a success flag, without the preset.
        fun onPresetDeleted(isDeleted: Boolean)
        fun onDefaultPresetsFetched(presets: List<Preset>)
        fun onUserPresetsFetched(presets: List<Preset>)
        fun onCurrentPresetChanged(preset: Preset)
        // Carries the preset together with whether the rename succeeded.
        fun onPresetNameUpdated(preset: Preset, isUpdated: Boolean)
        fun onPresetDuplicated(preset: Preset)
    }
}
