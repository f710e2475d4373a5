/*
 * Keeps equalizer presets in one JSON file, a map from preset name to Preset written by Gson, and
 * serves them to an EqLoader.Listener. Preset reads and changes load the whole file through
 * loadPresets, edit the map and write the whole map back. Apart from the file, the only shared
 * state is the listener and an empty sentinel map that marks an unreadable file. Construction
 * creates Gson and the migrator, then either loads an existing file or asks PresetMigratorImpl for
 * older presets and builds a new file in onDbResult. Listener callbacks always come from runnables
 * posted to the main looper.
 */
package com.galrera.listening.equalizer2.model

import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.galrera.listening.equalizer2.model.presets.BassBoostPreset
import com.galrera.listening.equalizer2.model.presets.BassCutPreset
import com.galrera.listening.equalizer2.model.presets.DeessPreset
import com.galrera.listening.equalizer2.model.presets.LoudnessPreset
import com.galrera.listening.equalizer2.model.presets.TrebleBoostPreset
import com.galrera.listening.equalizer2.model.presets.TrebleCutPreset
import com.galrera.listening.equalizer2.model.presets.VocalBoostPreset
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.lang.reflect.Type
import java.nio.file.Files
import java.nio.file.NoSuchFileException

private const val TAG = "EqJsonFileLoaderImpl"

class EqJsonFileLoaderImpl(presetFileLoc: String) : EqLoader, PresetMigratorImpl.Listener {
    private var mPresetLoadListener: EqLoader.Listener? = null
    private var mPresetMigrator: PresetMigratorImpl? = null
    private var mGSon: Gson? = null
    /**
     * Identity sentinel that loadPresets returns when the file exists but can't be parsed.
     * createPreset and duplicatePreset compare against it with === and refuse to save. Nothing
     * ever adds to it, so id lookups in delete, update and fetch find no match.
     */
    private val mUnreadablePresets: MutableMap<String, Preset> = LinkedHashMap()

    override fun createPreset(name: String, bands: Array<Preset.Band>) {
        Log.i(TAG, "Creating Preset: $name")
        var mPresetObjMap = loadPresets("3.0.1")
        if (mPresetObjMap === mUnreadablePresets) { Log.e(TAG, "Presets unreadable, not saving"); return }
        // The name is the map key, so creating a preset with a name already in the file replaces
        // that entry.
        val preset = Preset(Preset.generatePresetId(), name, 1, *bands)
        mPresetObjMap[name] = preset
        serializePresetMapToFile(mPresetObjMap)

        // fetchUserPresets posts its own runnable, so the listener gets onPresetCreated first and
        // the refreshed user list afterwards. Both calls need a listener to be set, because
        // mPresetLoadListener is dereferenced with !!.
        Handler(Looper.getMainLooper()).post {
            fetchUserPresets()
            mPresetLoadListener!!.onPresetCreated(preset)
        }
    }

    override fun deleteUserPreset(presetId: Int) {
        var mPresetObjMap = loadPresets("3.0.1")
        for (entry in mPresetObjMap.entries) {
            val presetName = entry.key
            val preset = entry.value
            if (preset.presetId == presetId) {
                Log.i(TAG, "Deleting Preset: ${preset.presetName}")
                // Only the first preset with a matching id is removed. The break right after
                // remove ends the entry iteration, which can't continue once the map has changed
                // under it.
                mPresetObjMap.remove(presetName)
                serializePresetMapToFile(mPresetObjMap)
                break
            }
        }

        // Runs even when no id matched or the file was unreadable, and the refreshed user list is
        // the only callback the listener gets.
        fetchUserPresets()
    }

    override fun duplicatePreset(preset: Preset) {
        var mPresetObjMap = loadPresets("3.0.1")
        if (mPresetObjMap === mUnreadablePresets) { Log.e(TAG, "Presets unreadable, not saving"); return }
        // The copy gets a fresh id and type 1 but keeps the source's name and bands.
        val duplicatePreset = Preset(Preset.generatePresetId(), preset.presetName, 1, *preset.bands)
        mPresetObjMap[preset.presetName] = duplicatePreset
        serializePresetMapToFile(mPresetObjMap)

        Handler(Looper.getMainLooper()).post {
            fetchUserPresets()
            mPresetLoadListener?.onPresetCreated(duplicatePreset)
        }
    }

    override fun fetchDefaultPresets() {
        // The load runs inside the posted runnable, so the file is read on the main thread.
        Handler(Looper.getMainLooper()).post {
            val defaultPresets = ArrayList<Preset>()
            Log.i(TAG, "fetchDefaultPresets")
            for (entry in loadPresets("3.0.1").entries) {
                val p = entry.value
                // Built-in presets have ids below 999
                if (p.presetId < 999) {
                    // Each match is copied into a new Preset with the same id, name, type and
                    // bands before it is handed out.
                    defaultPresets.add(Preset(p.presetId, p.presetName, p.type, *p.bands))
                }
            }
            mPresetLoadListener!!.onDefaultPresetsFetched(defaultPresets)
        }
    }

