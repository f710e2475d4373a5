/*
 * Stores playlists as M3U files in the app's private files directory, one file per numeric id, and
 * implements the PlaylistCRUD operations on them. Construction first imports any not-yet-imported
 * M3U files from the public Music folder. If a file yields no paths, the import falls back to a
 * MediaStore playlist of the same name. Track edits all take one path: read the entries and the
 * name line from the file, edit the list, then rewrite the whole file through writePlaylistFile,
 * which also recomputes the size and album-id lines. Rename changes only the name line. Results go
 * to the optional listener after the write, and creates, imports and deletes also update the
 * recent-playlist records.
 */
package com.galrera.listening.musiclibrary.model.playlist

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import com.galrera.listening.musiclibrary.model.playlist.PlaylistConstants.ALBUM_ID_DELIMITER
import com.galrera.listening.musiclibrary.model.playlist.PlaylistConstants.EXTINF_PREFIX
import com.galrera.listening.musiclibrary.model.playlist.PlaylistConstants.EXTM3U_HEADER
import com.galrera.listening.musiclibrary.model.playlist.PlaylistConstants.IMPORTED_SUFFIX
import com.galrera.listening.musiclibrary.model.playlist.PlaylistConstants.M3U_EXTENSION
import com.galrera.listening.musiclibrary.model.playlist.PlaylistConstants.M3U_LINE_COMMENT
import com.galrera.listening.musiclibrary.model.playlist.PlaylistConstants.PLAYLIST_ALBUM_ID
import com.galrera.listening.musiclibrary.model.playlist.PlaylistConstants.PLAYLIST_MARKER
import com.galrera.listening.musiclibrary.model.playlist.PlaylistConstants.PLAYLIST_SIZE

import java.io.File
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicInteger
import kotlin.io.nameWithoutExtension
import kotlin.io.path.exists
import kotlin.random.Random
import kotlin.streams.asSequence

import net.bjoernpetersen.m3u.model.M3uEntry
import net.bjoernpetersen.m3u.model.MediaLocation

/**
 * Constructing an instance runs the Music-folder import below on the calling thread, with all of
 * its file and MediaStore I/O.
 */
class PlaylistCRUDImpl(private val context: Context) : PlaylistCRUD {
    private val random = Random
    /**
     * Shared by every generatePlaylistId call on this instance; it counts up to 1000 and is then
     * reset to 0.
     */
    private val idCounter = AtomicInteger(0)
    /**
     * Stays null until setListener is called; every callback uses ?. so operations still run,
     * unreported, without a listener.
     */
    private var listener: PlaylistCRUD.Listener? = null
    /**
     * Receives playlist ids as text: created and imported playlists are saved as recently added,
     * and a delete removes the id from both recent lists.
     */
    private val recentInfo = PlaylistRecentInfoImpl(context)
    init {
        val musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        // M3U files in the music folder that were not imported yet
        val m3uFiles = musicDir?.listFiles { file ->
            file.isFile && file.extension.equals(M3U_EXTENSION, ignoreCase = true) && !file.name.endsWith(IMPORTED_SUFFIX)
        }
        // A null Music directory and a null listFiles result (path not a directory or an I/O
        // error) both arrive here as null and skip the import.
        if (!m3uFiles.isNullOrEmpty()) {
            val baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath

            // Each file is handled on its own: parse it, optionally fall back to MediaStore, write
            // a new private playlist if any path was found, then rename the source so the filter
            // above skips it next time.
            m3uFiles.forEach { file ->
                val pathList = mutableListOf<M3uEntry>()
                val parsedName = file.nameWithoutExtension

                // Lines starting with "#" (including EXTINF) are skipped. Every other non-blank
                // line is a path, a relative one resolved against the Music folder; canonicalPath folds "."
                // and "..".
                file.useLines { lines ->
                    for (line in lines) {
                        if (line.isNotBlank() && !line.startsWith(M3U_LINE_COMMENT)) {
                            val canonicalFull = try {
                                // Example: with the Music folder at /sd/Music, the line
                                // ../Other/a.mp3 becomes /sd/Other/a.mp3, and an absolute line is
                                // kept but still canonicalised.
                                File(line).let { if (it.isAbsolute) it else File(baseDir, line) }.canonicalPath

                            } catch (e: Exception) {
                                // canonicalPath can throw an IOException; the line is logged and
                                // dropped instead of aborting the whole file.
                                Log.e("PlaylistCRUD", "Failed to resolve path: $line", e)
                                null
                            }

                            if (canonicalFull != null) {
                                val loc = MediaLocation(canonicalFull)
                                pathList.add(M3uEntry(loc))
                            }
                        }
                    }
                }

                // A file with no usable path lines falls back to a MediaStore playlist whose NAME
                // equals the file's base name, taking its members' DATA paths in the order the
                // cursor returns them.
                if (pathList.isEmpty()) {
                    val playlistName = parsedName
                    val playlistId = context.contentResolver.query(
                        MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Audio.Playlists._ID),
                        "${MediaStore.Audio.Playlists.NAME} = ?",
                        arrayOf(playlistName),
                        null
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            // Only the first matching playlist is used when several share the
                            // name; no match or a null cursor gives null, and the fallback adds
                            // nothing.
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists._ID))
                        } else null
                    }

