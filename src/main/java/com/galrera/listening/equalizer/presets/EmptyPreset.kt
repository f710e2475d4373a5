/*
 * Builds a flat preset with an empty name and leading integer 0. getBandValues returns four bands,
 * all at 0.0 gain and 2.0 bandwidth, and create wraps any given band array in that Preset. The
 * centre frequencies 80, 400, 2000 and 8000 Hz rise by factors of 5, 5 and 4.
 */
package com.galrera.listening.equalizer.presets

import com.galrera.listening.equalizer.types.Preset
import com.galrera.listening.equalizer.types.Preset.Band

private const val BAND1_FREQUENCY_HZ = 80.0
private const val BAND1_GAIN_DB = 0.0
private const val BAND1_BW_OCTAVES = 2.0f

private const val BAND2_FREQUENCY_HZ = 400.0
private const val BAND2_GAIN_DB = 0.0
private const val BAND2_BW_OCTAVES = 2.0f

private const val BAND3_FREQUENCY_HZ = 2000.0
private const val BAND3_GAIN_DB = 0.0
private const val BAND3_BW_OCTAVES = 2.0f

private const val BAND4_FREQUENCY_HZ = 8000.0
private const val BAND4_GAIN_DB = 0.0
private const val BAND4_BW_OCTAVES = 2.0f

object EmptyPreset{

    /**
     * The name and the leading integer are fixed here, so a Preset built from edited bands still
     * carries the empty name and 0.
     */
    fun create(bands: Array<Band>) : Preset{
        return Preset(
            0,
            "",
            0,
            *bands
        )
    }

    fun getBandValues(): Array<Band> {
        return arrayOf(
            Band.create(
                1,
                BAND1_FREQUENCY_HZ,
                BAND1_GAIN_DB,
                BAND1_BW_OCTAVES.toDouble()
            ),
            Band.create(
                2,
                BAND2_FREQUENCY_HZ,
                BAND2_GAIN_DB,
                BAND2_BW_OCTAVES.toDouble()
            ),
            Band.create(
                3,
                BAND3_FREQUENCY_HZ,
                BAND3_GAIN_DB,
                BAND3_BW_OCTAVES.toDouble()
            ),
            Band.create(
                4,
                BAND4_FREQUENCY_HZ,
                BAND4_GAIN_DB,
                BAND4_BW_OCTAVES.toDouble()
            )
        )
    }
}
