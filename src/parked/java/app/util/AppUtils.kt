/*
 * Gathers unrelated static helpers in the companion of an abstract class whose instance members
 * are all abstract. The byte helpers check UTF-8 continuation bytes and decode two-, three- and
 * four-byte sequences into chars. One family throws InvalidProtocolBufferException and a strict
 * family throws IllegalArgumentException. The document helpers query a content uri, close the
 * cursor through closeQuietly, and fall back to a default on any exception; isDocumentSupported
 * builds on queryString and queryLong. The icon helpers tint and configure a CheckableImageButton
 * from its TextInputLayout's state, and the rest cover serializer lookup, gzip writing, scale
 * types, handlers and progress splitting.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.WithHint
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import app.util.CommonUtils
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.common.CommonUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPOutputStream
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.findCachedSerializer
import kotlinx.serialization.findParametrizedCachedSerializer
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.internal.typeOrThrow
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import kotlinx.serialization.builtins.nullable

abstract class AppUtils() {
    companion object {
        @JvmStatic
        fun isInvalidTrailingByte(b: Byte): Boolean {
            return b > -65
        }

        @JvmStatic
        fun isInvalidContinuationByte(b: Byte): Boolean {
            return b > -65
        }

        @JvmStatic
        fun applyHintFromParent(connection: InputConnection?, outAttrs: EditorInfo, view: TextView) {
            if (connection != null && outAttrs.hintText == null) {
                var parent: ViewParent? = view.parent
                while (parent is View) {
                    if (parent is WithHint) {
                        outAttrs.hintText = parent.hint
                        return
                    }
                    parent = parent.parent
                }
            }
        }

        /**
         * Reads the first row of a one-column query as a long. A null cursor makes the !! throw a
         * NullPointerException, which the catch turns into defaultValue. An empty result or a null
         * cell also gives defaultValue, and the cursor is closed on every path.
         */
        @JvmStatic
        fun queryLong(
            context: Context,
            self: Uri,
            column: String?,
            defaultValue: Long
        ): Long {
            val resolver = context.contentResolver
            var cursor: Cursor? = null
            try {
                cursor = resolver.query(
                    self, arrayOf(
                        column
                    ), null, null, null
                )
                return if (cursor!!.moveToFirst() && !cursor.isNull(0)) {
                    cursor.getLong(0)
                } else {
                    defaultValue
                }
            } catch (e: Exception) {
                Log.w("DocumentFile", "Failed query: $e")
                return defaultValue
            } finally {
                closeQuietly(cursor)
            }
        }

        /**
         * Follows the same pattern as queryLong but returns null when the query fails, yields no
         * row or holds a null cell.
         */
        @JvmStatic
        fun queryString(context: Context, self: Uri, column: String?): String? {
            val resolver = context.contentResolver
            var cursor: Cursor? = null
            try {
                cursor = resolver.query(
                    self, arrayOf(
                        column
                    ), null, null, null
                )
                return if (cursor!!.moveToFirst() && !cursor.isNull(0)) {
                    cursor.getString(0)
                } else {
                    null
                }
            } catch (e: Exception) {
                Log.w("DocumentFile", "Failed query: $e")
                return null
            } finally {
                closeQuietly(cursor)
            }
        }

        /**
         * Tints only when the icon has a drawable and the list is stateful; otherwise the icon is
         * left untouched. The drawable is wrapped and mutated before tinting so the tint does not
         * spread to other drawables sharing its state.
         */
        @JvmStatic
        fun applyIconTint(
            textInputLayout: TextInputLayout,
            iconView: CheckableImageButton,
            iconColorStateList: ColorStateList?
        ) {
            val icon = iconView.drawable
            val color: Int
            if (iconView.getDrawable() != null && iconColorStateList != null && iconColorStateList.isStateful) {
                val currentStateArray = textInputLayout.drawableState
                val iconStateArray = iconView.drawableState
                // The layout's states come first, then the icon's, so a state on either side can
                // select the color. getColorForState falls back to the list's default color when
                // nothing matches.
                val newStateArray = IntArray(currentStateArray.size + iconStateArray.size)
                System.arraycopy(currentStateArray, 0, newStateArray, 0, currentStateArray.size)
                System.arraycopy(
                    iconStateArray,
                    0,
                    newStateArray,
                    currentStateArray.size,
                    iconStateArray.size
                )
                color =
                    iconColorStateList.getColorForState(newStateArray, iconColorStateList.defaultColor)
                val mutatedIcon = DrawableCompat.wrap(icon).mutate()
                DrawableCompat.setTintList(mutatedIcon, ColorStateList.valueOf(color))
                iconView.setImageDrawable(mutatedIcon)
            }
        }

        // Cached serializer first, then the module's contextual one.
        @JvmStatic
        fun findSerializer(
            module: SerializersModule,
            type: KType,
            failOnMissingTypeArgSerializer: Boolean
        ): KSerializer<out Any?>? {
            val klass = type.kclass()
            val isNullable: Boolean = type.isMarkedNullable
            // typeOrThrow rejects star projections, so only fully specified type arguments reach
            // the lookups.
            val typeArguments = type.arguments.map { it.typeOrThrow() }
            val cachedSerializer: KSerializer<Any?>? = if (typeArguments.isEmpty()) {
                findCachedSerializer(klass, isNullable)
            } else {
                // getOrNull turns a failed cached lookup into null, so the contextual path is
                // tried next.
                findParametrizedCachedSerializer(klass, typeArguments, isNullable).getOrNull()
            }
            if (cachedSerializer != null) {
                return cachedSerializer
            }
            val contextualSerializer: KSerializer<out Any?>? = if (typeArguments.isEmpty()) {
                module.getContextual(klass)
            } else {
                // Each type argument needs a serializer; when serializersForParameters returns
                // null, the whole lookup returns null without asking the module.
                val argSerializers = module.serializersForParameters(
                    typeArguments, failOnMissingTypeArgSerializer
                )
                    ?: return null
                // A serializer built for the class from the argument serializers is preferred over
                // one registered contextually in the module.
                klass.parametrizedSerializerOrNull(argSerializers) { typeArguments[0].classifier }
                    ?: module.getContextual(klass, argSerializers)
            }
            if (contextualSerializer != null) {
                @Suppress("UNCHECKED_CAST")
                val serializer = contextualSerializer as KSerializer<Any>
                // Contextual serializers are found without regard to nullability, so a nullable
                // type is wrapped here. Cached lookups already received isNullable.
                if (isNullable) {
                    return serializer.nullable
                }
                return serializer
            }
            return null
        }

        /**
         * An icon with only a long-click listener is focusable and long-clickable but neither
         * clickable nor pressable. An icon with neither listener is not focusable and is marked as
         * not important for accessibility.
         */
        @JvmStatic
        fun updateIconInteractivity(
            iconView: CheckableImageButton,
            iconOnLongClickListener: View.OnLongClickListener?
        ) {
            val hasClickListeners = ViewCompat.hasOnClickListeners(iconView)
            val shouldBeLongClickable = iconOnLongClickListener != null
            val iconFocusable = hasClickListeners || shouldBeLongClickable
            iconView.setFocusable(iconFocusable)
            iconView.setClickable(hasClickListeners)
            iconView.setPressable(hasClickListeners)
            iconView.setLongClickable(shouldBeLongClickable)
            ViewCompat.setImportantForAccessibility(iconView, if (iconFocusable) 1 else 2)
        }

        // Decodes a four-byte UTF-8 sequence into a surrogate pair.
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeFourByte(byte1: Byte, byte2: Byte, byte3: Byte, byte4: Byte, dest: CharArray, destOffset: Int) {
            // Rejects trailing bytes that are not continuation bytes. The shifted sum rejects any
            // lead and second-byte pair whose value falls outside U+10000 to U+10FFFF. For lead
            // 0xF0 (-16) with second byte 0x8F (-113), the sum is -1, whose shift is nonzero, so
            // the overlong form is refused.
            if (isInvalidTrailingByte(byte2)
                || (byte2 + 112 + (byte1.toInt() shl 28)) shr 30 != 0
                || isInvalidTrailingByte(byte3) || isInvalidTrailingByte(byte4)
            ) {
                throw InvalidProtocolBufferException.invalidUtf8()
            } else {
                // Takes three payload bits from the lead byte and six from each trailing byte.
                val codepoint = ((byte1.toInt() and 7) shl 18) or ((byte2.toInt() and 63) shl 12) or
                    ((byte3.toInt() and 63) shl 6) or (byte4.toInt() and 63)
                // 55232 is 0xD800 minus 64, which removes the 0x10000 offset after the shift. For
                // U+1F600 (128512), the high surrogate is 125 + 55232 = 55357 and the low is 512 +
                // 56320 = 56832. dest needs room at destOffset and destOffset + 1.
                dest[destOffset] = ((codepoint ushr 10) + 55232).toChar()
                dest[destOffset + 1] = ((codepoint and 1023) + 56320).toChar()
            }
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeTwoByte(byte1: Byte, byte2: Byte, dest: CharArray, destOffset: Int) {
            // Leads from 0x80 to 0xC1 are refused because they would encode values below 0x80. The
            // char joins five lead bits with six trailing bits, so 0xC3 0xA9 gives 233.
            if (byte1.toInt() >= -62 && !isInvalidTrailingByte(byte2)) {
                dest[destOffset] = (((byte1.toInt() and 31) shl 6) or (byte2.toInt() and 63)).toChar()
            } else {
                throw InvalidProtocolBufferException.invalidUtf8()
            }
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeThreeByte(byte1: Byte, byte2: Byte, byte3: Byte, dest: CharArray, destOffset: Int) {
            // Refuses lead 0xE0 (-32) with a second byte below 0xA0 (-96) as overlong. It also
            // refuses lead 0xED (-19) with a second byte from 0xA0 up, which would fall in the
            // surrogate range U+D800 to U+DFFF.
            if (!isInvalidTrailingByte(byte2)
                && !(byte1.toInt() == -32 && byte2 < -96)
                && !(byte1.toInt() == -19 && byte2 >= -96)
                && !isInvalidTrailingByte(byte3)
            ) {
                // Joins four lead bits with two six-bit groups, so 0xE2 0x82 0xAC gives 8192 + 128
                // + 44 = 8364.
                dest[destOffset] = (((byte1.toInt() and 15) shl 12) or ((byte2.toInt() and 63) shl 6) or
                    (byte3.toInt() and 63)).toChar()
            } else {
                throw InvalidProtocolBufferException.invalidUtf8()
            }
        }

        /**
         * Unlike applyIconTint, this also applies a non-stateful or null list directly, and it
         * sets the tint mode when one is given.
         */
        @JvmStatic
        fun setIconTintAndMode(
            textInputLayout: TextInputLayout,
            iconView: CheckableImageButton,
            iconColorStateList: ColorStateList?,
            tintMode: PorterDuff.Mode?
        ) {
            var icon: Drawable? = iconView.drawable
            if (icon != null) {
                icon = DrawableCompat.wrap(icon).mutate()
                val currentStateArray: IntArray
                val iconStateArray: IntArray
                val newStateArray: IntArray
                if (iconColorStateList != null && iconColorStateList.isStateful) {
                    currentStateArray = textInputLayout.drawableState
                    iconStateArray = iconView.drawableState
                    newStateArray = IntArray(currentStateArray.size + iconStateArray.size)
                    System.arraycopy(
                        currentStateArray,
                        0,
                        newStateArray,
                        0,
                        currentStateArray.size
                    )
                    System.arraycopy(
                        iconStateArray,
                        0,
                        newStateArray,
                        currentStateArray.size,
                        iconStateArray.size
                    )
                    val color =
                        iconColorStateList.getColorForState(newStateArray, iconColorStateList.defaultColor)
                    DrawableCompat.setTintList(icon, ColorStateList.valueOf(color))
                } else {
                    DrawableCompat.setTintList(icon, iconColorStateList)
                }
                if (tintMode != null) {
                    DrawableCompat.setTintMode(icon, tintMode)
                }
            }
            // The image is set again only when the object differs from the one installed; with no
            // drawable, null is compared with null and nothing changes.
            if (iconView.getDrawable() !== icon) {
                iconView.setImageDrawable(icon)
            }
        }

        /**
         * Over 0..1, result[0] falls from 1 to 0 across the first half and result[1] rises from 0
         * to 1 across the second. So 0.25 gives [0.5, 0], 0.75 gives [0, 0.5] and 0.5 gives [0,
         * 0]. result needs at least two slots.
         */
        @JvmStatic
        fun splitProgress(progress: Float, result: FloatArray) {
            result[0] = if (progress <= 0.5f) 1.0f - 2.0f * progress else 0.0f
            result[1] = if (progress <= 0.5f) 0.0f else 2.0f * progress - 1.0f
        }

        /**
         * Requires write uri permission for the caller or this app. Since && binds tighter than
         * ||, it then passes on any of three cases: a mime type with flag bit 4, a directory type
         * with bit 8, or a mime type with bit 2. Failed queries give a null type and flags 0, so
         * the result is false, while flags 6 with type audio/mpeg gives true.
         */
        @JvmStatic
        fun isDocumentSupported(context: Context, self: Uri): Boolean {
            if (context.checkCallingOrSelfUriPermission(
                    self,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            } else {
                val mimeType: String? = queryString(context, self, "mime_type")
                val flags = queryLong(context, self, "flags", 0).toInt()
                return !TextUtils.isEmpty(mimeType) && (flags and 4) != 0 || "vnd.android.document/directory" == mimeType && (flags and 8) != 0 || !TextUtils.isEmpty(mimeType) && (flags and 2) != 0
            }
        }

        /**
         * Skips a null cursor. Runtime exceptions from closing propagate; only other exceptions
         * are swallowed.
         */
        @JvmStatic
        fun closeQuietly(closeable: Cursor?) {
            if (closeable != null) {
                try {
                    CommonUtils.close(closeable)
                } catch (rethrown: RuntimeException) {
                    throw rethrown
                } catch (ignored: Exception) {
                }
            }
        }

        /**
         * Values 4, 7 and any other unlisted value all map to CENTER.
         */
        @JvmStatic
        fun toScaleType(type: Int): ImageView.ScaleType {
            return when (type) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        /**
         * The main looper is used only when the calling thread has no looper; a thread with its
         * own looper gets a handler on that looper.
         */
        @JvmStatic
        fun createMainHandler(): Handler {
            return if (Looper.myLooper() == null) {
                Handler(Looper.getMainLooper())
            } else {
                Handler()
            }
        }

        /**
         * Existence means the query returns at least one row. A null cursor throws at the !! and,
         * like any query failure, is logged and yields false.
         */
        @JvmStatic
        fun documentExists(context: Context, self: Uri): Boolean {
            val resolver = context.contentResolver
            var cursor: Cursor? = null
            return try {
                cursor = resolver.query(
                    self, arrayOf(
                        DocumentsContract.Document.COLUMN_DOCUMENT_ID
                    ), null, null, null
                )
                cursor!!.count > 0
            } catch (e: Exception) {
                Log.w("DocumentFile", "Failed query: $e")
                false
            } finally {
                closeQuietly(cursor)
            }
        }

        /**
         * Compresses the whole stream into file and replaces its previous contents. A read result
         * of -1 ends the loop, and finish writes the gzip trailer before the finally block. Errors
         * from read or write propagate, and the input stream stays open for the caller.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeGzip(file: File, stream: InputStream) {
            val buffer = ByteArray(8192)
            var gzipOutStream: GZIPOutputStream? = null
            try {
                gzipOutStream = GZIPOutputStream(FileOutputStream(file))
                var bytesRead: Int
                while (stream.read(buffer).also { bytesRead = it } > 0) {
                    gzipOutStream.write(buffer, 0, bytesRead)
                }
                gzipOutStream.finish()
            } finally {
                CommonUtils.closeQuietly(gzipOutStream)
            }
        }

        /**
         * Uses the same checks and surrogate arithmetic as decodeFourByte but calls
         * isInvalidContinuationByte and throws IllegalArgumentException.
         */
        @JvmStatic
        fun decodeFourByteStrict(byte1: Byte, byte2: Byte, byte3: Byte, byte4: Byte, dest: CharArray, destOffset: Int) {
            if (isInvalidContinuationByte(byte2)
                || (byte2 + 112 + (byte1.toInt() shl 28)) shr 30 != 0
                || isInvalidContinuationByte(byte3) || isInvalidContinuationByte(byte4)
            ) {
                throw IllegalArgumentException("Invalid UTF-8")
            } else {
                val codepoint = ((byte1.toInt() and 7) shl 18) or ((byte2.toInt() and 63) shl 12) or
                    ((byte3.toInt() and 63) shl 6) or (byte4.toInt() and 63)
                dest[destOffset] = ((codepoint ushr 10) + 55232).toChar()
                dest[destOffset + 1] = ((codepoint and 1023) + 56320).toChar()
            }
        }

        /**
         * Applies the same rules as decodeThreeByte as one condition that rejects, and throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun decodeThreeByteStrict(byte1: Byte, byte2: Byte, byte3: Byte, dest: CharArray, destOffset: Int) {
            if (isInvalidContinuationByte(byte2)
                || byte1.toInt() == -32 && byte2 < -96
                || byte1.toInt() == -19 && byte2 >= -96
                || isInvalidContinuationByte(byte3)
            ) {
                throw IllegalArgumentException("Invalid UTF-8")
            } else {
                dest[destOffset] = (((byte1.toInt() and 15) shl 12) or ((byte2.toInt() and 63) shl 6) or
                    (byte3.toInt() and 63)).toChar()
            }
        }

        /**
         * Accepts the same bytes as decodeTwoByte but reports a bad lead before a bad trailing
         * byte, each with its own message.
         */
        @JvmStatic
        fun decodeTwoByteStrict(byte1: Byte, byte2: Byte, dest: CharArray, destOffset: Int) {
            if (byte1.toInt() < -62) {
                throw IllegalArgumentException("Invalid UTF-8: Illegal leading byte in 2 bytes utf")
            } else if (isInvalidContinuationByte(byte2)) {
                throw IllegalArgumentException("Invalid UTF-8: Illegal trailing byte in 2 bytes utf")
            } else {
                dest[destOffset] = (((byte1.toInt() and 31) shl 6) or (byte2.toInt() and 63)).toChar()
            }
        }
    }

    /**
     * Every instance member is abstract and no companion helper calls any of them, so their
     * behavior depends entirely on the subclass.
     */
    abstract fun checkOffset(offset: Float): Boolean

    abstract fun checkView(view: View): Boolean

    abstract fun checkOffsets(first: Float, second: Float): Boolean

    abstract fun setEnabled(enabled: Boolean)

    abstract fun setActive(active: Boolean)

    abstract fun checkViewOffset(view: View, offset: Float): Boolean

    abstract fun applyMargin(params: ViewGroup.MarginLayoutParams, margin: Int)

    abstract fun applyMargins(params: ViewGroup.MarginLayoutParams, first: Int, second: Int)

    abstract fun refresh()

    abstract fun wrapTransformationMethod(method: TransformationMethod): TransformationMethod

    abstract fun readMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun offsetFor(value: Int): Float

    abstract fun readOtherMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun getStartLimit(): Int

    abstract fun wrapFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun getEndLimit(): Int

    abstract fun getInnerLimit(): Int

    abstract fun getOuterLimit(): Int

    abstract fun measureView(view: View): Int

    abstract fun measureParent(parent: CoordinatorLayout): Int

    abstract fun getSpan(): Int

    abstract fun isEnabled(): Boolean
}
