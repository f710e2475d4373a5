/*
 * Defines the content provider authority, the base URI, and the table and column names for stored
 * equalizer presets and for rows linking tracks to presets. PresetColumns describes one row per
 * preset, holding a name, a type, and gain, cut frequency and Q columns for four bands.
 * TrackPresetColumns pairs a track_id with a preset_id.
 */
package com.galrera.listening.equalizer2.model

import android.net.Uri

val AUTHORITY = "com.galrera.listening.equalizer"
val BASE_CONTENT_URI: Uri = Uri.parse("content://$AUTHORITY")
val PATH_EQ_PRESET = "preset"

object EqDatabaseContract {
    object PresetColumns {
        val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_EQ_PRESET)
                .build()

        const val PRESET_TABLE_NAME = "preset"
        const val _ID = "_id"
        const val NAME = "name"
        const val TYPE = "type"

        const val BAND1_GAIN = "gain_band_1"
        const val BAND1_CUT_FREQUENCY = "frequency_band_1"
        const val BAND1_Q = "q_factor_band_1"

        const val BAND2_GAIN = "gain_band_2"
        const val BAND2_CUT_FREQUENCY = "frequency_band_2"
        const val BAND2_Q = "q_factor_band_2"

        const val BAND3_GAIN = "gain_band_3"
        const val BAND3_CUT_FREQUENCY = "frequency_band_3"
        const val BAND3_Q = "q_factor_band_3"

        const val BAND4_GAIN = "gain_band_4"
        const val BAND4_CUT_FREQUENCY = "frequency_band_4"
        const val BAND4_Q = "q_factor_band_4"
    }

    object TrackPresetColumns {
        const val PRESET_TRACKS_TABLE_NAME = "preset_tracks"
        const val _ID = "_id"
        const val TRACK_ID = "track_id"
        const val PRESET_ID = "preset_id"
        const val TYPE = "type"
    }
}
