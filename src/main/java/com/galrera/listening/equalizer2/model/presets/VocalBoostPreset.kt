/*
 * Defines a vocal-boost setting: +4 dB at 1600 Hz and +5 dB at 5000 Hz, each two octaves wide,
 * with the outer bands at 80 and 8000 Hz held at 0 dB. bandValues turns the constants into Band
 * objects, and create packs any band array into a Preset.
 */
package com.galrera.listening.equalizer2.model.presets

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset.Band

private const val BAND1_BW_OCTAVES = 1.0f
private const val BAND1_FREQUENCY_HZ = 80.0
private const val BAND1_GAIN_DB = 0.0

private const val BAND2_BW_OCTAVES = 2.0f
private const val BAND2_FREQUENCY_HZ = 1600.0
private const val BAND2_GAIN_DB = 4.0

private const val BAND3_BW_OCTAVES = 2.0f
private const val BAND3_FREQUENCY_HZ = 5000.0
private const val BAND3_GAIN_DB = 5.0

private const val BAND4_BW_OCTAVES = 1.0f
private const val BAND4_FREQUENCY_HZ = 8000.0
private const val BAND4_GAIN_DB = 0.0

object VocalBoostPreset {

    val bandValues: Array<Band>
        get() = arrayOf(
            Band.create(1, BAND1_FREQUENCY_HZ, BAND1_GAIN_DB, BAND1_BW_OCTAVES.toDouble()), 
            Band.create(2, BAND2_FREQUENCY_HZ, BAND2_GAIN_DB, BAND2_BW_OCTAVES.toDouble()), 
            Band.create(3, BAND3_FREQUENCY_HZ, BAND3_GAIN_DB, BAND3_BW_OCTAVES.toDouble()), 
            Band.create(4, BAND4_FREQUENCY_HZ, BAND4_GAIN_DB, BAND4_BW_OCTAVES.toDouble()), 
        )
        
    /**
     * The spread operator copies bands into a new vararg array, so later changes to the caller's
     * array do not reach this call.
     */
    fun create(bands: Array<Band>): Preset {
        return Preset(4, "Vocal Boost", 0, *bands)
    }
}
