/*
 * Builds the De-ess preset. getBandValues returns four bands from the constants below, and create
 * wraps a given band array in a Preset named "De-ess" with leading integer 1. Bands 1 and 2 stay
 * at 0.0 gain, while bands 3 and 4 each take -2.0, at 5000 and 4000 Hz.
 */
package com.galrera.listening.equalizer.presets

import com.galrera.listening.equalizer.types.Preset
import com.galrera.listening.equalizer.types.Preset.Band

private const val BAND1_FREQUENCY_HZ = 80.0
private const val BAND1_GAIN_DB = 0.0
private const val BAND1_BW_OCTAVES = 1.0f

private const val BAND2_FREQUENCY_HZ = 500.0
private const val BAND2_GAIN_DB = 0.0
private const val BAND2_BW_OCTAVES = 1.0f

private const val BAND3_FREQUENCY_HZ = 5000.0
private const val BAND3_GAIN_DB = -2.0
private const val BAND3_BW_OCTAVES = 1.0f

/**
 * Band 4 is centred below band 3 (4000 against 5000 Hz) and is twice as wide (2.0 against 1.0), so
 * band numbers here do not follow frequency order.
 */
private const val BAND4_FREQUENCY_HZ = 4000.0
private const val BAND4_GAIN_DB = -2.0
private const val BAND4_BW_OCTAVES = 2.0f

object DeessPreset {

    fun create(bands: Array<Band>) : Preset{
        return Preset(
            1,
            "De-ess",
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
