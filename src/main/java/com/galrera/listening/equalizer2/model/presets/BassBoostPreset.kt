/*
 * Builds a four-band bass-boost setting and turns a band array into a Preset. The getter converts
 * the private constants into Band objects, and create takes whatever array it is handed, so
 * callers can pass bandValues or an edited copy.
 */
package com.galrera.listening.equalizer2.model.presets

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset.Band

private const val BAND1_BW_OCTAVES = 1.2
private const val BAND1_FREQUENCY_HZ = 125.0
private const val BAND1_GAIN_DB = 3.5

private const val BAND2_BW_OCTAVES = 1.0f
private const val BAND2_FREQUENCY_HZ = 160.0
private const val BAND2_GAIN_DB = 3.0

private const val BAND3_BW_OCTAVES = 1.0f
private const val BAND3_FREQUENCY_HZ = 2000.0
private const val BAND3_GAIN_DB = 0.0

private const val BAND4_BW_OCTAVES = 1.0f
private const val BAND4_FREQUENCY_HZ = 8000.0
private const val BAND4_GAIN_DB = 0.0

object BassBoostPreset {

    val bandValues: Array<Band>
        get() = arrayOf(
            Band.create(1, BAND1_FREQUENCY_HZ, BAND1_GAIN_DB, BAND1_BW_OCTAVES), 
            Band.create(2, BAND2_FREQUENCY_HZ, BAND2_GAIN_DB, BAND2_BW_OCTAVES.toDouble()), 
            Band.create(3, BAND3_FREQUENCY_HZ, BAND3_GAIN_DB, BAND3_BW_OCTAVES.toDouble()), 
            Band.create(4, BAND4_FREQUENCY_HZ, BAND4_GAIN_DB, BAND4_BW_OCTAVES.toDouble()), 
        )
        
    fun create(bands: Array<Band>): Preset {
        return Preset(3, "Bass Boost", 0, *bands)
    }
}
