/*
 * Serves as a class-descriptor builder action through two shared companion instances, variants 0
 * and 1, and invoke ignores the variant.
 */
package descriptors

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class DescriptorBuilderAction(
    private val variant: Int,
) : (ClassSerialDescriptorBuilder) -> Unit {
    companion object {
        @JvmField
        val DEFAULT_INSTANCE = DescriptorBuilderAction(0)

        @JvmField
        val ALTERNATE_INSTANCE = DescriptorBuilderAction(1)
    }

    // Both variants leave the descriptor without any elements.
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
    }
}