    override fun fetchUserPresets() {
        Handler(Looper.getMainLooper()).post {
            val userPresets = ArrayList<Preset>()
            Log.i(TAG, "fetchUserPresets")
            for (entry in loadPresets("3.0.1").entries) {
                val p = entry.value
                // User presets have ids above 999
                if (p.presetId > 999) {
                    userPresets.add(Preset(p.presetId, p.presetName, p.type, *p.bands))
                }
            }
            mPresetLoadListener!!.onUserPresetsFetched(userPresets)
        }
    }

    override fun getCurrentPresetInfo(presetId: Int) {
        Handler(Looper.getMainLooper()).post {
            val map = loadPresets("3.0.1")
            for (name in map.keys) {
                val p = map[name]
                // Linear search by id; when no preset matches, the listener gets no call at all.
                if (p!!.presetId == presetId) {
                    mPresetLoadListener!!.onPresetFetched(p)
                    break
                }
            }
        }
    }

    override fun saveActivePreset(preset: Preset) {
        Log.w(TAG, "Method Not implemented")
    }

    override fun setEqPresetsResultListener(listener: EqLoader.Listener?) {
        mPresetLoadListener = listener
    }

    override fun updatePreset(preset: Preset) {
        var mPresetObjMap = loadPresets("3.0.1")
        var updated = false
        for (oldPresetName in mPresetObjMap.keys) {
            val p = mPresetObjMap[oldPresetName]
            if (p != null && p.presetId == preset.presetId) {
                // Example: renaming preset 1005 from "A" to "B" removes key "A", gives the passed
                // object a new id from Preset.generatePresetId() and stores it under "B". The
                // caller's Preset is changed in place, and the break below ends the key iteration
                // once the map has changed.
                mPresetObjMap.remove(oldPresetName)
                Log.i(TAG, "Updating Preset")
                preset.presetId = Preset.generatePresetId()
                mPresetObjMap[preset.presetName] = preset
                serializePresetMapToFile(mPresetObjMap)
                updated = true

                Handler(Looper.getMainLooper()).post {
                    fetchUserPresets()
                    mPresetLoadListener!!.onPresetUpdated(preset)
                    Log.i(TAG, "Preset Created: [${preset.presetId}, ${preset.presetName}]")
                }
                break
            }
        }
        // An unreadable file yields the empty sentinel, so this warning is also what that case
        // produces.
        if (!updated) {
            Log.w(TAG, "Preset Not Found. Failed to Update")
        }
    }

    override fun renamePreset(p: Preset) {
        // Renaming goes through updatePreset, which re-inserts under preset.presetName, so the new
        // name becomes the key.
        updatePreset(p)
    }

    private fun addNewPreset(p: Preset) {
        val newDefaultPresetMap = ArrayMap<String, Preset>()
        if (!newDefaultPresetMap.containsKey(p.presetName)) {
            newDefaultPresetMap[p.presetName] = p
            serializePresetMapToFile(newDefaultPresetMap)
        } else {
            Log.w(TAG, "Preset: " + p.presetName + " Already in Map!")
        }
    }

    private fun createNewPresetDbFile(migratedUserPresetList: List<Preset>) {
        // Built-ins go in first and user presets after them. Because the map is keyed by name, a
        // migrated preset with a built-in's name replaces that entry.
        var mPresetObjMap = LinkedHashMap<String, Preset>()
        var p = BassBoostPreset.create(BassBoostPreset.bandValues)
        mPresetObjMap[p.presetName] = p
        p = BassCutPreset.create(BassCutPreset.bandValues)
        mPresetObjMap[p.presetName] = p
        p = TrebleBoostPreset.create(TrebleBoostPreset.bandValues)
        mPresetObjMap[p.presetName] = p
        p = TrebleCutPreset.create(TrebleCutPreset.bandValues)
        mPresetObjMap[p.presetName] = p
        p = VocalBoostPreset.create(VocalBoostPreset.bandValues)
        mPresetObjMap[p.presetName] = p
        p = DeessPreset.create(DeessPreset.bandValues)
        mPresetObjMap[p.presetName] = p
        p = LoudnessPreset.create(LoudnessPreset.bandValues)
        mPresetObjMap[p.presetName] = p
        if (migratedUserPresetList.isNotEmpty()) {
            // Example: three migrated presets get ids 1000, 1001 and 1002 in list order, and all
            // get type 1.
            var newId = 1
            for (migratedPreset in migratedUserPresetList) {
                val newUserPreset =
                    Preset(newId + 999, // Starting at 1000 id
                        migratedPreset.presetName, 1, *migratedPreset.bands)
                mPresetObjMap[newUserPreset.presetName] = newUserPreset
                newId++
            }
        }
        serializePresetMapToFile(mPresetObjMap)
    }

