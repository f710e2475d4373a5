/*
 * Builds the bass boost preset. getBandValues turns the constants below into four bands, and
 * create wraps any given band array in a Preset named "Bass Boost" with leading integer 3. Only
 * bands 1 and 2 carry nonzero gain: 3.5 at 125 Hz and 3.0 at 160 Hz. Bands 3 and 4 stay at 0.0.
 */
package com.galrera.listening.equalizer.presets

import com.galrera.listening.equalizer.types.Preset
import com.galrera.listening.equalizer.types.Preset.Band

private const val BAND1_FREQUENCY_HZ = 125.0
private const val BAND1_GAIN_DB = 3.5
private const val BAND1_BW_OCTAVES = 1.2

private const val BAND2_FREQUENCY_HZ = 160.0
private const val BAND2_GAIN_DB = 3.0
private const val BAND2_BW_OCTAVES = 1.0f

private const val BAND3_FREQUENCY_HZ = 2000.0
private const val BAND3_GAIN_DB = 0.0
private const val BAND3_BW_OCTAVES = 1.0f

private const val BAND4_FREQUENCY_HZ = 8000.0
private const val BAND4_GAIN_DB = 0.0
private const val BAND4_BW_OCTAVES = 1.0f

object BassBoostPreset {

    fun create(bands: Array<Preset.Band>) : Preset{
        return Preset(
            3,
            "Bass Boost",
            0,
            *bands
        )
    }

    fun getBandValues(): Array<Preset.Band> {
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
