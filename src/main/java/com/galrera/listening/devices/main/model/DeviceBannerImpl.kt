/*
 * Stores a banner flag in the default SharedPreferences: canShow reads true until hide writes
 * false under the same key through apply.
 */
package com.galrera.listening.devices.main.model

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class DeviceBannerImpl(val context: Context) : DeviceBanner {

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun canShow(): Boolean = sharedPreferences.getBoolean("tw2_show_banner", true)

    override fun hide() = sharedPreferences.edit()
        .putBoolean("tw2_show_banner", false)
        .apply()
}
