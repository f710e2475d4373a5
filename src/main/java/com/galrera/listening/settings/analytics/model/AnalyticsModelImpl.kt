/*
 * Backs the analytics model with the app's default shared preferences, which store consent under
 * one boolean key. The network check is handed to NetworkHelper.
 */
package com.galrera.listening.settings.analytics.model

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.galrera.listening.helper.NetworkHelper

class AnalyticsModelImpl (val context: Context) : AnalyticsModel {

    private val preferences : SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun hasNetwork(): Boolean {
        return NetworkHelper.isConnectedToInternet(context)
    }

    override fun isAnalyticsEnabled(): Boolean {
        // An unset key reads as enabled here, while the fragment treats an unset key as no choice
        // made yet.
        return preferences.getBoolean("is_analytics_enabled", true)
    }

    override fun openPrivacyDashboard() {
    }

    override fun persistAnalyticsSetting(value: Boolean) {
        // apply() writes to disk in the background, but a read straight after already returns the
        // new value.
        preferences.edit().putBoolean("is_analytics_enabled", value).apply()
    }
}
