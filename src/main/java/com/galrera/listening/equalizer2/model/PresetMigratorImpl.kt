package com.galrera.listening.equalizer2.model

import android.util.ArrayMap
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

import java.io.File
import java.io.IOException
import java.nio.file.Files

/**
 * Prefix for versioned preset files, for example "Presets-2.json".
 */
const val PRESET_DB_FILE_NAME = "Presets-"

/**
 * Also used to find the old preset file.
 */
const val PRESET_DB_FILE_EXTN = ".json"

/**
 * Reads presets left by an older storage format and reports them once to the listener. The JSON
 * path needs a non-null location and a non-null listener, or it throws.
 */
class PresetMigratorImpl(private val mPresetFileLoc: String?) {
    private val TAG = "PresetMigrator"
    private var mCb: Listener? = null
    private var mReadFailed = false

    /**
     * Get the name of the Preset file of the older version.
     */
    private fun gePresetFileName(): String {
        // Throws if the location is null or cannot be listed as a directory. Returns the first
        // accepted name, or "" when there is none.
        val file = File(mPresetFileLoc!!)
        val filesList = file.list(PresetFileExtFilter(PRESET_DB_FILE_EXTN))!!
        for (fileName in filesList) {
            return fileName
        }
        return ""
    }

    /**
     * Get the existing file handle for the old preset file.
     */
    private fun getExistingPresetFile(): File {
        return File("$mPresetFileLoc${File.separator}${gePresetFileName()}")
    }

    enum class MigrationType { SqliteDbMigration, JSonFileMigration }

    private fun getMigration(): MigrationType {
        return MigrationType.JSonFileMigration
    }

    /**
     * This object is used to listen to the events from the class.
     */
    interface Listener {
        fun onDbResult(presetList: List<Preset>?)
    }

    /**
     * This method is used to perform the actual migration.
     *
     * @param gson The Gson instance to use for the deserialization.
     */
    fun migratePresetDB(listener: Listener?, gson: Gson) {
        // Stored before dispatch because the migration paths report through this field.
        mCb = listener
        when (getMigration()) {
            MigrationType.JSonFileMigration -> migrateJsonDbFile(gson)
            MigrationType.SqliteDbMigration -> migrateSqLiteDbFile()
        }
    }

    /**
     * This method is used to migrate the SQLITE preset DB if available.
     */
    private fun migrateSqLiteDbFile() {
        Log.i(TAG, "migrateSqLiteDbFile - Preset Migration From SQLite Db Initiated")
        getSqlitePresets()
    }

    /**
     * Migrates the presets of the existing JSON file, or reports an empty list
     * when there is no such file.
     *
     * @param gson The Gson instance to use.
     */
    private fun migrateJsonDbFile(gson: Gson) {
        val fileName = gePresetFileName()
        // An empty name means no old file, so an empty list is reported and the listener still
        // gets exactly one result.
        if (fileName.isNotEmpty()) {
            migrateJsonFile(gson)
        } else {
            mCb!!.onDbResult(ArrayList())
        }
    }

    /**
     * This method is used to perform the actual migration of presets for JSON DB File.
     *
     * @param gson The Gson instance to use for the deserialization.
     */
    private fun migrateJsonFile(gson: Gson) {
        Log.i(
            TAG,
            "migrateJsonFile - Preset Migration From ${getExistingPresetFile()} Initiated",
        )
        val prevFile = getExistingPresetFile()
        mReadFailed = false
        val prevPresetList = getPrevJsonPresets(prevFile, gson)
        // Presets are handed over before the old file is removed. If delete fails, the file stays
        // and a later run reads it again.
        mCb!!.onDbResult(prevPresetList)
        if (!mReadFailed && prevFile.delete()) {
            Log.i(TAG, "Removed: ${prevFile.name}")
        }
    }

    /**
     * Load Presets for the existing Json file and filter out the default presets.
     *
     * @param prevFile The previous preset json file.
     * @param gson The Gson instance to use for the deserialization.
     */
    private fun getPrevJsonPresets(prevFile: File, gson: Gson): List<Preset> {
        val presets: MutableList<Preset> = ArrayList()
        if (prevFile.exists()) {
            val prevPresets = getPresetMap(prevFile, gson)
            if (prevPresets.isNotEmpty()) {
                for ((keyStr, presetType) in prevPresets) {
                    println("$keyStr = $presetType")
                    /* Filter out the Default Presets from Old to New
                    and insert only the user defined ones. */
                    if (presetType.presetId > 999) {
                        presets.add(
                            Preset(
                                Preset.generatePresetId(),
                                presetType.presetName,
                                presetType.type,
                                *presetType.bands.copyOf()
                            )
                        )
                    }
                }
            }
        }
        return presets
    }

    /**
     * This method is used to get the existing presets from the JSON file.
     *
     * @param prevFile The intance of the present preset JSON file.
     * @param gson The Gson instance used to do the Deserialization.
     */
    private fun getPresetMap(prevFile: File, gson: Gson): Map<String, Preset> {
        // Only IOException is caught, which returns an empty map. Gson parse errors are unchecked
        // and propagate.
        var presets = mapOf<String, Preset>()
        try {
            Files.newBufferedReader(prevFile.toPath()).use { bufferedWriter ->
                presets = gson.fromJson(
                    bufferedWriter,
                    object : TypeToken<ArrayMap<String?, Preset?>>() {
                    }.type
                )
            }
        } catch (e: IOException) {
            mReadFailed = true
            e.printStackTrace()
            Log.e(TAG, "loadPresets - IOException Loading Presets")
        }
        return presets
    }

    /**
     * Builds the path of the preset DB file for the given version.
     *
     * @param presetVer The version of the new preset.
     */
    fun getDbFileName(presetVer: String): String? {
        // For location "/data/p" and version "2" this gives "/data/p/Presets-2.json". A null
        // location yields a path starting with "null".
        return mPresetFileLoc + File.separator + PRESET_DB_FILE_NAME + presetVer + PRESET_DB_FILE_EXTN
    }

    /**
     * This method is used to fetch the user defined presets stored by the
     * Sqlite DB.
     */
    private fun getSqlitePresets() {
        val eqDBLoaderImpl = EqDbLoaderImpl()
        eqDBLoaderImpl.setEqPresetsResultListener(msqliteDbListener)
        Log.d(TAG, "getSqlitePresets - Fetching User Presets")
        eqDBLoaderImpl.fetchUserPresets()
    }

    /**
     * This private object handles the return values.
     */
    private val msqliteDbListener: EqLoader.Listener = object : EqLoader.Listener {
        override fun onDefaultPresetsFetched(presets: List<Preset>) {}
        override fun onUserPresetsFetched(presets: List<Preset>) {
            Log.i(TAG, "onUserPresetsFetched - PresetList Fetched From Db For Migration")
            // Safe call, unlike the JSON path, so a missing listener is ignored here.
            mCb?.onDbResult(presets)
        }

        override fun onPresetFetched(preset: Preset) {}
        override fun onPresetCreated(preset: Preset) {
            Log.i(TAG, "onPresetCreated - PresetList Fetched From Db For Migration")
        }

        override fun onPresetDuplicated(preset: Preset) {}
        override fun onPresetUpdated(preset: Preset) {}
        override fun onPresetNameUpdated(preset: Preset, isUpdated: Boolean) {}
        override fun onPresetDeleted(isDeleted: Boolean) {}
    }
}
