/*
 * Defines the equalizer model behind the EQ screens. It exposes read-only state on whether
 * equalization is available and which preset is current. Its commands toggle the EQ and in-app EQ,
 * manage presets and edit single bands. It also takes device lifecycle hooks and switches between
 * hardware and software equalization. Most commands return nothing, and their outcomes come back
 * through the nested Listener registered with setListener.
 */
package com.galrera.listening.equalizer2.model

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

interface EqBaseModel {

    val isEqualizable: Boolean
    val isInAppEqEnabled: Boolean
    val swEqBannerStatus: Boolean
    val currentPreset: Preset
    val currentPresetId: Int

    fun disableEq()
    fun enableEq()
    fun enableInAppEq()
    fun disableInAppEq()
    fun clearPresetInfo()
    fun createNewPreset(name: String)
    fun createPreset(presetName: String?, bands: Array<Preset.Band>)
    fun deletePreset(presetId: Int)
    fun duplicatePreset(preset: Preset?)
    fun fetchPreDefinedEqPresets()
    fun fetchUserDefinedEqPresets()
    fun newPresetSelected(preset: Preset)
    fun setPreset(preset: Preset)
    fun setSwEqBannerStatusAccepted()
    fun updateBw(bandNumber: Int, checkedOct: Float)
    fun updateFreq(bandNumber: Int, checkedHz: Float)
    fun updateGain(bandNumber: Int, db: Float)
    fun updatePreset(newPreset: Preset)
    fun getFirmwareBannerDesc(device: ShureListeningDevice): String
    fun turnEqOnMayProduceAncLevelChange(): Boolean
    fun loadUserDefinedPresets()
    fun loadFactoryPresets()


    fun getEqSwitchStatus()

    fun init()
    fun setListener(listener: EqBaseModel.Listener)
    fun onPeerConnected(device: ShureListeningDevice)
    fun onPeerDisconnected(device: ShureListeningDevice)
    fun onDeviceReady(device: ShureListeningDevice)
    fun onNoDevicesFound()
    fun saveHeadlessPreset(preset: Preset)
    /**
     * Chooses which equalizer serves the other calls. The hardware switch takes the device, and
     * the software switch needs none.
     */
    fun switchToHwEq(device: ShureListeningDevice)
    fun switchToSwEq()

    //Listener to external
    interface Listener {
        // Each callback reports the outcome of a command above. Deletion and renaming report a
        // boolean result flag rather than only a preset.
        fun onEqDisabled()
        fun onEqEnabled()
        fun onPreDefinedEqPresetsFetched(presets: List<Preset>)
        fun onUserDefinedEqPresetsFetched(presets: List<Preset>)
        fun onPresetCreated(preset: Preset)
        fun onPresetDeleted(deleted: Boolean)
        fun onPresetDuplicated(preset: Preset)
        fun onPresetNameUpdated(preset: Preset, updated: Boolean)
        fun onPresetUpdated(preset: Preset)
        fun onPresetFetched(preset: Preset)
        fun onCurrentPresetChanged(preset: Preset)
    }

}
