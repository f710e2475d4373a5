/*
 * Defines a de-ess setting that lowers band 3 (5000 Hz) and band 4 (4000 Hz) by 2 dB each, while
 * bands 1 and 2 stay at 0 dB. The getter maps the constants to Band objects by band number, and
 * create turns any band array into a Preset.
 */
package com.galrera.listening.equalizer2.model.presets

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset.Band

private const val BAND1_BW_OCTAVES = 1.0f
private const val BAND1_FREQUENCY_HZ = 80.0
private const val BAND1_GAIN_DB = 0.0

private const val BAND2_BW_OCTAVES = 1.0f
private const val BAND2_FREQUENCY_HZ = 500.0
private const val BAND2_GAIN_DB = 0.0

private const val BAND3_BW_OCTAVES = 1.0f
private const val BAND3_FREQUENCY_HZ = 5000.0
private const val BAND3_GAIN_DB = -2.0

/**
 * Band 4 is two octaves wide against one for the others, and it sits below band 3 in frequency, so
 * array order is not frequency order.
 */
private const val BAND4_BW_OCTAVES = 2.0f
private const val BAND4_FREQUENCY_HZ = 4000.0
private const val BAND4_GAIN_DB = -2.0

object DeessPreset {

    val bandValues: Array<Band>
        get() = arrayOf(
            Band.create(1, BAND1_FREQUENCY_HZ, BAND1_GAIN_DB, BAND1_BW_OCTAVES.toDouble()), 
            Band.create(2, BAND2_FREQUENCY_HZ, BAND2_GAIN_DB, BAND2_BW_OCTAVES.toDouble()), 
            Band.create(3, BAND3_FREQUENCY_HZ, BAND3_GAIN_DB, BAND3_BW_OCTAVES.toDouble()), 
            Band.create(4, BAND4_FREQUENCY_HZ, BAND4_GAIN_DB, BAND4_BW_OCTAVES.toDouble()), 
        )
        
    fun create(bands: Array<Band>): Preset {
        return Preset(1, "De-ess", 0, *bands)
    }
}
