/*
 * Keeps equalizer presets in a content-provider table and reports results through one
 * EqLoader.Listener, with every read and write started asynchronously through a MusicLoader. Each
 * public call builds a URI, a selection and ContentValues, then starts an operation tagged with an
 * integer token and sometimes a Preset cookie. The matching on...Complete callback uses the token
 * to choose which listener method, if any, gets the outcome. getPresetData turns query cursors
 * into Preset lists, and populateBandInfo flattens bands for writes. Construction seeds nine
 * default presets on the first launch, and on later launches applies two one-time updates to row
 * 1, each guarded by a SharedPreferences flag.
 */
package com.galrera.listening.equalizer2.model

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.preference.PreferenceManager

import com.galrera.listening.ListeningApplication
import com.galrera.listening.equalizer2.model.presets.BassBoostPreset
import com.galrera.listening.equalizer2.model.presets.BassCutPreset
import com.galrera.listening.equalizer2.model.presets.DeessPreset
import com.galrera.listening.equalizer2.model.presets.EmptyPreset
import com.galrera.listening.equalizer2.model.presets.FlatPreset
import com.galrera.listening.equalizer2.model.presets.LoudnessPreset
import com.galrera.listening.equalizer2.model.presets.TrebleBoostPreset
import com.galrera.listening.equalizer2.model.presets.TrebleCutPreset
import com.galrera.listening.equalizer2.model.presets.VocalBoostPreset
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import com.galrera.listening.helper.FileHelper
import com.galrera.listening.musiclibrary.model.data.MusicLoader

/**
 * Set to true just before the one-time rewrite of every band column of row 1 is started; once it
 * is true, updateFlatPresetDefaults returns at once.
 */
private const val KEY_UPDATE_PRESET_DEFAULTS = "update_preset_defaults"
/**
 * Set to true just before the one-time change of the band 2 and band 3 frequencies of row 1 is
 * started, so that update runs at most once while the preference is kept.
 */
private const val KEY_UPDATE_FLAT_PRESET = "update_preset"

/**
 * No public method returns data; results arrive only through the AsyncQueryListener callbacks
 * below, so a caller must set a listener before results come back.
 */
internal class EqDbLoaderImpl : MusicLoader.AsyncQueryListener, EqLoader {

    /**
     * Tags the seeding inserts, the row 1 updates and default-preset queries. Only the query
     * callback acts on it, so inserts and updates with this token produce no listener call.
     */
    private var TOKEN_DEFAULT_PRESET = 0
    /**
     * Shared by four kinds of operation: user-preset query, duplicate insert, band update and
     * delete. Each on...Complete callback reads it in its own sense, so in onInsertComplete it
     * means a duplicate and in onDeleteComplete a deletion.
     */
    private val TOKEN_USER_PRESET = 1
    private val TOKEN_USER_PRESET_RENAME = 2
    private val TOKEN_USER_PRESET_CREATE = 3
    private val TOKEN_CURRENT_PRESET = 4
    /**
     * Absent on the very first launch, so getBoolean falls back to true; addDefaultPresets stores
     * false when it seeds the table.
     */
    private val KEY_FIRST_RUN = "first_run"
    /**
     * Every completion callback checks this first, and while it is null results are discarded,
     * although query cursors are still closed.
     */
    private var listener: EqLoader.Listener? = null
    private var context: Context? = null
    /**
     * Assigned only in init.
     */
    private var loader: MusicLoader? = null

    /**
     * setQueryListener runs before addDefaultPresets so that completions of the seeding inserts
     * and row 1 updates already come back to this object.
     */
    init {
        context = ListeningApplication.getAppContext()
        loader = MusicLoader(context!!.contentResolver)
        loader!!.setQueryListener(this)
        addDefaultPresets()
    }

    /**
     * The new row id comes from the inserted row URI: the text returned by
     * FileHelper.getUriLastPathString is parsed as an Int, so a returned "17" gives presetId 17. A
     * null URI leaves -1, and non-numeric text makes parseInt throw NumberFormatException.
     * TOKEN_DEFAULT_PRESET has no branch, so seeded presets are not reported.
     */
    override fun onInsertComplete(token: Int, cookie: Any, uri: Uri?) {
        if (listener != null) {
            var presetId = -1
            if (uri != null) {
                val uriString = uri.toString()
                val path = FileHelper.getUriLastPathString(uriString)
                presetId = Integer.parseInt(path)
            }
            when (token) {
                TOKEN_USER_PRESET -> onPresetDuplicated(cookie as Preset, presetId)
                TOKEN_USER_PRESET_CREATE -> onPresetCreated(cookie as Preset, presetId)
            }
        }
    }

