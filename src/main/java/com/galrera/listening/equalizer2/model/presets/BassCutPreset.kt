/*
 * Holds a bass-cut setting: one band at 200 Hz with -2.5 dB gain over 1.8 octaves, and three bands
 * left at 0 dB. bandValues builds the Band array from these constants, and create wraps a given
 * array into a Preset.
 */
package com.galrera.listening.equalizer2.model.presets

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset.Band

private const val BAND1_BW_OCTAVES = 1.8
private const val BAND1_FREQUENCY_HZ = 200.0
private const val BAND1_GAIN_DB = -2.5

private const val BAND2_BW_OCTAVES = 1.0f
private const val BAND2_FREQUENCY_HZ = 500.0
private const val BAND2_GAIN_DB = 0.0

private const val BAND3_BW_OCTAVES = 1.0f
private const val BAND3_FREQUENCY_HZ = 2000.0
private const val BAND3_GAIN_DB = 0.0

private const val BAND4_BW_OCTAVES = 1.0f
private const val BAND4_FREQUENCY_HZ = 8000.0
private const val BAND4_GAIN_DB = 0.0

object BassCutPreset {

    /**
     * This is a custom getter, so each read runs Band.create again and returns a fresh array.
     * Editing the result never changes what the next read returns.
     */
    val bandValues: Array<Band>
        get() = arrayOf(
            Band.create(1, BAND1_FREQUENCY_HZ, BAND1_GAIN_DB, BAND1_BW_OCTAVES), 
            Band.create(2, BAND2_FREQUENCY_HZ, BAND2_GAIN_DB, BAND2_BW_OCTAVES.toDouble()), 
            Band.create(3, BAND3_FREQUENCY_HZ, BAND3_GAIN_DB, BAND3_BW_OCTAVES.toDouble()), 
            Band.create(4, BAND4_FREQUENCY_HZ, BAND4_GAIN_DB, BAND4_BW_OCTAVES.toDouble()), 
        )
        
    fun create(bands: Array<Band>): Preset {
        return Preset(6, "Bass Cut", 0, *bands)
    }
}
