package com.galrera.listening.equalizer.model.database;

import android.net.Uri;

public class EqDatabaseContract {

    public static final String AUTHORITY = "com.galrera.listening.equalizer";
    public static final String PATH_EQ_PRESET = "preset";
    /**
     * Private, so only this class builds URIs from the bare authority.
     */
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * The URI, table, and column settings for the Preset table.
     */
    public static final class PresetColumns {

        // Table
        public static final String PRESET_TABLE_NAME = "preset";
        // URI
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_EQ_PRESET).build();

        // Columns
        public static final String _ID = "_id";
        public static final String NAME = "name";
        /**
         * Queries filter on this column: EqLoaderHelper selects type 0 for default presets and
         * type 1 for user presets.
         */
        public static final String TYPE = "type";

        /**
         * The digit in each band column name matches Band.getBandNumber. populateBandInfo and
         * getPresetData both depend on this mapping for bands 1 to 4.
         */
        public static final String BAND1_CUT_FREQUENCY = "frequency_band_1";
        public static final String BAND2_CUT_FREQUENCY = "frequency_band_2";
        public static final String BAND3_CUT_FREQUENCY = "frequency_band_3";
        public static final String BAND4_CUT_FREQUENCY = "frequency_band_4";

        public static final String BAND1_GAIN = "gain_band_1";
        public static final String BAND2_GAIN = "gain_band_2";
        public static final String BAND3_GAIN = "gain_band_3";
        public static final String BAND4_GAIN = "gain_band_4";

        /**
         * Holds the value from Band.getBw(), as written by populateBandInfo.
         */
        public static final String BAND1_Q = "q_factor_band_1";
        public static final String BAND2_Q = "q_factor_band_2";
        public static final String BAND3_Q = "q_factor_band_3";
        public static final String BAND4_Q = "q_factor_band_4";
    }

    /**
     * The URI, table, and column settings for the TrackPresetColumns table.
     */
    public static final class TrackPresetColumns {

        // Table
        static final String PRESET_TRACKS_TABLE_NAME = "preset_tracks";

        public static final String _ID = "_id";
        public static final String TYPE = "type";
        static final String PRESET_ID = "preset_id";
        static final String TRACK_ID = "track_id";

    }
}
