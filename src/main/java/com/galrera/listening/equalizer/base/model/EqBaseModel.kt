/*
 * Declares the model contract behind the equalizer base screen. It covers lifecycle hooks,
 * switching the equalizer on and off, preset lookup, tab selection, and access to the manager and
 * preset model, with changes pushed back through Listener.
 */
package com.galrera.listening.equalizer.base.model

import com.galrera.listening.equalizer.base.presets.model.EqPresetModel
import com.galrera.listening.equalizer.model.manager.EqManager
import com.galrera.listening.equalizer.types.Preset

interface EqBaseModel {
    fun init()
    fun cleanup()
    fun setListener(listener: Listener)
    fun enableEq()
    fun disableEq()
    /**
     * Returns nothing, so the preset has to arrive later through a Listener callback.
     */
    fun getCurrentPreset()
    fun setSelectedTab(currentTab: Int)
    fun getSelectedEqTab(): Int
    fun getEqManager(): EqManager
    fun isEqEnabled():Boolean
    fun getEqModel():EqPresetModel

    interface Listener {
        fun onEqualizerEnabled()
        fun onEqualizerDisabled()
        fun onPresetCreated(preset: Preset)
        fun onPresetUpdated(preset: Preset)
        fun onCurrentPresetChanged(preset: Preset)
        fun onPresetFetched(preset: Preset)
    }
}
