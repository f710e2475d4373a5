/*
 * Read-only view over a range of another immutable list that shifts every index by a fixed offset
 * instead of copying elements. Slices taken from a slice point straight back to the same source.
 */
package app.collections

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.internal.ListImplementation.checkElementIndex
import kotlinx.collections.immutable.internal.ListImplementation.checkRangeIndexes

internal class ImmutableListSlice<E>(
    private val source: ImmutableList<E>,
    private val offset: Int,
    end: Int
) : AbstractList<E>(), ImmutableList<E> {
    override val size: Int

    init {
        // Rejects an offset greater than end, or an end past source.size. For example, offset 2
        // and end 5 give size 3.
        checkRangeIndexes(offset, end, source.size)
        size = end - offset
    }

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
        checkRangeIndexes(fromIndex, toIndex, size)
        offset.let {
            return ImmutableListSlice(source, fromIndex + it, it + toIndex)
        }
    }

    override fun get(index: Int): E {
        checkElementIndex(index, size)
        offset.let {
            return source[index + it]
        }
    }
}
