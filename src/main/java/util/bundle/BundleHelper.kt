package util.bundle

import android.os.Bundle
import kotlin.jvm.internal.Intrinsics

object BundleHelper {
    /** Checks [bundle] and [value] for null, reporting the given parameter names, then reads [key]. */
    @JvmStatic
    fun getBundleValue(bundle: Bundle?, bundleName: String, value: String?, valueName: String, key: String): Any? {
        Intrinsics.checkNotNullParameter(bundle, bundleName)
        Intrinsics.checkNotNullParameter(value, valueName)
        return bundle!!.get(key)
    }

    /**
     * Example: if hashC.hashCode() is 1, hashA is 2 and hashB is 3, the result is (1 + 2) * 3 = 9.
     * Int overflow wraps silently.
     */
    @JvmStatic
    fun combineHash(hashA: Int, hashB: Int, hashC: String): Int =
        (hashC.hashCode() + hashA) * hashB
}