    override fun onBulkInsertComplete(token: Int, cookie: Any?, result: Int) {
        // Do nothing
    }

    /**
     * A query tagged TOKEN_USER_PRESET_RENAME or TOKEN_USER_PRESET_CREATE matches no branch. The
     * early return for a missing listener still runs the finally block.
     */
    override fun onQueryComplete(token: Int, cookie: Any?, cursor: Cursor) {
        try {
            if (listener == null) return

            when (token) {
                TOKEN_DEFAULT_PRESET -> onDefaultPresetsFetched(cursor)
                TOKEN_USER_PRESET -> onUserPresetsFetched(cursor)
                TOKEN_CURRENT_PRESET -> onCurrentPresetFetched(cursor)
            }
        } finally {
            // Closed only after the handlers finish, because getPresetData reads every row
            // synchronously. A handler must not keep the cursor.
            cursor.close()
        }
    }

    /**
     * result is the number of rows changed. A rename reports success only when a row matched _id,
     * while a band update is reported with its cookie whatever the count is. The row 1 updates
     * tagged TOKEN_DEFAULT_PRESET are not reported.
     */
    override fun onUpdateComplete(token: Int, cookie: Any?, result: Int) {
        if (listener != null) {
            when (token) {
                TOKEN_USER_PRESET -> listener?.onPresetUpdated(cookie as Preset)
                TOKEN_USER_PRESET_RENAME -> listener?.onPresetNameUpdated(cookie as Preset, result > 0)
            }
        }
    }

    override fun onDeleteComplete(token: Int, cookie: Any?, result: Int) {
        // Only deletes started by deleteUserPreset carry this token. Success means at least one
        // row was removed, so an id with no row reports false.
        if (listener != null && token == TOKEN_USER_PRESET) {
            listener?.onPresetDeleted(result > 0)
        }
    }

    override fun setEqPresetsResultListener(listener: EqLoader.Listener?) {
        this.listener = listener
    }

    override fun fetchDefaultPresets() {
        val table = EqDatabaseContract.PresetColumns.CONTENT_URI
        // Selects rows whose type column is 0. No sort order is passed, so the ordering is left to
        // onDefaultPresetsFetched.
        val selection = "type = ?"
        val selectionArgs = arrayOf("0")
        loader?.startQuery(TOKEN_DEFAULT_PRESET, null, table, null, selection, selectionArgs, null)
    }

    override fun fetchUserPresets() {
        val table = EqDatabaseContract.PresetColumns.CONTENT_URI
        val selection = "type = ?"
        // Type 1 is the value createPreset and duplicatePreset write.
        val selectionArgs = arrayOf("1")
        loader?.startQuery(TOKEN_USER_PRESET, null, table, null, selection, selectionArgs, null)
    }

    override fun getCurrentPresetInfo(presetId: Int) {
        val table = EqDatabaseContract.PresetColumns.CONTENT_URI
        // The id is appended to the table URI, so id 5 gives CONTENT_URI/5. onCurrentPresetFetched
        // passes on the first row, or nothing if no row has that id.
        val uri = ContentUris.withAppendedId(table, presetId.toLong())

        loader?.startQuery(TOKEN_CURRENT_PRESET, null, uri, null, null, null, null)
    }

    override fun createPreset(name: String, bands: Array<Preset.Band>) {
        val table = EqDatabaseContract.PresetColumns.CONTENT_URI
        val values = ContentValues()
        values.put("name", name)
        values.put("type", 1)
        populateBandInfo(values, bands)

        // The cookie starts with id -1, and onPresetCreated replaces it with the parsed insert id
        // before the listener sees it. Spreading bands copies the array but not the Band objects.
        val preset = Preset(-1, name, 1, *bands)
        loader?.startInsert(TOKEN_USER_PRESET_CREATE, preset, table, values)
    }

