/*
 * Loads playlists kept as .m3u files in the app's files directory, and the tracks each one lists,
 * by resolving track paths against MediaStore. Every public fetch launches a coroutine on the main
 * dispatcher and does file and database work on the IO dispatcher. It then hands results back on
 * main through a callback: either the listener stored by setListener or one passed in with the
 * call. fetchPlaylistsFromStorage builds two index-aligned lists, playlist metadata and grid info,
 * which search and the recent lookups filter by shared index. Recent lists come from
 * playlistRecentInfo and are matched to stored playlists by id.
 */
package com.galrera.listening.musiclibrary.model.playlist

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.media.MediaMetadataCompat
import com.galrera.listening.musiclibrary.model.MediaManager
import com.galrera.listening.musiclibrary.model.data.tracks.TracksMetadataHelper
import com.galrera.listening.musiclibrary.types.AudioInfo
import java.io.File
import java.io.FileFilter
import kotlin.coroutines.CoroutineContext
import kotlin.io.use
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.bjoernpetersen.m3u.M3uParser

/**
 * @Description: fetch playlist
 */
class PlaylistFetcherImpl(private val context: Context) : PlaylistFetcher, CoroutineScope {

    // notified with the fetched playlist tracks
    private var listener: PlaylistFetcher.Listener? = null

    /**
     * Supplies the recently added and recently played id lists that the two recent fetches read.
     */
    internal val playlistRecentInfo: PlaylistRecentInfo = PlaylistRecentInfoImpl(context)



    // for coroutine scope
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + Job()

    /**
     * Results go to the listener set by setListener; if none is set when loading finishes, they
     * are dropped. mediaId is passed through unchanged to the callback.
     */
    override fun fetchPlaylistTracks(playlistId: String, mediaId: String) {
        launch {
            val songs = withContext(Dispatchers.IO) {
                fetchTracks(playlistId)
            }
            listener?.onPlaylistTracksFetched(playlistId, songs, mediaId)
        }
    }

    /**
     * Unlike fetchPlaylistTracks, this reports to the listener given in the call. It passes the
     * ordered tracks plus queue data built from them by TracksMetadataHelper.
     */
    override fun fetchPlaylistTracksForQueue(playlistId: String, listener: MediaManager.QueueListener) {
        launch {
            val songs = withContext(Dispatchers.IO) { fetchTracks(playlistId) }
            listener.onQueueDataLoaded(songs, TracksMetadataHelper.getQueueTracksData(songs))
        }
    }

    /**
     * Delivers every stored playlist to the stored listener, or nothing if none is set.
     */
    override fun fetchPlaylists() {
        launch {
            val (playlists, audioInfos) = withContext(Dispatchers.IO) { fetchPlaylistsFromStorage() }
            listener?.onPlaylistsFetched(playlists, audioInfos)
        }
    }

    /**
     * Reads the recent ids off the main thread, then resolves them to stored playlists through
     * fetchRecentPlaylistsInfo; the timestamps play no part in the result.
     */
    override fun fetchRecentAddedPlaylistsInfo(
        listener: PlaylistFetcher.RecentDataFetcherListener
    ) {
        launch {
            val recentPlaylists = withContext(Dispatchers.IO) {
                playlistRecentInfo.getRecentlyAddedPlaylistsWithTime()
            }
            fetchRecentPlaylistsInfo(recentPlaylists) { playlists, audioInfos ->
                listener.onRecentAddedPlaylistInfoFetched(playlists, audioInfos)
            }
        }
    }

    /**
     * Follows the same path as the added variant but reads the played list.
     */
    override fun fetchRecentPlayedPlaylistsInfo(
        listener: PlaylistFetcher.RecentDataFetcherListener
    ) {
        launch {
            val recentPlaylists = withContext(Dispatchers.IO) {
                playlistRecentInfo.getRecentlyPlayedPlaylistsWithTime()
            }
            fetchRecentPlaylistsInfo(recentPlaylists) { playlists, audioInfos ->
                listener.onRecentPlayedPlaylistInfoFetched(playlists, audioInfos)
            }
        }
    }

