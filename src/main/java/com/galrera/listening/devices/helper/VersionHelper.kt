package com.galrera.listening.devices.helper

/**
 * Simply way to help compare  version string.
 * Version string are regarded as patterns of numeric: major.minor.revision.[...]
 *
 * */
object VersionHelper {
    /**
     * Sections that are not whole numbers become 0, so "1.x" reads as [1, 0]; this never throws.
     */
    private fun toIntList(s: String) = s.split(".").map { it.toIntOrNull() ?: 0 }

    /**
     * compare two dotted version sting with each corresponding section parts.
     *
     * @param version1
     * @param version2
     * @param delimiter String delimiter for splitting string, default is "."
     * @return -1 if version1 < version2, 0 if version1 = version2 and 1 if version1 > version2, -1 if version format is surprising.
     */
    fun compareVersions(
        version1: String,
        version2: String,
        delimiter: String = "."
    ): Int {
        val v1 = version1.split(delimiter)
        val v2 = version2.split(delimiter)

        // A version with no delimiter gives -1 whatever the other one is, e.g. "2" against "1.0"
        // gives -1.
        return if (v2.size <= 1 || v1.size <= 1) {
            -1
        } else {
            val max = v1.size.coerceAtLeast(v2.size)
            var res = 0
            (0 until max).any {
                res = when {
                    // Missing trailing sections count as zero, so "1.2" equals "1.2.0". A
                    // non-numeric section gives -1.
                    it >= v1.size -> if ((v2[it].toIntOrNull() ?: return -1) != 0) -1 else 0
                    it >= v2.size -> if ((v1[it].toIntOrNull() ?: return -1) != 0) 1 else 0
                    else -> (v1[it].toIntOrNull() ?: return -1).compareTo(v2[it].toIntOrNull() ?: return -1)
                }

                // Stops at the first differing section, so res keeps that section's result.
                res != 0
            }
            res
        }
    }

    /**
     * Return the smaller version
     *
     * @param version1
     * @param version2
     * @return the oldest or smaller version. If version1 = version2 return version1.
     */
    fun getMinVersion(version1: String, version2: String): String {
        try {
            val intList1 = toIntList(version1)
            val intList2 = toIntList(version2)
            val minLen = minOf(intList1.size, intList2.size)

            // The first differing section decides, e.g. "1.10" against "1.9" returns "1.9", since
            // 10 > 9.
            for (i in 0 until minLen) {
                if (intList1[i] < intList2[i]) {
                    return version1
                } else if (intList1[i] > intList2[i]) {
                    return version2
                }
            }

            // If one version string is shorter but otherwise equal, prefer the shorter one
            if (intList1.size == intList2.size || intList1.size < intList2.size) {
                return version1
            }
            return version2
        } catch (e: NumberFormatException) {
            // throw exception with more detailed information
            throw IllegalArgumentException("Invalid version format: $version1 or $version2")
        }
    }
}
