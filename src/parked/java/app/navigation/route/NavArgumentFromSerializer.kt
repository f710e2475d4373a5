/*
 * Configures one navigation argument from the route serializer's element at elementIndex. Its
 * NavType is resolved from the element descriptor and typeMap, and its nullability comes from the
 * descriptor. Optional elements are marked as having an unknown default value. When no type
 * resolves, an IllegalArgumentException is thrown with a message built from the route name,
 * element and class serial names, and the map.
 */
package app.navigation.route

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.serialization.a
import androidx.navigation.serialization.b
import kotlinx.serialization.KSerializer
import kotlin.reflect.KType

class NavArgumentFromSerializer(
    private val serializer: KSerializer<*>,
    private val elementIndex: Int,
    private val typeMap: Map<KType, NavType<*>>,
    private val routeName: String
) : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        val elementDescriptor = serializer.descriptor.getElementDescriptor(elementIndex)
        val nullable = elementDescriptor.isNullable
        val type = a(elementDescriptor, typeMap)
        if (type != null) {
            builder.apply {
                this.type = type
                this.nullable = nullable
                // The default value itself is not recorded, since the descriptor only reports that
                // the element is optional.
                if (serializer.descriptor.isElementOptional(elementIndex)) {
                    this.unknownDefaultValuePresent = true
                }
            }
        } else {
            val serialName = elementDescriptor.serialName
            throw IllegalArgumentException(b(routeName, serialName, serializer.descriptor.serialName, typeMap.toString()))
        }
    }
}
