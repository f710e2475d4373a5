/*
 * Builds the flat preset, four bands at 80, 400, 2,000 and 8,000 Hz with 0 dB gain and 2-octave
 * width, and runs two one-time updates on the preset row with _id 1. Each update method checks its
 * own SharedPreferences flag, sets it, then fills ContentValues and passes them to the
 * MusicLoader. The two methods use separate keys, so they run independently and in either order.
 */
package com.galrera.listening.equalizer.presets

import android.content.ContentValues
import android.content.SharedPreferences
import com.galrera.listening.equalizer.model.database.EqDatabaseContract
import com.galrera.listening.equalizer.model.database.EqLoaderHelper
import com.galrera.listening.equalizer.types.Preset
import com.galrera.listening.musiclibrary.model.data.MusicLoader

object FlatPreset {
    /**
     * The spread operator passes the bands as separate vararg arguments, in array order.
     */
    fun create(bands: Array<Preset.Band>) =
        Preset(5, "Flat", 0, *bands)

    /**
     * Builds a new array on each call; band numbers 1 to 4 sit at indices 0 to 3.
     */
    fun getBandValues(): Array<Preset.Band> {
        val band1 = Preset.Band.create(1, BAND1_FREQUENCY_HZ, BAND1_GAIN_DB, BAND1_BW_OCTAVES.toDouble())
        val band2 = Preset.Band.create(2, BAND2_FREQUENCY_HZ, BAND2_GAIN_DB, BAND2_BW_OCTAVES.toDouble())
        val band3 = Preset.Band.create(3, BAND3_FREQUENCY_HZ, BAND3_GAIN_DB, BAND3_BW_OCTAVES.toDouble())
        val band4 = Preset.Band.create(4, BAND4_FREQUENCY_HZ, BAND4_GAIN_DB, BAND4_BW_OCTAVES.toDouble())

        return arrayOf(band1, band2, band3, band4)
    }


    /**
     * Updates the frequencies of bands 2 and 3 of the flat preset in the database, only once.
     */
    fun updateFlatPresetValues(loader: MusicLoader, bands: Array<Preset.Band>, preferences: SharedPreferences) {
        // A missing key reads as false, so the first call goes on to the update.
        if (isFlatPresetValuesUpdated(preferences)) {
            // already updated, do nothing
            return
        }
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putBoolean(KEY_UPDATE_FLAT_PRESET, true).apply()

        val values = ContentValues()
        // Index 1 fills the band 2 column and index 2 the band 3 column, so bands needs at least
        // three elements.
        values.put("frequency_band_2",
            bands[1].getFrequency())
        values.put("frequency_band_3",
            bands[2].getFrequency())

        // The argument 1 binds to the ? in "_id =?", so only the row whose _id is 1 changes.
        val whereArgs = arrayOf(1.toString())
        loader.startUpdate(
            0, null,
            EqDatabaseContract.PresetColumns.CONTENT_URI, values,
            "_id =?", whereArgs)
    }


    /**
     * Indicates whether the update has already happened or not
     */
    private  fun isFlatPresetValuesUpdated(preferences: SharedPreferences) =
        preferences.getBoolean(KEY_UPDATE_FLAT_PRESET, false)


    /**
     * Updates the band info of the flat preset in the database, only once.
     */
    fun updateFlatPresetDefaults(loader: MusicLoader, bands: Array<Preset.Band>, preferences: SharedPreferences) {
        if (isFlatPresetDefaultsUpdated(preferences)) {
            // already updated, do nothing
            return
        }

        preferences.edit().putBoolean(KEY_UPDATE_PRESET_DEFAULTS, true).apply()

        val values = ContentValues()
        // populateBandInfo decides which columns values gets from bands.
        EqLoaderHelper.populateBandInfo(values, bands)

        val whereArgs = arrayOf(1.toString())
        loader.startUpdate(0,
            null,
            EqDatabaseContract.PresetColumns.CONTENT_URI,
            values,
            "_id =?",
            whereArgs)
    }


    /**
     * Indicates whether the update has already happened or not
     */
    private fun isFlatPresetDefaultsUpdated(preferences: SharedPreferences) =
        preferences.getBoolean(KEY_UPDATE_PRESET_DEFAULTS, false)
}

private const val BAND1_FREQUENCY_HZ = 80.0

private const val BAND1_GAIN_DB = 0.0

private const val BAND1_BW_OCTAVES = 2.0f

private const val BAND2_FREQUENCY_HZ = 400.0

private const val BAND2_GAIN_DB = 0.0

private const val BAND2_BW_OCTAVES = 2.0f

private const val BAND3_FREQUENCY_HZ = 2_000.0

private const val BAND3_GAIN_DB = 0.0

private const val BAND3_BW_OCTAVES = 2.0f

private const val BAND4_FREQUENCY_HZ = 8_000.0

private const val BAND4_GAIN_DB = 0.0

private const val BAND4_BW_OCTAVES = 2.0f

private const val KEY_UPDATE_FLAT_PRESET = "update_preset"

private const val KEY_UPDATE_PRESET_DEFAULTS = "update_preset_defaults"
