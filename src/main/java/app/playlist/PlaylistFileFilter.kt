package app.playlist

import java.io.File
import java.io.FileFilter

// Mode 0 accepts writable playlists that were not imported; any other mode accepts every .m3u file.
class PlaylistFileFilter(private val mode: Int) : FileFilter {
    override fun accept(file: File): Boolean {
        return when (mode) {
            0 -> {
                file.extension.equals("m3u", ignoreCase = true) && 
                file.canWrite() && 
                !file.name.endsWith("_imported.m3u")
            }
            else -> {
                file.extension.equals("m3u", ignoreCase = true)
            }
        }
    }
}
