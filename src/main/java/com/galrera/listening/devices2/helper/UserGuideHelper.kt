/*
 * Looks up, for a user-guide UrlId, a model name and a string resource id holding the remote
 * user-guide path. Both functions are stateless lookups over fixed data, and each has its own
 * answer for ids it does not know.
 */
package com.galrera.listening.devices2.helper

import com.galrera.listening.R
import com.galrera.listening.devices2.types.UrlId

private const val TELSTAR_MODEL_NAME = "AONIC TW1"
private const val DENALI_MODEL_NAME = "AONIC 50"
private const val CHIBI_MODEL_NAME = "AONIC 40"

object UserGuideHelper {


    /**
     * Fixed table from UrlId to a string resource id; any id missing from it is covered by the
     * fallback in getRemoteDeviceUserGuidePathResourceId.
     */
    private val remotePathMapForDevicesModel: Map<UrlId, Int> = mapOf(
        UrlId.TELSTAR_USER_GUIDE to R.string.remote_telstar_user_guide_path,
        UrlId.TELSTAR_USER_GUIDE to R.string.remote_telstar_user_guide_path,
        UrlId.DENALI_USER_GUIDE to R.string.remote_denali_user_guide_path,
        UrlId.CHIBI_USER_GUIDE to R.string.remote_chibi_user_guide_path
    )

    /**
     * Each of the three user-guide ids maps to its own constant, and any other UrlId yields an
     * empty string rather than throwing.
     */
    fun getModelName(urlId: UrlId): String = when (urlId) {
        UrlId.DENALI_USER_GUIDE -> DENALI_MODEL_NAME
        UrlId.CHIBI_USER_GUIDE -> CHIBI_MODEL_NAME
        UrlId.TELSTAR_USER_GUIDE -> TELSTAR_MODEL_NAME
        else -> ""
    }
    /**
     * Gets the device specific user guide path
     */
    fun getRemoteDeviceUserGuidePathResourceId(urlId: UrlId): Int {
        // fall back to the Telstar user guide path
        return remotePathMapForDevicesModel[urlId] ?: R.string.remote_telstar_user_guide_path
    }

}
