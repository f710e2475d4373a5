/*
 * Keeps the sound files listed in categories.json copied into app storage and turns them into
 * MediaMetadataCompat items. At construction it parses the JSON from assets. It compares the JSON
 * version with the one saved in SharedPreferences, and when the saved one is empty or older it
 * clears the sound_machine folder in filesDir and copies every listed track there before saving
 * the new version. fetchSMSounds later reads each copied file with MediaMetadataRetriever, adds
 * translated titles and descriptions, caches each item by file path and passes the list to the
 * listener. A listener must be set first, or the fetched list is dropped.
 */
package com.galrera.listening.musiclibrary.soundmachine.model

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.galrera.listening.ResourceIds
import com.galrera.listening.musiclibrary.model.MediaManager
import com.galrera.listening.musiclibrary.soundmachine.SMConstants

import java.io.File
import java.io.IOException
import java.io.InputStreamReader

class SMManagerImpl(private val context: Context) : SMManager {
    /**
     * Stays null until setListener is called; fetchSMSounds still builds the list but hands it to
     * no one.
     */
    private var listener: SMManager.Listener? = null
    /**
     * Keyed by the absolute file path. An item is built once for the life of this instance, and
     * later fetches reuse it without reopening the file.
     */
    private val compatCache = mutableMapOf<String, MediaMetadataCompat>()
    /**
     * Declared above the init block so it is already parsed when syncAssets runs; property
     * initializers and init blocks run in declaration order. A missing asset throws out of the
     * constructor.
     */
    private val metadata = InputStreamReader(context.assets.open(SMConstants.JSON_ASSET_PATH))
        .use { Gson().fromJson(it.readText(), JsonMetadata::class.java) }

    init {
        val prefs = context.getSharedPreferences(SMConstants.PREFS_NAME, Context.MODE_PRIVATE)
        syncAssets(prefs)
    }

    private fun syncAssets(prefs: SharedPreferences) {
        try {
            val currentVersion = prefs.getString(SMConstants.PREF_VERSION_KEY, "") ?: ""
            // Example: saved "1.2" and asset "1.10" give parts [1,2] and [1,10]; 10 > 2, so the
            // files are copied again.
            val needsCopy = currentVersion.isEmpty() || isVersionNewer(metadata.version, currentVersion)
            if (!needsCopy) return
            // Removes the files already in the folder, so tracks dropped from the JSON do not stay
            // on disk; takeIf skips this on a first run, when the folder does not exist yet.
            File(context.filesDir, SMConstants.SOUND_MACHINE_PATH).takeIf { it.exists() }?.listFiles()?.forEach { it.delete() }
            copySoundMachineAssets()
            // Runs only after every copy has finished.
            prefs.edit().putString(SMConstants.PREF_VERSION_KEY, metadata.version).apply()
        } catch (e: IOException) {
            // Only IOException is caught here; other exceptions leave the constructor.
            e.printStackTrace()
        }
    }

