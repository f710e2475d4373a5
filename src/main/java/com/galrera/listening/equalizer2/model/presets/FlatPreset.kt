/*
 * Provides a flat setting: four bands at 80, 400, 2000 and 8000 Hz, each two octaves wide at 0 dB
 * gain, so none raises or lowers its range. bandValues builds these as Band objects, and create
 * wraps any band array in a Preset with the text Flat.
 */
package com.galrera.listening.equalizer2.model.presets

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset.Band

private const val BAND1_BW_OCTAVES = 2.0f
private const val BAND1_FREQUENCY_HZ = 80.0
private const val BAND1_GAIN_DB = 0.0

private const val BAND2_BW_OCTAVES = 2.0f
private const val BAND2_FREQUENCY_HZ = 400.0
private const val BAND2_GAIN_DB = 0.0

private const val BAND3_BW_OCTAVES = 2.0f
private const val BAND3_FREQUENCY_HZ = 2000.0
private const val BAND3_GAIN_DB = 0.0

private const val BAND4_BW_OCTAVES = 2.0f
private const val BAND4_FREQUENCY_HZ = 8000.0
private const val BAND4_GAIN_DB = 0.0

object FlatPreset {

    val bandValues: Array<Band>
        get() = arrayOf(
            Band.create(1, BAND1_FREQUENCY_HZ, BAND1_GAIN_DB, BAND1_BW_OCTAVES.toDouble()), 
            Band.create(2, BAND2_FREQUENCY_HZ, BAND2_GAIN_DB, BAND2_BW_OCTAVES.toDouble()), 
            Band.create(3, BAND3_FREQUENCY_HZ, BAND3_GAIN_DB, BAND3_BW_OCTAVES.toDouble()), 
            Band.create(4, BAND4_FREQUENCY_HZ, BAND4_GAIN_DB, BAND4_BW_OCTAVES.toDouble()), 
        )
        
    /**
     * Uses the passed bands rather than bandValues, so a caller that wants the defaults must pass
     * bandValues itself.
     */
    fun create(bands: Array<Band>): Preset {
        return Preset(5, "Flat", 0, *bands)
    }
}
