/*
 * Reads a font from a styled attribute array, throwing NullPointerException when that index yields
 * no font.
 */
package app.dispatch

import android.content.res.TypedArray
import android.graphics.Typeface
import androidx.annotation.DoNotInline
import androidx.annotation.StyleableRes
import kotlin.jvm.JvmStatic

internal object TypefaceHelper {
    @JvmStatic
    @DoNotInline
    fun requireFont(ta: TypedArray, @StyleableRes index: Int): Typeface =
        ta.getFont(index)!!
}
