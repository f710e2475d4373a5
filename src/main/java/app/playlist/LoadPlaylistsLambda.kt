/*
 * Turns each (playlist id, time) pair into a media metadata entry and a playlist grid AudioInfo by
 * parsing that playlist's M3U file on the IO dispatcher, then passes both lists to the callback.
 * The two lists stay index-aligned, with one entry per pair in input order.
 */
package app.playlist

import android.support.v4.media.MediaMetadataCompat

import com.galrera.listening.musiclibrary.model.playlist.PlaylistFetcherImpl
import com.galrera.listening.musiclibrary.model.playlist.parseM3UFile
import com.galrera.listening.musiclibrary.types.AudioInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPlaylistsLambda(private val callback: (List<MediaMetadataCompat>, List<AudioInfo>) -> Unit, private val pairs: List<Pair<String, Long>>, private val fetcher: PlaylistFetcherImpl) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            val metadata = mutableListOf<MediaMetadataCompat>()
            val info = mutableListOf<AudioInfo>()
            for ((id, time) in pairs) {
                val playlist = parseM3UFile(fetcher.getPlaylistFile(id))
                // A null parse result still yields entries, with no title, zero tracks and an
                // empty album id array.
                val name = playlist?.name
                val size = playlist?.size ?: 0
                val ids = playlist?.albumIds ?: longArrayOf()
                // The time is stored twice, as a string under the date key and as a long under the
                // custom key.
                val builder = MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, name)
                    .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, size.toLong())
                    .putLong("type", 1L)
                    .putString(MediaMetadataCompat.METADATA_KEY_DATE, time.toString())
                    .putLong("date_custom", time)
                metadata.add(builder.build())
                info.add(
                    AudioInfo
                        .AudioInfoBuilder()
                        .setId(id)
                        .setCount(size)
                        .setAlbumIds(ids)
                        .createPlaylistGrid()
                )
            }
            metadata to info
        }
        // This runs after withContext returns, so the callback is invoked on the caller's context
        // rather than on IO.
        callback(result.first, result.second)
    }
}