                    if (playlistId != null) {
                        val uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId)
                        context.contentResolver.query(
                            uri,
                            arrayOf(
                                MediaStore.Audio.Playlists.Members.AUDIO_ID,
                                MediaStore.Audio.Playlists.Members.DATA
                            ),
                            null, null, null
                        )?.use { cursor ->
                            val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.Members.DATA)
                            while (cursor.moveToNext()) {
                                val path = cursor.getString(dataIndex)
                                pathList.add(M3uEntry(MediaLocation(path)))
                            }
                        }
                    }
                }

                // A file that produces no paths from either source creates no playlist, but it is
                // still renamed below.
                if (pathList.isNotEmpty()) {
                    val listId = generatePlaylistId()
                    val listName = parsedName
                    writePlaylistFile(listId, listName, pathList)
                    // The new id is recorded through recentInfo the same way createPlaylist
                    // records a new playlist.
                    recentInfo.saveRecentlyAddedPlaylist(listId.toString())
                }
                val originalFile = file
                // Example: Road.m3u becomes Road_imported.m3u; the new name ends with
                // IMPORTED_SUFFIX, so the filter at the top excludes it on later scans.
                val newFile = File(originalFile.parentFile, "$parsedName$IMPORTED_SUFFIX")
                // If the rename fails, the source keeps its old name and is imported again, under
                // a new id, the next time this class is constructed.
                if (originalFile.exists() && !originalFile.renameTo(newFile)) {
                    Log.w("PlaylistCRUD", "Failed to rename M3U file: ${originalFile.path}")
                }
            }
        }
    }

    /**
     * id = (seconds % 10000) * 1000 + counter * 10 + one random digit. Example: seconds ending
     * 4321, counter 7, digit 5 gives 4321075. An id whose file already exists is skipped and
     * another is generated.
     */
    private fun generatePlaylistId(): Long {
        // Last four digits of the Unix time in seconds, 0..9999.
        val timePart = ((System.currentTimeMillis() / 1000) % 10000)
        // getAndIncrement returns the value before the increment, and the reset below keeps the
        // stored counter at or below 1000, so counterPart stays within 0..998 (999 % 999 is 0).
        val counterPart = (idCounter.getAndIncrement() % 999)
        if (idCounter.get() > 999) {
            idCounter.set(0)
        }
        // nextInt(100) is 0..99, so the remainder is its last digit, 0..9.
        val randomSuffix = random.nextInt(100) % 10

        val id = timePart * 1000 + counterPart * 10 + randomSuffix
        // Retries by recursion until no file named <id>.m3u exists in filesDir.
        return if (getPlaylistFile(id).exists()) generatePlaylistId() else id
    }

    override fun addTracksToPlaylist(playlistId: Long, trackIds: List<Long>) {
        val pathList = mutableListOf<String>()
        val contentResolver = context.contentResolver
        val pathMap = mutableMapOf<Long, String>()
        // Duplicates are collapsed only for the query; the loop over trackIds below adds a
        // repeated id once per occurrence.
        val uniqueIDs = trackIds.toSet()

        if (uniqueIDs.isNotEmpty()) {
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA)

            // One bind placeholder per unique id, at most 999 per query (SQLite's variable limit).
            // Example: 3 ids gives "_id IN (?,?,?)".
            uniqueIDs.chunked(999).forEach { chunk ->
                val selection = "${MediaStore.Audio.Media._ID} IN (${chunk.joinToString(",") { "?" }})"
                val selectionArgs = chunk.map { it.toString() }.toTypedArray()

                // Rows can come back in any order, so results go into pathMap keyed by id and are
                // put in the caller's order afterwards.
                contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
                    val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                    val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                    while (cursor.moveToNext()) {
                        pathMap[cursor.getLong(idIndex)] = cursor.getString(dataIndex)
                    }
                }
            }

            // Ids that matched no MediaStore row are dropped. Example: trackIds [5, 9, 5] with 9
            // unknown gives paths [p5, p5].
            for (id in trackIds) {
                pathMap[id]?.let { pathList.add(it) }
            }
        }

        // A missing playlist file reads as an empty list, and its name falls back to an empty
        // string, so adding to an unknown id creates a new file with an empty name line.
        val existingEntries = readPlaylistEntries(playlistId).toMutableList()
        val newEntries = pathList.map { M3uEntry(MediaLocation(it)) }

        existingEntries.addAll(newEntries)
        val myPlaylistID = playlistId.let { it.toString() }
        val playlistName = readPlaylistName(playlistId) ?: ""
        writePlaylistFile(playlistId, playlistName, existingEntries)
        // Called even when no path was found; the first argument is the playlist id as text, and
        // the list holds only the newly added paths.
        listener?.onTracksAdded(myPlaylistID, pathList)
    }

        /**
         * Returns the ALBUM_ID of the first MediaStore audio row whose DATA equals the given path
         * exactly, or null when nothing matches or no cursor is returned; the return inside use
         * still closes the cursor.
         */
        private fun findAlbumId(filePath: String): Long? {
            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Audio.Media.ALBUM_ID),
                "${MediaStore.Audio.Media.DATA} = ?",
                arrayOf(filePath),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    return cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))
                }
            }
            return null
        }


    /**
     * Every playlist is the file <id>.m3u in the app's private files directory, and the other
     * methods treat the file's existence as the playlist existing.
     */
    private fun getPlaylistFile(playlistId: Long): File {
        return File(context.filesDir, "$playlistId.$M3U_EXTENSION")
    }

    override fun changePlayOrderInThePlaylist(playlistId: Long, fromIndex: Int, toIndex: Int) {
        val playlistFile = getPlaylistFile(playlistId)
        // An unknown playlist returns without calling the listener.
        if (!playlistFile.exists()) return

        val entries = readPlaylistEntries(playlistId).toMutableList()

        // Validate indices
        if (fromIndex !in entries.indices || toIndex !in entries.indices) {
            // Both indices are checked against the size before removal.
            Log.e("PlaylistCRUD", "Error: Provided indices are out of bounds")
            return
        }

        // Move the entry to its new position
        val movedEntry = entries.removeAt(fromIndex)
        // Because removeAt shortens the list by one, adding at the old last index appends.
        // Example: [A,B,C,D] moved from 0 to 2 becomes [B,C,D] after removeAt, then [B,C,A,D].
        entries.add(toIndex, movedEntry)
        val myplaylistName = readPlaylistName(playlistId) ?: ""
        writePlaylistFile(playlistId, myplaylistName, entries)
        listener?.onPlayOrderChanged(playlistId, fromIndex, toIndex)
    }
    override fun createPlaylist(playlistName: String) {
        // An empty name is ignored with no callback, but a blank name such as a single space is
        // accepted.
        if (playlistName.isEmpty()) return

        val playlistId = generatePlaylistId()
        val initialEntries = emptyList<M3uEntry>()
        // The new file holds only the header lines: size 0 and an empty album-id list.
        writePlaylistFile(playlistId, playlistName, initialEntries)
        listener?.onPlaylistCreated(playlistId)
        recentInfo.saveRecentlyAddedPlaylist(playlistId.toString())
   }

    /**
     * Replaces the whole file on every call, because newBufferedWriter truncates an existing file,
     * so the size and album-id lines always describe exactly the entries written here.
     */
    private fun writePlaylistFile(playlistId: Long, playlistName: String, entries: List<M3uEntry>) {
        val playlistFile = getPlaylistFile(playlistId)
        val path = playlistFile.toPath()

        Files.newBufferedWriter(path).use { writer ->
            writer.write(EXTM3U_HEADER)
            // readPlaylistName and renamePlaylist locate this line by PLAYLIST_MARKER.
            writer.write("$PLAYLIST_MARKER$playlistName\n")

            // 2. PLAYLIST_SIZE
            writer.write("$PLAYLIST_SIZE${entries.size}\n")

            // 3. Calculate and Write PLAYLIST_ALBUM_ID
            val albumIdList = mutableListOf<Long>()
            if (entries.isNotEmpty()) {
                // Samples up to three entries for album ids: first, middle and last, skipping
                // repeats of the same index. Example: 5 entries check indices 0, 2 and 4, 2
                // entries check 0 and 1, and 1 entry checks only 0. Paths with no MediaStore match
                // add nothing, so the list may be shorter or empty.
                val middleIndex = entries.size / 2
                val lastIndex = entries.size - 1

                findAlbumId(entries[0].location.toString())?.let { albumIdList.add(it) }
                if (middleIndex != 0) findAlbumId(entries[middleIndex].location.toString())?.let { albumIdList.add(it) }
                if (lastIndex != 0 && lastIndex != middleIndex) findAlbumId(entries[lastIndex].location.toString())?.let { albumIdList.add(it) }
            }
            // Ids are joined with ALBUM_ID_DELIMITER, for example 12,40,7; when none are found,
            // the line ends right after the prefix.
            writer.write("$PLAYLIST_ALBUM_ID${albumIdList.joinToString(ALBUM_ID_DELIMITER)}\n")

            // 4. Write Tracks
            entries.forEach { entry ->
                val duration = entry.duration?.seconds ?: -1
                val title = entry.title ?: ""
                // An entry with no duration is written as -1 and one with no title as an empty
                // title, giving #EXTINF:-1, followed by the location line.
                writer.write("$EXTINF_PREFIX$duration,$title\n")
                writer.write(entry.location.toString() + "\n")
            }
        }
    }

    /**
     * Rebuilds entries from the line after each EXTINF line. The duration and title on the EXTINF
     * line are not parsed, and an EXTINF line at the very end of the file is ignored. A missing
     * file gives an empty list.
     */
    private fun readPlaylistEntries(playlistId: Long): MutableList<M3uEntry> {
        val path = getPlaylistFile(playlistId).toPath()
        val entries = mutableListOf<M3uEntry>()
        if (path.exists()) {
            val lines = Files.readAllLines(path)
            for (i in lines.indices) {
                val line = lines[i]
                if (line.startsWith(EXTINF_PREFIX)) {
                    val uriLine = lines.getOrNull(i + 1)
                    if (uriLine != null) {
                        entries.add(M3uEntry(MediaLocation(uriLine)))
                    }
                }
            }
        }
        return entries
    }

    /**
     * Returns the text after the first PLAYLIST_MARKER line, or null when the file is missing or
     * has no such line; callers substitute an empty name.
     */
    private fun readPlaylistName(playlistId: Long): String? {
        val path = getPlaylistFile(playlistId).toPath()
        if (!path.exists()) return null
        // Files.lines reads lazily, so the scan stops at the first match, and use closes the
        // stream.
        return Files.lines(path).use { stream ->
            stream.asSequence()
                .filter { it.startsWith(PLAYLIST_MARKER) }
                .map { it.removePrefix(PLAYLIST_MARKER) }
                .firstOrNull()
        }
    }

    override fun deletePlaylist(playlistId: Long) {
        val playlistFile = getPlaylistFile(playlistId)
        if (playlistFile.exists()) {
            playlistFile.delete()
        }
        // The recent entries are removed and the listener is notified even when no file existed,
        // and the listener receives the id as text in place of a name.
        recentInfo.removeRecentlyAddedPlaylist(playlistId.toString())
        recentInfo.removeRecentlyPlayedPlaylist(playlistId.toString())
        listener?.onPlaylistDeleted(playlistId.toString())
    }

    override fun fetchPlaylistCount() {
        // Counts every file in filesDir whose name ends with the extension, whatever its base
        // name; a null listing counts as 0.
        val count = context.filesDir.listFiles()?.count { it.isFile && it.name.endsWith(M3U_EXTENSION) } ?: 0
        listener?.onPlaylistCountFetched(count)
    }

    override fun removeTracksFromPlaylist(playlistId: Long, playOrderIds: Array<Long>) {
        val playlistFile = getPlaylistFile(playlistId)
        if (!playlistFile.exists()) return
        val entries = readPlaylistEntries(playlistId).toMutableList()
        // playOrderIds are 1-based positions. Removing from the highest index down keeps the
        // remaining indices valid: [2, 4] on five entries removes index 3, then 1. Out-of-range
        // positions are skipped. A repeated position is applied twice, so [2, 2] removes the
        // entries originally at indices 1 and 2.
        playOrderIds.map { it - 1 }.sortedDescending().forEach { index ->
            if (index in entries.indices) entries.removeAt(index.toInt())
        }
        val myName = readPlaylistName(playlistId) ?: ""
        writePlaylistFile(playlistId, myName , entries)
        listener?.onTracksRemoved()
    }

    override fun renamePlaylist(playlistId: Long, newName: String) {
        val path = getPlaylistFile(playlistId).toPath()
        if (!Files.exists(path)) return
        val lines = Files.readAllLines(path).toMutableList()
        for (i in lines.indices) {
            // Only the first PLAYLIST_MARKER line is replaced, and the size, album-id and track
            // lines stay as they are; a file without a marker line is written back unchanged, but
            // the listener is still told of the rename.
            if (lines[i].startsWith(PLAYLIST_MARKER)) {
                lines[i] = "$PLAYLIST_MARKER$newName"
                break
            }
        }
        // Files.write ends each line with the platform line separator and replaces the file's
        // previous content.
        Files.write(path, lines)
        listener?.onPlaylistRenamed(playlistId, newName)
    }


    /**
     * Replaces any earlier listener, so only one is ever notified.
     */
    override fun setListener(playlistLoaderListener: PlaylistCRUD.Listener) {
        this.listener = playlistLoaderListener
    }

}
