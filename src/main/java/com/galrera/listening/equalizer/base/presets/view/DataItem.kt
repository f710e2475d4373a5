/*
 * Wraps each preset as a list row, plus a single footer row, each keyed by an id string.
 */
package com.galrera.listening.equalizer.base.presets.view

import com.galrera.listening.equalizer.types.Preset

sealed class DataItem {
    abstract val id: String

    object Footer : DataItem() {
        override val id = "DEFAULT_VALUE"
    }
    data class Content(val preset: Preset) : DataItem() {
        override val id = preset.presetName
    }
}
