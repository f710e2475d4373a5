/*
 * Declares the preset operations that EqJsonFileLoaderImpl implements and the listener it reports
 * results through. No operation returns a value. That implementation delivers preset lists, single
 * presets and change notices through Listener callbacks posted to the main looper.
 */
package com.galrera.listening.equalizer2.model

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

interface EqLoader {
    fun createPreset(name: String, bands: Array<Preset.Band>)
    fun deleteUserPreset(presetId: Int)
    fun duplicatePreset(preset: Preset)
    fun fetchDefaultPresets()
    fun fetchUserPresets()
    fun getCurrentPresetInfo(presetId: Int)
    fun renamePreset(preset: Preset)
    fun saveActivePreset(preset: Preset)
    fun setEqPresetsResultListener(listener: Listener?)
    fun updatePreset(preset: Preset)

    interface Listener {
        fun onDefaultPresetsFetched(presets: List<Preset>)
        fun onUserPresetsFetched(presets: List<Preset>)
        fun onPresetFetched(preset: Preset)
        fun onPresetCreated(preset: Preset)
        fun onPresetUpdated(preset: Preset)
        fun onPresetNameUpdated(preset: Preset, isUpdated: Boolean)
        fun onPresetDuplicated(preset: Preset)
        fun onPresetDeleted(isDeleted: Boolean)
    }
}
