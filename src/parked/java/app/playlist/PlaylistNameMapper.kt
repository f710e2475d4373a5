/*
 * Function object whose behaviour is fixed by a kind code. Some kinds return constants, one checks
 * for the playlist name tag, and one reports night mode. The remaining kinds pass the argument to
 * helper calls.
 */
package app.playlist

import android.content.res.Configuration
import android.content.res.Resources
import kotlin.text.StringsKt
import kotlin.time.InstantKt

class PlaylistNameMapper(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Each kind casts its argument to a specific type, so a mismatched argument throws
        // ClassCastException. Kinds 0, 3, 4 and 5 ignore the argument.
        return when (kind) {
            0 -> "?"
            1 -> (p1 as String).startsWith("#PLAYLIST_NAME:")
            2 -> StringsKt.S(p1 as String, "#PLAYLIST_NAME:")
            3 -> "?"
            4 -> false
            5 -> true
            6 -> {
                // This is true only when the masked uiMode bits equal UI_MODE_NIGHT_YES.
                val resources = p1 as Resources
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES
            }
            7 -> InstantKt.f(p1 as Char)
            8 -> InstantKt.e(p1 as Char)
            9 -> InstantKt.a(p1 as Char)
            10 -> InstantKt.d(p1 as Char)
            11 -> InstantKt.c(p1 as Char)
            else -> InstantKt.b(p1 as Char)
        }
    }
}
