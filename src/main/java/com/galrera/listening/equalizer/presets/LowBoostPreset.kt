/*
 * Defines the Low Boost preset's four 1-octave bands: +5 dB at 125 Hz, +3 dB at 160 Hz, and 0 dB
 * at 2,000 and 8,000 Hz. create wraps any band array into a Preset in array order.
 */
package com.galrera.listening.equalizer.presets

import com.galrera.listening.equalizer.types.Preset

object LowBoostPreset {
    fun create(bands: Array<Preset.Band>) =
        Preset(3, "Low Boost", 0, *bands)

    fun getBandValues(): Array<Preset.Band> {
        val band1 = Preset.Band.create(1, BAND1_FREQUENCY_HZ, BAND1_GAIN_DB, BAND1_BW_OCTAVES.toDouble())
        val band2 = Preset.Band.create(2, BAND2_FREQUENCY_HZ, BAND2_GAIN_DB, BAND2_BW_OCTAVES.toDouble())
        val band3 = Preset.Band.create(3, BAND3_FREQUENCY_HZ, BAND3_GAIN_DB, BAND3_BW_OCTAVES.toDouble())
        val band4 = Preset.Band.create(4, BAND4_FREQUENCY_HZ, BAND4_GAIN_DB, BAND4_BW_OCTAVES.toDouble())

        return arrayOf(band1, band2, band3, band4)
    }
}

/**
 * These constants are file-private, so the same names in other preset files do not clash.
 */
private const val BAND1_FREQUENCY_HZ = 125.0

private const val BAND1_GAIN_DB = 5.0

private const val BAND1_BW_OCTAVES = 1.0f

private const val BAND2_FREQUENCY_HZ = 160.0

private const val BAND2_GAIN_DB = 3.0

private const val BAND2_BW_OCTAVES = 1.0f

private const val BAND3_FREQUENCY_HZ = 2_000.0

private const val BAND3_GAIN_DB = 0.0

private const val BAND3_BW_OCTAVES = 1.0f

private const val BAND4_FREQUENCY_HZ = 8_000.0

private const val BAND4_GAIN_DB = 0.0

private const val BAND4_BW_OCTAVES = 1.0f