    /**
     * Called by the migrator with the older user presets. A null list writes nothing, so the file
     * stays missing and later loads return a fresh empty map.
     */
    override fun onDbResult(presetList: List<Preset>?) {
        if (presetList != null) {
            createNewPresetDbFile(presetList)
        }
    }

    private fun initPresetDb() {
        // The file path for a version comes from the migrator, so mPresetMigrator must be set
        // before this runs.
        val dbFile = File(mPresetMigrator!!.getDbFileName("3.0.1"))
        if (!dbFile.exists()) {
            Log.i(TAG, "${dbFile.name} Not Found.")
            // Migration only starts when Gson exists. It gets this object as its listener, and
            // results come back through onDbResult.
            mGSon?.let {
                mPresetMigrator!!.migratePresetDB(this, it)
            }
        } else {
            Log.i(TAG, "${mPresetMigrator!!.getDbFileName("3.0.1")} Found.")
            // For an existing file, the map is loaded only to log its size and nothing from it is
            // kept.
            val presetObjMap = loadPresets("3.0.1")
            Log.i(TAG, "Loaded ${presetObjMap.size} Presets")
        }
    }

    /**
     * Returns an empty map when the file is missing, and the shared empty mUnreadablePresets when
     * it can't be read or parsed; callers must not save over the file in that case.
     */
    private fun loadPresets(presetVerFile: String): MutableMap<String, Preset> {
        // The assignment inside safeEqCall replaces this only when parsing succeeds, so any parse
        // exception leaves the sentinel as the result.
        var map: MutableMap<String, Preset> = mUnreadablePresets
        try {
            val presetDbFile = File(mPresetMigrator!!.getDbFileName(presetVerFile))
            Log.i(TAG, "loadPresets - Reading File: ${presetDbFile.name}")
            val gsonReader = Files.newBufferedReader(presetDbFile.toPath())
            // TypeToken keeps the full LinkedHashMap<String, Preset> type at runtime, so Gson
            // builds that map and keeps the file's entry order.
            val gSonType: Type = object : TypeToken<LinkedHashMap<String, Preset>>() {}.type

            // Convert json to Java Object map
            safeEqCall {
                map = gsonReader.use { mGSon!!.fromJson<MutableMap<String, Preset>>(it, gSonType) }
            }

        } catch (ioe: IOException) {
            // Any IOException other than a missing file keeps the sentinel.
            if (ioe is NoSuchFileException) map = LinkedHashMap()
            ioe.printStackTrace()
            Log.e(TAG, "loadPresets - IOException Loading Presets")
        }
        return map
    }

    private fun serializePresetMapToFile(presetMap: Map<String, Preset>) {
        // Gson was built with pretty printing, so the file holds indented JSON of the whole map.
        val jsonStr = mGSon!!.toJson(presetMap)
        val dbFileName: String? = mPresetMigrator?.getDbFileName("3.0.1")
        // Without a migrator there is no file name, and nothing is written.
        dbFileName?.let { fileName ->
            writeJsonFile(fileName, jsonStr)
        }
    }

    private fun safeEqCall(voidFunction: () -> Unit) {
        try {
            // Holds this object's lock while the block runs and turns any Exception into a log
            // entry, so a Gson parse error returns normally instead of propagating.
            synchronized(this) { voidFunction() }
        } catch (e: Exception) {
            Log.e(TAG, "Failed safe call to HW EQ controller: ${e.message}")
            e.printStackTrace()
        }
    }

    private fun writeJsonFile(fileName: String, jsonStr: String) {
        try {
            // FileWriter truncates the file, and a write error is only logged, so callers can't
            // tell that a save failed.
            BufferedWriter(FileWriter(fileName)).use { writer -> writer.write(jsonStr) }
        } catch (e: IOException) {
            Log.e(TAG, "writeJsonFile - IOException Saving Presets: ${e.message}")
            e.printStackTrace()
        }
    }

    init {
        // Init runs after the field initializers, so the sentinel already exists. Gson and the
        // migrator must both be set before initPresetDb, which takes the file name from the
        // migrator and parses or migrates with Gson.
        mGSon = GsonBuilder().setPrettyPrinting().create()
        mPresetMigrator = PresetMigratorImpl(presetFileLoc)
        initPresetDb()
    }
}