    /**
     * Writes three columns for each band, chosen by bandNumber: band 2 fills frequency_band_2,
     * gain_band_2 and q_factor_band_2. Null bands and numbers outside 1 to 4 are skipped, a
     * repeated number overwrites the earlier values, and the same values object is filled in place
     * and returned.
     */
    private fun populateBandInfo(values: ContentValues, bands: Array<out Preset.Band?>): ContentValues {
        bands.forEach {
            val bandNumber = it?.bandNumber
            val frequency = it?.frequency
            val gain = it?.gain
            val bandwidth = it?.bw

            if (bandNumber != null) {
                when (bandNumber) {
                    1 -> {
                        values.put("frequency_band_1", frequency)
                        values.put("gain_band_1", gain)
                        values.put("q_factor_band_1", bandwidth)
                    }
                    2 -> {
                        values.put("frequency_band_2", frequency)
                        values.put("gain_band_2", gain)
                        values.put("q_factor_band_2", bandwidth)
                    }
                    3 -> {
                        values.put("frequency_band_3", frequency)
                        values.put("gain_band_3", gain)
                        values.put("q_factor_band_3", bandwidth)
                    }
                    4 -> {
                        values.put("frequency_band_4", frequency)
                        values.put("gain_band_4", gain)
                        values.put("q_factor_band_4", bandwidth)
                    }
                }
            }
        }
        return values
    }

    /**
     * Inserts a user copy under the same name. The passed preset is the cookie, so
     * onPresetDuplicated later overwrites that same object's presetId with the new row id. A
     * preset with null bands throws at bands!!.
     */
    override fun duplicatePreset(preset: Preset) {
        val bands = preset.bands
        val table = EqDatabaseContract.PresetColumns.CONTENT_URI
        val values = ContentValues()

        values.put("name", preset.presetName)
        values.put("type", 1)
        populateBandInfo(values, bands!!)

        loader?.startInsert(TOKEN_USER_PRESET, preset, table, values)
    }

    override fun deleteUserPreset(presetId: Int) {
        val table = EqDatabaseContract.PresetColumns.CONTENT_URI
        val uri = ContentUris.withAppendedId(table, presetId.toLong())

        // The row is addressed only by id, with no type in the selection.
        loader?.startDelete(TOKEN_USER_PRESET, null, uri, null, null)
    }

    override fun renamePreset(preset: Preset) {
        val id = preset.presetId
        val selectionArgs = arrayOf(id.toString())
        val values = ContentValues()
        values.put("name", preset.presetName)
        // Changes only the name column of the row whose _id matches, and passes the preset as the
        // cookie that onUpdateComplete hands back.
        loader?.startUpdate(TOKEN_USER_PRESET_RENAME, preset,
                EqDatabaseContract.PresetColumns.CONTENT_URI,
                values,
                "_id=?", selectionArgs)
    }

    override fun saveActivePreset(preset: Preset) {
    }

    override fun updatePreset(preset: Preset) {
        val id = preset.presetId
        val bands = preset.bands

        val selectionArgs = arrayOf(id.toString())
        val table = EqDatabaseContract.PresetColumns.CONTENT_URI
        val values = ContentValues()

        // Only band columns are written, so name and type stay as stored, and bands absent from
        // the array leave their columns unchanged.
        populateBandInfo(values, bands!!)
        loader?.startUpdate(TOKEN_USER_PRESET, preset, table, values,
                "_id=?", selectionArgs)
    }

    private fun addDefaultPresets() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // isFirstRun holds the result of isNotFirstRun, so it is true on every launch after the
        // first. Those launches start the two row 1 updates, each at most once under its own flag.
        // On the first launch the flag is stored false and the nine presets are inserted instead.
        val isFirstRun = isNotFirstRun(preferences)

