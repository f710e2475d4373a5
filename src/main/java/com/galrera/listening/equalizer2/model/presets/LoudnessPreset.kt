/*
 * Encodes a loudness setting: +3 dB at 100 Hz, -3 dB at 250 Hz, +3.5 dB at 1600 Hz and +4 dB at
 * 8000 Hz. bandValues turns these into Band objects, and create packs a band array into a Preset.
 */
package com.galrera.listening.equalizer2.model.presets

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset.Band

private const val BAND1_BW_OCTAVES = 1.0f
private const val BAND1_FREQUENCY_HZ = 100.0
private const val BAND1_GAIN_DB = 3.0

private const val BAND2_BW_OCTAVES = 1.0f
private const val BAND2_FREQUENCY_HZ = 250.0
private const val BAND2_GAIN_DB = -3.0

private const val BAND3_BW_OCTAVES = 1.9
private const val BAND3_FREQUENCY_HZ = 1600.0
private const val BAND3_GAIN_DB = 3.5

private const val BAND4_BW_OCTAVES = 1.0f
private const val BAND4_FREQUENCY_HZ = 8000.0
private const val BAND4_GAIN_DB = 4.0

object LoudnessPreset {

    val bandValues: Array<Band>
        get() = arrayOf(
            Band.create(1, BAND1_FREQUENCY_HZ, BAND1_GAIN_DB, BAND1_BW_OCTAVES.toDouble()), 
            Band.create(2, BAND2_FREQUENCY_HZ, BAND2_GAIN_DB, BAND2_BW_OCTAVES.toDouble()), 
            Band.create(3, BAND3_FREQUENCY_HZ, BAND3_GAIN_DB, BAND3_BW_OCTAVES), 
            Band.create(4, BAND4_FREQUENCY_HZ, BAND4_GAIN_DB, BAND4_BW_OCTAVES.toDouble()), 
        )
        
    fun create(bands: Array<Band>): Preset {
        return Preset(2, "Loudness", 0, *bands)
    }
}
