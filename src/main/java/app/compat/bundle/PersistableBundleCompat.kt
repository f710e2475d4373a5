/*
 * Writes a value of any supported runtime type into a PersistableBundle by checking its class and
 * calling the matching typed put method, and creates bundles with a chosen initial capacity.
 * Unsupported types are rejected with an exception that names the type and the key.
 */
package app.compat.bundle

import android.os.PersistableBundle
import androidx.annotation.DoNotInline

/**
 * Helpers for creating and filling a [PersistableBundle].
 */
internal object PersistableBundleCompat {
    @JvmStatic
    @DoNotInline
    fun createPersistableBundle(maxCapacity: Int): PersistableBundle {
        return PersistableBundle(maxCapacity)
    }

    @JvmStatic
    @DoNotInline
    fun putValue(bundle: PersistableBundle, key: String?, value: Any?) {
        when (value) {
            null -> {
                // A null value is stored through putString, so the key is still present, holding
                // null.
                bundle.putString(key, null as String?)
            }
            is Boolean -> {
                bundle.putBoolean(key, value)
            }
            is Double -> {
                bundle.putDouble(key, value)
            }
            is Int -> {
                // Only the listed types are accepted, so a Float, Short or Byte reaches the else
                // branch and throws.
                bundle.putInt(key, value)
            }
            is Long -> {
                bundle.putLong(key, value)
            }
            is String -> {
                bundle.putString(key, value)
            }
            is BooleanArray -> {
                bundle.putBooleanArray(key, value)
            }
            is DoubleArray -> {
                bundle.putDoubleArray(key, value)
            }
            is IntArray -> {
                bundle.putIntArray(key, value)
            }
            is LongArray -> {
                bundle.putLongArray(key, value)
            }
            is Array<*> -> {
                // The array's declared element type decides the branch, not its contents:
                // arrayOf<Any>("a") has element type Object, which is not assignable to String, so
                // it throws.
                val componentType = value::class.java.componentType!!
                if (String::class.java.isAssignableFrom(componentType)) {
                    @Suppress("UNCHECKED_CAST")
                    val stringArray = value as Array<String>
                    bundle.putStringArray(key, stringArray)
                } else {
                    throw IllegalArgumentException("Illegal value array type " + componentType.canonicalName
                            + " for key \"" + key + "\"")
                }
            }
            else -> {
                // For example, a Float value 1.5f for key "k" throws with the Float class name and
                // "k" in the message.
                throw IllegalArgumentException("Illegal value type " + value::class.java.canonicalName
                        + " for key \"" + key + "\"")
            }
        }
    }
}