    override fun searchPlaylist(
        searchKeyWord: String,
        playlistSearchListener: PlaylistFetcher.PlaylistSearchListener
    ) {
        launch {
            val (playlists, audioInfos) = withContext(Dispatchers.IO) { fetchPlaylistsFromStorage() }
            // Filters indices rather than values so playlists and audioInfos stay paired. Matching
            // is a case-insensitive substring test on the title, so "roc" matches "Rock Mix". An
            // empty keyword matches every playlist that has a title, and a playlist with no title
            // never matches.
            val result = playlists.indices.filter {
                playlists[it].getString(MediaMetadataCompat.METADATA_KEY_TITLE)
                    ?.contains(searchKeyWord, ignoreCase = true) == true
            }
            playlistSearchListener.onPlaylistSearchResultsFetched(result.map { playlists[it] }, result.map { audioInfos[it] })
        }

    }

    override fun setListener(playlistManagerListener: PlaylistFetcher.Listener) {
        this.listener = playlistManagerListener
    }

    /**
     * @Description: loads the tracks of a playlist in the order of its m3u file
     * @param  playlistId : is the playlistId
     */
    internal fun fetchTracks(playlistId: String): List<MediaMetadataCompat> {

        val playlistFile = getPlaylistFile(playlistId)
        // return empty list immediately if file doesn't exist
        if (!playlistFile.exists()) return emptyList()

        // Collects rows from all chunk queries in MediaStore's order, not the playlist's; the
        // reordering after the loop restores file order.
        var songs = mutableListOf<MediaMetadataCompat>()
        val path = playlistFile.toPath()
        // Locations are kept as strings in file order and must equal MediaStore DATA values
        // exactly to match. Each chunk of at most 999 paths becomes one query with one bound ? per
        // path, which stays within SQLite's long-standing default of 999 bound parameters. For
        // example, 2,500 paths run as queries of 999, 999 and 502.
        val trackPathList: List<String> =
            M3uParser.parse(path).map { it.location.toString() }.toList()


        //get all music in this playlist
        trackPathList.chunked(999).forEach { chunk ->
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.YEAR,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Albums.ALBUM_ID,
                MediaStore.Audio.Media.ARTIST_ID
            ),
            "${MediaStore.Audio.Media.DATA} IN (${chunk.joinToString(",") { "?" }})",
            chunk.toTypedArray(),
            null
        )?.use {
            //parse these query results
            if (it.moveToFirst()) {
                // Column indices are resolved once per cursor, in the order the reads below use
                // them; getColumnIndexOrThrow fails the whole load if a column is absent.
                val musicInfoColumns = arrayOf(
                    it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID),
                    it.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE),
                    it.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST),
                    it.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM),
                    it.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION),
                    it.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR),
                    it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA),
                    it.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID),
                    it.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID)
                )
                do {
                    val musicId = it.getLong(musicInfoColumns[0])
                    val musicTitle = it.getString(musicInfoColumns[1])
                    val musicArtist = it.getString(musicInfoColumns[2])
                    val musicAlbum = it.getString(musicInfoColumns[3])
                    val musicDuration = it.getLong(musicInfoColumns[4])
                    val musicYear = it.getInt(musicInfoColumns[5])
                    val musicPath = it.getString(musicInfoColumns[6])
                    val musicAlbumId = it.getLong(musicInfoColumns[7])
                    val musicArtistId = it.getLong(musicInfoColumns[8])
                    // The album id is appended to the albumart content URI, so album 42 ends in
                    // /albumart/42.
                    val albumArtContentUri: Uri = Uri.withAppendedPath(
                        Uri.parse("content://media/external/audio/albumart"),
                        musicAlbumId.toString()
                    )
                    // The playable URI is the external audio content URI with the track id
                    // appended.
                    val musicMediaUri = Uri.withAppendedPath(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        musicId.toString()
                    ).toString()


                    // The media id joins the playlist and track ids: playlist "mix" with track 7
                    // gives "_PLAYLIST_/mix|7". file_path is stored so rows can be matched back to
                    // m3u entries.
                    val song =
                        MediaMetadataCompat.Builder().
                            putString(
                                MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                                "_PLAYLIST_/$playlistId|$musicId"
                            ).
                            putString(MediaMetadataCompat.METADATA_KEY_TITLE, musicTitle).
                            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, musicArtist).
                            putString(MediaMetadataCompat.METADATA_KEY_ALBUM, musicAlbum).
                            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, musicDuration).
                            putLong(MediaMetadataCompat.METADATA_KEY_YEAR, musicYear.toLong()).
                            putString(

                                MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                                musicMediaUri
                            ).
                            putString(
                                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                                albumArtContentUri.toString()
                            ).
                            putLong("artist_id", musicArtistId).
                            putString("file_path", musicPath)
                            .build()


                    songs.add(
                        song
                    )
                } while (it.moveToNext())
            }
        }
        }

        //based on m3u file

        // 创建一个映射，用于维护每个路径与其歌曲之间的关系
        val pathToOrder: MutableMap<String, MediaMetadataCompat> = mutableMapOf()
        // Keys each song by file path; if two rows share a path, the later one wins.
        songs.forEachIndexed { _, w ->
            pathToOrder[w.getString("file_path")] = w
        }

        // 从映射中取出每首歌，根据顺序重新构建新的列表
        val orderedList = mutableListOf<MediaMetadataCompat>()
        // play_order starts at 1 and advances only for paths found in MediaStore, so it has no
        // gaps. For entries a, b, c where b is unknown, a gets 1 and c gets 2. A path listed twice
        // appears twice, each copy with its own order.
        var index = 1L
        trackPathList.forEach { path ->
            pathToOrder[path]?.also { orderedList.add(MediaMetadataCompat.Builder(it).putLong(
                "play_order", index).build()) ;index=index+1   }
        }
        return orderedList
    }

    /**
     * Reads every m3u playlist in the app's files directory and returns
     * the playlists' metadata together with their grid info.
     */
    internal fun fetchPlaylistsFromStorage(): Pair<List<MediaMetadataCompat>, List<AudioInfo>> {
        // A missing files directory, or a listing that returns null on I/O error, yields two empty
        // lists.
        val filesDir = context.filesDir
        if (!filesDir.exists()) return Pair(ArrayList(), ArrayList())

        val playlists = ArrayList<MediaMetadataCompat>()
        val audioInfos = ArrayList<AudioInfo>()
        val files = filesDir.listFiles(FileFilter { it.extension == "m3u" })
            ?: return Pair(ArrayList(), ArrayList())

        // Files come in listFiles order, which has no guaranteed sort, so playlist order is not
        // fixed.
        for (file in files) {
            // When parseM3UFile returns null, the playlist still appears, with a null title, 0
            // tracks and no album ids.
            val metadata = parseM3UFile(file)
            val name = metadata?.name
            val size = metadata?.size ?: 0
            val albumIds = metadata?.albumIds ?: LongArray(0)
            // Both times come from lastModified, so date_custom and date_modified always hold the
            // same value.
            val createdTime = file.lastModified()
            val modifiedTime = file.lastModified()
            // The id is the file name without .m3u, which getPlaylistFile maps back to this same
            // file.
            val playlistId = file.nameWithoutExtension

            val playlist = MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, playlistId)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, name)
                .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, size.toLong())
                .putString(MediaMetadataCompat.METADATA_KEY_DATE, createdTime.toString())
                .putLong("date_modified", modifiedTime)
                .putLong("date_custom", createdTime)
                .putLong("type", 1L)
                .build()
            playlists.add(playlist)

            // The grid info carries the same id and count, and its position matches the playlist's
            // position in the other list.
            val audioInfo = AudioInfo.AudioInfoBuilder()
                .setId(playlistId)
                .setCount(size)
                .setAlbumIds(albumIds)
                .createPlaylistGrid()
            audioInfos.add(audioInfo)
        }
        return Pair(playlists, audioInfos)
    }

    /**
     * Loads the stored playlists and hands those in [recentPlaylists] to [onFetched].
     */
    private fun fetchRecentPlaylistsInfo(
        recentPlaylists: List<Pair<String, Long>>,
        onFetched: (List<MediaMetadataCompat>, List<AudioInfo>) -> Unit
    ) {
        // Launches a second coroutine and reloads all stored playlists on every call. The result
        // keeps storage order, not recency order, and recent ids with no matching .m3u file are
        // dropped.
        launch {
            val (playlists, audioInfos) = withContext(Dispatchers.IO) { fetchPlaylistsFromStorage() }
            val recentIds = recentPlaylists.map { it.first }
            val indices = playlists.indices.filter {
                playlists[it].getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) in recentIds
            }
            onFetched(indices.map { playlists[it] }, indices.map { audioInfos[it] })
        }
    }

    internal fun getPlaylistFile(playlistId: String): File =
        File(context.filesDir, "$playlistId.m3u")


}