    // Compares version parts in order; with equal common parts the longer version is newer.
    private fun isVersionNewer(new: String, current: String): Boolean {
        // A part that is not a number counts as 0, so "1.a" compares equal to "1.0"; "2.0" against
        // "2" is newer because it has more parts.
        val newParts = new.split('.').map { it.toIntOrNull() ?: 0 }
        val currentParts = current.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until minOf(newParts.size, currentParts.size)) {
            if (newParts[i] > currentParts[i]) return true
            if (newParts[i] < currentParts[i]) return false
        }
        return newParts.size > currentParts.size
    }

    /**
     * Streams the asset in 1024-byte chunks. outputStream truncates an existing file, so a
     * repeated copy overwrites the old one.
     */
    private fun copyAsset(file: File, path: String) =
        context.assets.open(path).use { i ->
            file.outputStream().use { o ->
                val buffer = ByteArray(1024)
                while (true) {
                    val read = i.read(buffer)
                    // InputStream.read returns -1 at the end of the stream, which ends the loop.
                    if (read <= 0) break
                    o.write(buffer, 0, read)
                }
            }
        }

    // Copies the sounds that categories.json lists; a failed copy reaches syncAssets, which then
    // keeps the old version so that the next start copies again.
    private fun copySoundMachineAssets() =
        File(context.filesDir, SMConstants.SOUND_MACHINE_PATH).apply { mkdirs() }.let { dir ->
            metadata.categories.flatMap { it.tracks }.forEach {
                // The copy keeps the JSON fileName, which is the same name fetchSMSounds joins to
                // the folder when it looks the file up.
                copyAsset(
                    File(dir, it.fileName), "${SMConstants.TRACKS_ASSET_PATH}${it.fileName}"
                )
            }
        }

    /**
     * Builds the tracks in JSON order, category by category, and delivers them synchronously on
     * the calling thread.
     */
    override fun fetchSMSounds(soundMachineListener: MediaManager.SoundMachineListener) {
        val tracks = mutableListOf<MediaMetadataCompat>()
        metadata.categories.forEach { category ->
            category.tracks.forEach { track ->
                val fileName = track.fileName
                val categoryName = category.categoryName

                // Must match the folder and name that copySoundMachineAssets writes to.
                val filePath = File(File(context.filesDir, SMConstants.SOUND_MACHINE_PATH), fileName).absolutePath
                val item = compatCache.getOrPut(filePath) {
                    MediaMetadataRetriever().run {
                        // A missing or unreadable file is left out of the list.
                        try {
                            setDataSource(filePath)
                        } catch (e: RuntimeException) {
                            release()
                            // This jumps to the next track in the inner forEach before getOrPut
                            // stores anything, so a failed file is tried again on the next fetch.
                            return@forEach
                        }

                        // Title
                        extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)

                        // Duration
                        val duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()

                        // Album Art
                        val albumArtUri = embeddedPicture?.let { bytes ->
                            val artFile = File(context.cacheDir, System.currentTimeMillis().toString())
                            try {
                                artFile.writeBytes(bytes)
                                Uri.fromFile(artFile)
                            } catch (e: IOException) {
                                e.printStackTrace()
                                null
                            }
                        }

                        // Set the final Uri for this soundfile
                        val soundUri = Uri.fromFile(File(filePath))
                        // This name without its extension is used both for the media ID and for
                        // the match against the JSON entries.
                        val fileNameWithoutExtension = File(filePath).nameWithoutExtension

                        // Release resources
                        release()

                        // Fallback art, built from a drawable resource, for files with no embedded
                        // picture.
                        val defaultAlbumArt = Uri.parse("android.resource://${context.packageName}/${ResourceIds.drawable.ic_default_track}")

                        // Collect the tracks of all categories
                        val jsonCategories = mutableListOf<JsonTrack>()
                        // Gathers the tracks of every category, so the match below can find an
                        // entry from any category.
                        metadata.categories.forEach { jsonTrack ->
                            jsonCategories.addAll(jsonTrack.tracks)
                        }

                        // Get the track title and description from the JSON file
                        val matchedJsonTrack = jsonCategories.find { file ->
                            val jsonFileName = file.fileName.split('.').first()
                            // Compares the JSON fileName up to its first dot with the file name
                            // minus its extension; for "rain.mp3", both sides give "rain". The
                            // first matching entry wins.
                            jsonFileName == fileNameWithoutExtension
                        }

                        // Get the translated string for the track title and description
                        val translationHelper = SMTranslationHelper(context)
                        // Null when no JSON entry matches; the description falls back to an empty
                        // string instead.
                        val displayTitle = matchedJsonTrack?.title?.let { titleKey ->
                            translationHelper.getTranslatedString(titleKey)
                        }
                        val displayDescription = matchedJsonTrack?.description?.let { descriptionKey ->
                            translationHelper.getTranslatedString(descriptionKey)
                        } ?: ""

                        // Build the metadata and add to cache
                        MediaMetadataCompat.Builder()
                            .putString(
                                MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                                "${SMConstants.SM_MEDIA_ID}|$fileNameWithoutExtension"
                            )
                            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, displayTitle)
                            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, displayDescription)
                            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, " ")
                            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration ?: 0)
                            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, albumArtUri?.toString() ?: defaultAlbumArt.toString())
                            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, soundUri.toString())
                            .putString("file_path", filePath)
                            .putString("sm_category", categoryName)
                            .build()
                            .also { compatCache[filePath] = it }
                    }
                }

                if (item != null) {
                    tracks.add(item)
                }
            }
        }
        // Hands over the list even when some or all files were skipped, so it may be empty.
        listener?.onSMTracksFetched(soundMachineListener, tracks)
    }


    /**
     * Replaces any earlier listener; only the latest one receives results.
     */
    override fun setListener(smManager: SMManager.Listener) {
        listener = smManager
    }

    /**
     * Gson fills these fields by their SerializedName keys. The version string is what syncAssets
     * compares and saves.
     */
    data class JsonMetadata(
        @SerializedName("version") val version: String,
        @SerializedName("categories") val categories: List<JsonCategory>
    )

    /**
     * categoryName is stored as sm_category on each track; SMModelImpl groups items by an extra of
     * that key against SM_NOISE and SM_NATURE_SOUND.
     */
    data class JsonCategory(
        @SerializedName("categoryName") val categoryName: String,
        @SerializedName("tracks") val tracks: List<JsonTrack>
    )

    /**
     * title and description are keys passed to SMTranslationHelper, not display text; fileName is
     * both the asset name and the copied file name.
     */
    data class JsonTrack(
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String,
        @SerializedName("fileName") val fileName: String
    )
}
