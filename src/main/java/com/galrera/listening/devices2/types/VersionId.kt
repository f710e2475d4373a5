/*
 * Parses dotted version strings into four integers plus a validity flag, and orders them.
 * fromString never throws, and equals and hashCode both rest on the same five fields that
 * compareTo ranks.
 */
package com.galrera.listening.devices2.types

class VersionId(val major:Int = 0, val minor:Int = 0, val patch:Int = 0, val build:Int = 0, val valid:Boolean = true) : Comparable<VersionId> {
    companion object {
        fun fromString(versionId: String) : VersionId {
            return try {
                var idx = 0
                var values = arrayOf(0, 0, 0, 0)
                var valid = true
                for (it in versionId.split('.')) {
                    // A part starting with a non-digit, such as "-3", marks the result invalid but
                    // is still stored if toInt accepts it; an empty part, as in "1..2", throws
                    // here.
                    if(valid && it[0] >= '0' && it[0] <= '9') {
                        valid=true
                    } else {
                        valid=false
                    }
                    values[idx++] = it.toInt()
                    if(!valid || idx == 4) {
                        break
                    }
                }
                VersionId(values[0], values[1], values[2], values[3], valid=valid)
            } catch (e: Throwable) {
                VersionId(0,0,0,0, false)
            }
        }
    }

    override operator fun compareTo(other: VersionId): Int {
        val left = arrayOf<Int>(if(this.valid) { 1 } else { 0 }, major, minor, patch, build)
        val right = arrayOf<Int>(if(other.valid) { 1 } else { 0 }, other.major, other.minor, other.patch, other.build)
        left.indices.forEach {
            if(left[it] < right[it]) {
                return -1
            } else if(left[it] > right[it]) {
                return 1
            }
        }
        return 0
    }

    override operator fun equals(other: Any?) : Boolean {
        return (other is VersionId) && (this.compareTo(other) == 0)
    }

    override fun hashCode(): Int {
        val primes = arrayOf<Int>(101, 2047, 301, 97, 1)
        var value = (if (valid) { 1 } else { 0 })
        value += major * primes[0]
        value += minor * primes[1]
        value += patch * primes[2]
        value += build * primes[3]
        // Equal versions share every field, so their hashes match.
        return value % 32767
    }

    override fun toString(): String {
        return "$major.$minor.$patch.$build"
    }
}
