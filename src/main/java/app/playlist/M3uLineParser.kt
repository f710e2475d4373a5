/*
 * Line callback that fills caller-owned holders for the playlist name, size and album ids from M3U
 * header tag lines.
 */
package app.playlist

import kotlin.jvm.internal.Ref

class M3uLineParser(
    private val nameRef: Ref.ObjectRef<String?>,
    private val sizeRef: Ref.ObjectRef<Int?>,
    private val albumIds: ArrayList<Long>
) : Function1<String, Unit> {
    override fun invoke(line: String) {
        // Only the first name and the first size are kept, while album id lines keep accumulating.
        if (line.startsWith("#PLAYLIST_NAME:") && nameRef.element == null) {
            nameRef.element = line.removePrefix("#PLAYLIST_NAME:")
        } else if (line.startsWith("#PLAYLIST_SIZE:") && sizeRef.element == null) {
            // A non-numeric size stores null, so a later size line can still set it.
            sizeRef.element = line.removePrefix("#PLAYLIST_SIZE:").toIntOrNull()
        } else if (line.startsWith("#PLAYLIST_ALBUM_ID:")) {
            // Entries that are not longs are dropped, so "3,x,5" adds 3 and 5.
            val ids = line.removePrefix("#PLAYLIST_ALBUM_ID:")?.split(",")?.mapNotNull { it.toLongOrNull() } ?: emptyList()
            albumIds.addAll(ids)
        }
        // Stop once every header field has been read
        if (nameRef.element != null && sizeRef.element != null && albumIds.isNotEmpty()) {
            return
        }
    }
}
