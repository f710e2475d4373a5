/*
 * Declares how callers choose between EQ managers. Callers read eqManager and eqController,
 * subscribe PresetListener objects for preset and enable/disable events, and report changes to the
 * in-app EQ status.
 */
package com.galrera.listening.equalizer.model.manager

import com.galrera.listening.equalizer.model.ParametricEqController
import com.galrera.listening.equalizer.types.Preset

interface EqManagerSelector {

    val eqController: ParametricEqController

    /**
     * In the shown implementation this can point to a different manager after device events, so it
     * should be read again rather than kept.
     */
    val eqManager: EqManager

    interface PresetListener {
        fun onPresetFetched(preset: Preset)
        fun onCurrentPresetChanged(preset: Preset)
        fun onDefaultPresetsFetched(presets: List<Preset>)
        fun onUserPresetsFetched(presets: List<Preset>)
        fun onPresetDeleted()
        fun onPresetNameUpdated(isUpdated: Boolean)
        fun onPresetDuplicated()
        fun onEqEnabled()
        fun onEqDisabled()
        fun onPresetCreated(preset: Preset)
        fun onPresetUpdated(preset: Preset)
        fun onActiveEqUpdated(activeEq: Preset)
    }

    fun addListener(presetListener: PresetListener)

    fun removeListener(presetListener: PresetListener)

    fun onInAppEQStatusChanged(status:Boolean)
}
