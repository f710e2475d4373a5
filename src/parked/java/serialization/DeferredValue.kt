/*
 * Computes one value from source, picked by variant, behind a no-argument function type. Each
 * branch casts source to the type it needs, so a mismatched pair throws ClassCastException, and
 * any variant above 9 takes the NavController branch.
 */
package serialization

import androidx.datastore.core.DataStore
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavInflater
import androidx.window.core.Version
import com.google.firebase.sessions.settings.SettingsCache
import java.math.BigInteger
import kotlin.reflect.KType
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.hashCodeImpl
import net.bjoernpetersen.m3u.model.MediaPath
import okio.Path as OkioPath

class DeferredValue(
    private val source: Any?,
    private val variant: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (variant) {
            0 -> ((source as ArrayList<*>)[0] as KType).classifier
            1 -> (source as SerialDescriptorImpl).let { hashCodeImpl(it, it.k) }
            2 -> "Could not parse nested playlist file: $source"
            3 -> (source as MediaPath).path.toUri().toURL()
            // Packs major, minor and patch into one BigInteger, 32 bits per part, so 1.2.3 becomes
            // (1 shl 64) + (2 shl 32) + 3.
            4 -> (source as Version).let { BigInteger.valueOf(it.major.toLong()).shiftLeft(32).or(BigInteger.valueOf(it.minor.toLong())).shiftLeft(32).or(BigInteger.valueOf(it.patch.toLong())) }
            5 -> SettingsCache(source as DataStore<Preferences>)
            6 -> {
                (source as CoroutineLiveData<*>).m = null
                Unit
            }
            7 -> SavedStateHandleSupport.getSavedStateHandlesVM(source as ViewModelStoreOwner)
            8 -> (source as OkioStorage<*>).let {
                val producePath = it.producePath()
                // Throws IllegalStateException when producePath yields a relative path; otherwise
                // the normalized path is returned.
                check(producePath.isAbsolute) { "OkioStorage requires absolute paths, but did not get an absolute path from producePath = ${it.producePath}, instead got $producePath" }
                producePath.normalized()
            }
            // Source is itself a factory, invoked here, and its result must be an okio Path.
            9 -> ((source as () -> Any?)() as OkioPath).toFile()
            else -> (source as NavController).let { it.inflater ?: NavInflater(it.context, it.x) }
        }
    }
}
