package com.galrera.inappmessaginglib.privateimpl.presenter

import com.galrera.inappmessaginglib.privateimpl.utils.LogUtils
import com.galrera.inappmessaginglib.publicapi.IamError

@Suppress("SameParameterValue")
private const val TAG = "IamMessageIndexVersionNumber"

@Suppress("SpellCheckingInspection")
private const val ERROR_MESSAGE_UNSUPPORTED_MAJOR = "Library does not support this major version: "

@Suppress("SpellCheckingInspection")
private const val ERROR_MESSAGE_INCORRECT_FORMAT = "Version format is incorrect: "

@Suppress("SpellCheckingInspection")
private const val ERROR_MESSAGE_VERSION_INTEGERS = "Version string must contain integers: "

@Suppress("SpellCheckingInspection")
private const val ERROR_MESSAGE_MINOR_VERSION_CHANGED =
    "Minor version changed and is higher than the existing minor version: "

@Suppress("SpellCheckingInspection")
private const val ERROR_MESSAGE_UNKNOWN_VERSION = "Error validating version: "

/**
 * Validates the format of a version string and performs necessary actions based on the version numbers.
 *
 * This function checks if the provided version string is in a correct format and evaluates the major and minor
 * version numbers against an existing version. It handles different scenarios such as unsupported major versions,
 * incorrect formats, and changes in minor versions. Based on these evaluations, it either logs an error,
 * triggers an error callback with a specific [IamError] type, or processes the version.
 *
 * @param versionStr The version string to be validated and processed, expected in the format "major.minor".
 * @param existingVersion The version number to compare against for major and minor version checks.
 * @param processVersion A lambda function to execute when the version string is considered valid and requires processing.
 * @param onError A lambda function to execute when an error or a version-related issue is detected. This lambda
 * receives an [IamError] indicating the type of error and a [String] message providing additional details about the error.
 *
 * A version string that cannot be parsed is reported through [onError] with [IamError.UNKNOWN_ERROR].
 */
internal fun validateAndProcessVersion(
    versionStr: String?,
    existingVersion: IamMessageIndexVersionNumber,
    processVersion: () -> Unit,
    onError: (IamError, String) -> Unit
) {
    // An IllegalArgumentException from processVersion or onError is also caught here and reported
    // as UNKNOWN_ERROR.
    try {
        // Null or empty input reports INCORRECT_FORMAT. Malformed non-empty input reaches the
        // catch instead and reports UNKNOWN_ERROR.
        if (versionStr.isNullOrEmpty()) {
            val message = "$ERROR_MESSAGE_INCORRECT_FORMAT$versionStr"
            LogUtils.e(TAG, message)
            onError(IamError.INCORRECT_FORMAT, message)
            return
        }
        val version = IamMessageIndexVersionNumber.parse(versionStr)
        when {
            // A newer major is reported and never processed.
            version.major > existingVersion.major -> {
                val message = "$ERROR_MESSAGE_UNSUPPORTED_MAJOR$versionStr"
                LogUtils.e(TAG, message)
                onError(IamError.UNSUPPORTED_VERSION, message)
            }

            version.major == existingVersion.major -> {
                // A newer minor, e.g. 1.3 against 1.0, gives a VERSION_WARNING and is then still
                // processed.
                if (version.minor > existingVersion.minor) {
                    val message = "$ERROR_MESSAGE_MINOR_VERSION_CHANGED$versionStr"
                    LogUtils.w(TAG, message)
                    onError(IamError.VERSION_WARNING, message)
                }
                processVersion()
            }

            else -> {
                // An older major, e.g. 0.5 against 1.0, is processed without any warning.
                processVersion()
            }
        }
    } catch (e: IllegalArgumentException) {
        // versionStr cannot be null here, because null input returned earlier.
        val message = ERROR_MESSAGE_UNKNOWN_VERSION + versionStr
        LogUtils.e(TAG, message)
        onError(IamError.UNKNOWN_ERROR, message)
    }
}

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
