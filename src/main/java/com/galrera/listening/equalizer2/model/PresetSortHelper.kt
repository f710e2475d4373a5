/*
 * Sorts a caller's preset list in place by name through one shared comparator; a null list is
 * ignored and nothing is returned.
 */
package com.galrera.listening.equalizer2.model

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

import java.util.Collections

class PresetSortHelper {
    companion object {

        private fun compareByPresetName(preset1: Preset, preset2: Preset): Int {
            // Ordering is case-sensitive String.compareTo, so "Rock" sorts before "jazz"; a null
            // name on either preset throws.
            return preset1.presetName!!.compareTo(preset2.presetName!!)
        }

        private val comparatorByName = Comparator { preset1: Preset, preset2: Preset ->
            compareByPresetName(preset1, preset2)
        }

        fun sortPresetByName(presets: List<Preset>?) {
            if (presets != null) {
                Collections.sort(presets, comparatorByName)
            }
        }
    }
}
