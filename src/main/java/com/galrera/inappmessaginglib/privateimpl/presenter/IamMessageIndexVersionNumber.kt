package com.galrera.inappmessaginglib.privateimpl.presenter

/**
 * Utility class to extract the version number from the major and minor values in a string of the
 * format "1.0" (or with higher numbers).
 */
class IamMessageIndexVersionNumber(
    val major: Int,
    val minor: Int
) : Comparable<IamMessageIndexVersionNumber> {

    /**
     * Major decides first and minor only breaks ties, so 2.0 > 1.9 and 1.10 > 1.9.
     */
    override fun compareTo(other: IamMessageIndexVersionNumber): Int =
        if (major != other.major) {
            major - other.major
        } else {
            minor - other.minor
        }

    override fun toString(): String = "$major.$minor"

    companion object {
        /**
         * Parse a string of two integers separated by a dot and return an object that represents
         * the major and minor numbers.
         *
         * @param versionStr The string must contain exactly two integers separated by a dot.
         * @return The version number data for use in comparisons.
         * @throws IllegalArgumentException If the input did not have two fields or a field was not
         * a valid integer.
         */
        fun parse(versionStr: String): IamMessageIndexVersionNumber {
            // Break the string into parts
            val versionParts = versionStr.split(".")

            // Must be two fields
            if (versionParts.size != 2) {
                // No dot gives 1 part and "1.0.0" gives 3; both are rejected here.
                throw IllegalArgumentException("Version format is incorrect: $versionStr")
            }
            // Parse both fields as integers
            val major = versionParts[0].toIntOrNull()
                ?: throw IllegalArgumentException("Version string must contain integers: $versionStr")
            // An empty field, as in "1.", gives null and is rejected. A sign is accepted, so
            // "-1.0" parses.
            val minor = versionParts[1].toIntOrNull()
                ?: throw IllegalArgumentException("Version string must contain integers: $versionStr")
            return IamMessageIndexVersionNumber(major, minor)
        }
    }
}
