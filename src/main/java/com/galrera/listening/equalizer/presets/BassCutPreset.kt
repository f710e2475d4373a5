/*
 * Builds the bass cut preset. getBandValues returns four bands from the constants below, and
 * create wraps whatever array it is given in a Preset named "Bass Cut" with leading integer 6.
 * Only band 1 is nonzero, -2.5 at 200 Hz, and it has the widest bandwidth here, 1.8.
 */
package com.galrera.listening.equalizer.presets

import com.galrera.listening.equalizer.types.Preset
import com.galrera.listening.equalizer.types.Preset.Band

private const val BAND1_FREQUENCY_HZ = 200.0
private const val BAND1_GAIN_DB = -2.5
private const val BAND1_BW_OCTAVES = 1.8

private const val BAND2_FREQUENCY_HZ = 500.0
private const val BAND2_GAIN_DB = 0.0
private const val BAND2_BW_OCTAVES = 1.0f

private const val BAND3_FREQUENCY_HZ = 2000.0
private const val BAND3_GAIN_DB = 0.0
private const val BAND3_BW_OCTAVES = 1.0f

private const val BAND4_FREQUENCY_HZ = 8000.0
private const val BAND4_GAIN_DB = 0.0
private const val BAND4_BW_OCTAVES = 1.0f

object BassCutPreset {

    /**
     * bands is not checked here, so its length and order reach Preset exactly as given.
     */
    fun create(bands: Array<Band>) : Preset{
        return Preset(
            6,
            "Bass Cut",
            0,
            *bands
        )
    }

    /**
     * Each call builds a new array, so a caller may edit it before passing it to create without
     * touching later results.
     */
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
