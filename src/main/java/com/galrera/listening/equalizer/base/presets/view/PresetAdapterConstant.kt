/*
 * Holds the sentinel id that means no preset is selected.
 */
package com.galrera.listening.equalizer.base.presets.view

class PresetAdapterConstant {
    companion object {
        @JvmStatic
        val INVALID_ID = -1
    }
}