        if (isFirstRun) {
            val flatBands = FlatPreset.bandValues
            updateFlatPresetValues(loader!!, flatBands, preferences)
            updateFlatPresetDefaults(loader!!, flatBands, preferences)
        } else {
            preferences.edit().putBoolean(KEY_FIRST_RUN, false).apply()
            // Add presets to database
            val flatPreset = FlatPreset.create(FlatPreset.bandValues)
            val vocalBoostPreset = VocalBoostPreset.create(VocalBoostPreset.bandValues)
            val loudnessPreset = LoudnessPreset.create(LoudnessPreset.bandValues)
            val deessPreset = DeessPreset.create(DeessPreset.bandValues)


            val emptyPreset = EmptyPreset.create(EmptyPreset.bandValues)
            val bassBoostPreset = BassBoostPreset.create(BassBoostPreset.bandValues)
            val bassCutPreset = BassCutPreset.create(BassCutPreset.bandValues)
            val trebleBoostPreset = TrebleBoostPreset.create(TrebleBoostPreset.bandValues)
            val trebleCutPreset = TrebleCutPreset.create(TrebleCutPreset.bandValues)
            // Each insert uses TOKEN_DEFAULT_PRESET, so none of these completions reaches the
            // listener.
            addDefaultPreset(flatPreset)
            addDefaultPreset(vocalBoostPreset)
            addDefaultPreset(loudnessPreset)
            addDefaultPreset(deessPreset)
            addDefaultPreset(emptyPreset)
            addDefaultPreset(bassBoostPreset)
            addDefaultPreset(bassCutPreset)
            addDefaultPreset(trebleBoostPreset)
            addDefaultPreset(trebleCutPreset)
        }
    }

    private fun isNotFirstRun(preferences: SharedPreferences): Boolean {
        // Returns false while the key is absent and true once addDefaultPresets has stored false.
        return !preferences.getBoolean(KEY_FIRST_RUN, true)
    }

    private fun updateFlatPresetValues(loader: MusicLoader, bands: Array<out Preset.Band?>, preferences: SharedPreferences) {
        if (isFlatPresetValuesUpdated(preferences)) return
        // The flag is written before the update is started, so the update is not repeated even if
        // it later changes no rows.
        preferences.edit().putBoolean(KEY_UPDATE_FLAT_PRESET, true).apply()

        // Update only the band 2 and band 3 frequencies of the flat preset
        val values = ContentValues()
        // Index 1 and index 2 hold bands 2 and 3, so the array needs at least three entries.
        values.put("frequency_band_2", bands[1]?.frequency)
        values.put("frequency_band_3", bands[2]?.frequency)
        val selectionArgs = arrayOf("1")
        loader.startUpdate(TOKEN_DEFAULT_PRESET, null, EqDatabaseContract.PresetColumns.CONTENT_URI,
                values, "_id =?", selectionArgs)
    }

    /**
     * On a launch where neither flag is set, this update is started after updateFlatPresetValues,
     * so its full band rewrite of row 1 is queued second. populateBandInfo is skipped when bands
     * is null.
     */
    private fun updateFlatPresetDefaults(loader: MusicLoader, bands: Array<out Preset.Band?>?, preferences: SharedPreferences) {
        if (isFlatPresetDefaultsUpdated(preferences)) return
        preferences.edit().putBoolean(KEY_UPDATE_PRESET_DEFAULTS, true).apply()

        // Update the default values of the flat preset
        val values = ContentValues()
        if(bands!=null)
            populateBandInfo(values, bands)
        val selectionArgs = arrayOf("1")
        loader.startUpdate(TOKEN_DEFAULT_PRESET, null, EqDatabaseContract.PresetColumns.CONTENT_URI, values,
                "_id =?", selectionArgs)
    }

    private fun isFlatPresetValuesUpdated(preferences: SharedPreferences): Boolean {
        return preferences.getBoolean(KEY_UPDATE_FLAT_PRESET, false)
    }

    private fun isFlatPresetDefaultsUpdated(preferences: SharedPreferences): Boolean {
        return preferences.getBoolean(KEY_UPDATE_PRESET_DEFAULTS, false)
    }

    private fun onCurrentPresetFetched(cursor: Cursor?) {
        if (cursor != null) {
            val presetList = getPresetData(cursor)
            // Only the first row is used, since the query addresses a single id.
            if (presetList.isNotEmpty()) listener!!.onPresetFetched(presetList[0])
        }
    }

    private fun onDefaultPresetsFetched(cursor: Cursor) {
        val presetList = getPresetData(cursor)
        // The return value is unused, so any reordering must happen in presetList itself before it
        // goes to the listener.
        PresetSortHelper.sortPresetByName(presetList)
        listener!!.onDefaultPresetsFetched(presetList)
    }

    private fun onUserPresetsFetched(cursor: Cursor) {
        val presetList = getPresetData(cursor)
        PresetSortHelper.sortPresetByName(presetList)
        listener!!.onUserPresetsFetched(presetList)
    }

    private fun onPresetDuplicated(cookie: Preset, presetId: Int) {
        // This mutates the object the caller passed in, so the caller's Preset also gets the new
        // id, or -1 when the insert returned no URI.
        cookie.presetId = presetId
        listener!!.onPresetDuplicated(cookie)
    }

    private fun onPresetCreated(cookie: Preset, presetId: Int) {
        cookie.presetId = presetId
        listener!!.onPresetCreated(cookie)
    }

    private fun addDefaultPreset(preset: Preset) {
        val table = EqDatabaseContract.PresetColumns.CONTENT_URI
        val values = ContentValues()
        val bands = preset.bands
        values.put("name", preset.presetName)
        // Unlike createPreset, type comes from the preset itself, so the stored type decides
        // whether fetchDefaultPresets finds the row.
        values.put("type", preset.type)
        populateBandInfo(values, bands!!)

        loader?.startInsert(TOKEN_DEFAULT_PRESET, preset, table, values)
    }

    /**
     * Builds one Preset for each row in cursor order, each with four bands numbered 1 to 4.
     * getColumnIndexOrThrow throws IllegalArgumentException if _id, name or type is missing.
     */
    private fun getPresetData(cursor: Cursor): MutableList<Preset> {
        val presetData = mutableListOf<Preset>()
        // Look up the column indices once before iterating the rows
        val idCol = cursor.getColumnIndexOrThrow("_id")
        val nameCol = cursor.getColumnIndexOrThrow("name")
        val typeCol = cursor.getColumnIndexOrThrow("type")
        val freqBandCol1 = cursor.getColumnIndex("frequency_band_1")
        val freqBandCol2 = cursor.getColumnIndex("frequency_band_2")
        val freqBandCol3 = cursor.getColumnIndex("frequency_band_3")
        val freqBandCol4 = cursor.getColumnIndex("frequency_band_4")
        val gainCol1 = cursor.getColumnIndex("gain_band_1")
        val gainCol2 = cursor.getColumnIndex("gain_band_2")
        val gainCol3 = cursor.getColumnIndex("gain_band_3")
        val gainCol4 = cursor.getColumnIndex("gain_band_4")
        val qualityCol1 = cursor.getColumnIndex("q_factor_band_1")
        val qualityCol2 = cursor.getColumnIndex("q_factor_band_2")
        val qualityCol3 = cursor.getColumnIndex("q_factor_band_3")
        val qualityCol4 = cursor.getColumnIndex("q_factor_band_4")

        // moveToFirst is false when there are no rows, so the loop never runs and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(idCol)
                val name = cursor.getString(nameCol)
                val type = cursor.getInt(typeCol)
                val frequency1 = cursor.getDouble(freqBandCol1)
                val frequency2 = cursor.getDouble(freqBandCol2)
                val frequency3 = cursor.getDouble(freqBandCol3)
                val frequency4 = cursor.getDouble(freqBandCol4)
                val gain1 = cursor.getDouble(gainCol1)
                val gain2 = cursor.getDouble(gainCol2)
                val gain3 = cursor.getDouble(gainCol3)
                val gain4 = cursor.getDouble(gainCol4)
                val quality1 = cursor.getDouble(qualityCol1)
                val quality2 = cursor.getDouble(qualityCol2)
                val quality3 = cursor.getDouble(qualityCol3)
                val quality4 = cursor.getDouble(qualityCol4)
                val band1 = Preset.Band.create(1, frequency1, gain1, quality1)
                val band2 = Preset.Band.create(2, frequency2, gain2, quality2)
                val band3 = Preset.Band.create(3, frequency3, gain3, quality3)
                val band4 = Preset.Band.create(4, frequency4, gain4, quality4)
                presetData.add(Preset(id, name, type, band1, band2, band3, band4))
            } while (cursor.moveToNext())
        }

        return presetData
    }
}
