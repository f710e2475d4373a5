/*
 * Describes a treble-cut setting that lowers three bands: -2 dB at 1960 Hz over 0.8 octaves, -1 dB
 * at 12500 Hz over 0.2 octaves, and -3 dB at 2500 Hz over 2 octaves. bandValues builds the Band
 * array, and create wraps a given array in a Preset.
 */
package com.galrera.listening.equalizer2.model.presets

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset.Band

private const val BAND1_BW_OCTAVES = 1.0f
private const val BAND1_FREQUENCY_HZ = 100.0
private const val BAND1_GAIN_DB = 0.0

/**
 * Bands 2 to 4 use Double bandwidths and are passed to Band.create without conversion.
 */
private const val BAND2_BW_OCTAVES = 0.8
private const val BAND2_FREQUENCY_HZ = 1960.0
private const val BAND2_GAIN_DB = -2.0

private const val BAND3_BW_OCTAVES = 0.2
private const val BAND3_FREQUENCY_HZ = 12500.0
private const val BAND3_GAIN_DB = -1.0

private const val BAND4_BW_OCTAVES = 2.0
private const val BAND4_FREQUENCY_HZ = 2500.0
private const val BAND4_GAIN_DB = -3.0

object TrebleCutPreset {

    val bandValues: Array<Band>
        get() = arrayOf(
            Band.create(1, BAND1_FREQUENCY_HZ, BAND1_GAIN_DB, BAND1_BW_OCTAVES.toDouble()), 
            Band.create(2, BAND2_FREQUENCY_HZ, BAND2_GAIN_DB, BAND2_BW_OCTAVES), 
            Band.create(3, BAND3_FREQUENCY_HZ, BAND3_GAIN_DB, BAND3_BW_OCTAVES), 
            Band.create(4, BAND4_FREQUENCY_HZ, BAND4_GAIN_DB, BAND4_BW_OCTAVES), 
        )
        
    fun create(bands: Array<Band>): Preset {
        return Preset(7, "Treble Cut", 0, *bands)
    }
}
