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

/**
 * Built-in preset, identifier 3. Boosts 125 Hz by 3.5 dB and 160 Hz by 3 dB, and leaves 2 kHz and
 * 8 kHz at 0 dB.
 */
object BassBoostPreset {

    /**
     * The spread copies bands, so later writes to the caller's array do not reach the Preset.
     */
    fun create(bands: Array<Preset.Band>) : Preset{
        return Preset(
            identifier = 3,
            name = "Bass Boost",
            gain = 0,
            bands = *bands
        )
    }

    fun getBandValues(): Array<Preset.Band> {
        return arrayOf(
            Band.create(
                index = 1,
                frequencyHz = BAND1_FREQUENCY_HZ,
                gainDB = BAND1_GAIN_DB,
                boundwidthOctaves = BAND1_BW_OCTAVES.toDouble()
            ),
            Band.create(
                index = 2,
                frequencyHz = BAND2_FREQUENCY_HZ,
                gainDB = BAND2_GAIN_DB,
                boundwidthOctaves = BAND2_BW_OCTAVES.toDouble()
            ),
            Band.create(
                index = 3,
                frequencyHz = BAND3_FREQUENCY_HZ,
                gainDB = BAND3_GAIN_DB,
                boundwidthOctaves = BAND3_BW_OCTAVES.toDouble()
            ),
            Band.create(
                index = 4,
                frequencyHz = BAND4_FREQUENCY_HZ,
                gainDB = BAND4_GAIN_DB,
                boundwidthOctaves = BAND4_BW_OCTAVES.toDouble()
            )
        )
    }
}
