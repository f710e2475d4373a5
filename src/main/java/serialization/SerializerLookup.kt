/*
 * Maps a KClass to its kotlinx.serialization serializer, or to null when none is found; variant 0
 * returns the plain serializer, and any other variant wraps it with nullable so it also accepts
 * null values.
 */
package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull

@OptIn(InternalSerializationApi::class)
class SerializerLookup(
    private val variant: Int
) : (KClass<*>) -> KSerializer<*>? {
    companion object {
        @JvmField
        val SERIALIZER_OR_NULL = SerializerLookup(0)

        @JvmField
        val NULLABLE_SERIALIZER_OR_NULL = SerializerLookup(1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(kClass: KClass<*>): KSerializer<*>? {
        return when (variant) {
            0 -> kClass.serializerOrNull()
            else -> (kClass as KClass<Any>).serializerOrNull()?.nullable
        }
    }
}
