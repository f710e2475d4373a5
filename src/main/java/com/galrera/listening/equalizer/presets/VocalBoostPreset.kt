/*
 * Defines the Vocal Boost preset: 0 dB at 80 and 8,000 Hz with 1-octave width, and +4 dB at 1,600
 * Hz and +5 dB at 5,000 Hz with 2-octave width. create wraps any band array into a Preset in array
 * order.
 */
package com.galrera.listening.equalizer.presets

import com.galrera.listening.equalizer.types.Preset

object VocalBoostPreset {
    fun create(bands: Array<Preset.Band>) =
        Preset(4, "Vocal Boost", 0, *bands)

    /**
     * Returns a new array on each call; each Float width widens exactly, so 2.0f passes as 2.0.
     */
    fun getBandValues(): Array<Preset.Band> {
        val band1 = Preset.Band.create(1, BAND1_FREQUENCY_HZ, BAND1_GAIN_DB, BAND1_BW_OCTAVES.toDouble())
        val band2 = Preset.Band.create(2, BAND2_FREQUENCY_HZ, BAND2_GAIN_DB, BAND2_BW_OCTAVES.toDouble())
        val band3 = Preset.Band.create(3, BAND3_FREQUENCY_HZ, BAND3_GAIN_DB, BAND3_BW_OCTAVES.toDouble())
        val band4 = Preset.Band.create(4, BAND4_FREQUENCY_HZ, BAND4_GAIN_DB, BAND4_BW_OCTAVES.toDouble())

        return arrayOf(band1, band2, band3, band4)
    }
}

private const val BAND1_FREQUENCY_HZ = 80.0

private const val BAND1_GAIN_DB = 0.0

private const val BAND1_BW_OCTAVES = 1.0f

private const val BAND2_FREQUENCY_HZ = 1_600.0

private const val BAND2_GAIN_DB = 4.0

private const val BAND2_BW_OCTAVES = 2.0f

private const val BAND3_FREQUENCY_HZ = 5_000.0

private const val BAND3_GAIN_DB = 5.0

private const val BAND3_BW_OCTAVES = 2.0f

private const val BAND4_FREQUENCY_HZ = 8_000.0

private const val BAND4_GAIN_DB = 0.0

private const val BAND4_BW_OCTAVES = 1.0f
