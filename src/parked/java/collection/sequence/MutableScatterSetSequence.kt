package collection.sequence

import androidx.collection.MutableScatterSet

// High bit of every byte in a metadata group
private const val metaDeletedMsb = -0x7f7f7f7f7f7f7f80L

fun MutableScatterSetSequence(
    set: MutableScatterSet<*>,
    iterator: MutableSetWrapperIterator
): Sequence<Any?> =
    sequence {
        // Metadata holds one 64-bit word per group of eight slots.
        val meta = set.metadata
        val last = meta.size - 2
        // Metadata with fewer than two words gives an empty sequence.
        if (last < 0) return@sequence

        var iMeta = 0
        while (true) {
            var slot = meta[iMeta]
            // Skip groups that hold no full slots
            var mask = (slot.inv() shl 7) and slot and metaDeletedMsb
            if (mask != metaDeletedMsb) {
                // Number of slots to scan in this group:
                // 7 for the last group, 8 otherwise
                val shift = 8 - ((iMeta - last).inv() ushr 31)
                for (iSlot in 0 until shift) {
                    // The low byte is this slot's metadata. Below 0x80 means full.
                    if (slot and 0xFFL < 0x80) {
                        val index = (iMeta shl 3) + iSlot
                        // The slot index is recorded before yielding, so it is set while the
                        // caller holds the element.
                        iterator.setCurrent(index)
                        yield(set.elements[index])
                    }
                    slot = slot shr 8
                }
                // Only the last group scans seven slots, so this ends the walk after the last
                // group.
                if (shift != 8) {
                    return@sequence
                }
            }
            if (iMeta == last) {
                break
            }
            iMeta++
        }
    }
