/*
 * Defines the Treble Cut preset: 0 dB at 100 Hz, -2 dB at 1,960 Hz, -1 dB at 12,500 Hz and -3 dB
 * at 2,500 Hz. create wraps any band array into a Preset in array order.
 */
package com.galrera.listening.equalizer.presets

import com.galrera.listening.equalizer.types.Preset

object TrebleCutPreset {
    fun create(bands: Array<Preset.Band>) =
        Preset(7, "Treble Cut", 0, *bands)

    fun getBandValues(): Array<Preset.Band> {
        val band1 = Preset.Band.create(1, BAND1_FREQUENCY_HZ, BAND1_GAIN_DB, BAND1_BW_OCTAVES.toDouble())
        val band2 = Preset.Band.create(2, BAND2_FREQUENCY_HZ, BAND2_GAIN_DB, BAND2_BW_OCTAVES)
        val band3 = Preset.Band.create(3, BAND3_FREQUENCY_HZ, BAND3_GAIN_DB, BAND3_BW_OCTAVES)
        val band4 = Preset.Band.create(4, BAND4_FREQUENCY_HZ, BAND4_GAIN_DB, BAND4_BW_OCTAVES)

        return arrayOf(band1, band2, band3, band4)
    }
}

private const val BAND1_FREQUENCY_HZ = 100.0

private const val BAND1_GAIN_DB = 0.0

private const val BAND1_BW_OCTAVES = 1.0f

private const val BAND2_FREQUENCY_HZ = 1_960.0

private const val BAND2_GAIN_DB = -2.0

private const val BAND2_BW_OCTAVES = 0.8

private const val BAND3_FREQUENCY_HZ = 12_500.0

private const val BAND3_GAIN_DB = -1.0

private const val BAND3_BW_OCTAVES = 0.2

private const val BAND4_FREQUENCY_HZ = 2_500.0

private const val BAND4_GAIN_DB = -3.0

private const val BAND4_BW_OCTAVES = 2.0
