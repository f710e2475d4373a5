/*
 * Picks the user guide for a headset type by mapping the type to a string resource ID and passing
 * that ID to DeviceUserGuideFragment.newInstance. The app-wide guide goes through
 * AppUserGuideFragment instead.
 */
package com.galrera.listening.settings

import androidx.fragment.app.FragmentManager
import com.galrera.listening.R
import com.galrera.listening.devices.settings.DeviceUserGuideFragment
import com.galrera.listening.devices.utils.ShureListeningDeviceType

/**
 * The factory for UserGuideFragment.
 */
object UserGuideFragmentFactory {
    /**
     * Holds the remote device type and their UserGuide PDF pathResourceID
     */
    private val guideResourceIds: Map<ShureListeningDeviceType, Int> = mapOf(
        ShureListeningDeviceType.SHURE_TELSTAR_BT_DEVICE to R.string.remote_telstar_user_guide_path,
        ShureListeningDeviceType.SHURE_SYVEREN_BT_DEVICE to R.string.remote_syveren_user_guide_path,
        ShureListeningDeviceType.SHURE_TW2_BT_DEVICE to R.string.remote_apollo_user_guide_path,
        ShureListeningDeviceType.SHURE_CHIBI_BT_DEVICE to R.string.remote_chibi_user_guide_path,
        ShureListeningDeviceType.SHURE_DENALI_BT_DEVICE to R.string.remote_denali_user_guide_path,
        ShureListeningDeviceType.SHURE_VAN_HALEN_BT_DEVICE to R.string.remote_van_halen_user_guide_path,
        ShureListeningDeviceType.SHURE_VAN_HALEN_TEAMS_BT_DEVICE to R.string.remote_aonic_50_g2_uc_user_guide_path,
        ShureListeningDeviceType.SHURE_TW2_UC_BT_DEVICE to R.string.remote_aonic_tw2_uc_user_guide_path
    )

    /**
     * Creates UserGuideFragment from the given headSetType
     *
     * @param fragmentManager    TheFragmentManager
     * @param headSetType The headset device type
     * @return The UserGuide fragment
     */
    @JvmStatic
    fun createDeviceUserGuideFragment(fragmentManager: FragmentManager, headSetType: ShureListeningDeviceType): UserGuideFragment {
        // A type missing from the eight entries of guideResourceIds falls back to
        // R.string.remote_telstar_user_guide_path, so a resource ID is always passed on and never
        // null.
        val pathResourceId = guideResourceIds[headSetType] ?: R.string.remote_telstar_user_guide_path
        return DeviceUserGuideFragment.newInstance(fragmentManager, pathResourceId)
    }

    /**
     * AppUserGuideFragment.newInstance calls show() itself, so the returned fragment has already
     * been shown under the tag "USER_GUIDE".
     */
    fun createAppUserGuideFragment(fragmentManager: FragmentManager): UserGuideFragment {
        return AppUserGuideFragment.newInstance(fragmentManager)
    }
}
