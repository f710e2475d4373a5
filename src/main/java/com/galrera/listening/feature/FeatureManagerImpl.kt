/*
 * Each feature's state is a boolean in the default shared preferences under its key, and it reads
 * as defaultValue until written. The switchable list is every FeatureFlag value.
 */
package com.galrera.listening.feature

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Keeps each feature's state in the default preferences under the feature's key.
 */
class FeatureManagerImpl(context: Context) : FeatureManager {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun hasFeature(feature: Feature): Boolean =
        preferences.getBoolean(feature.key, feature.defaultValue)

    override fun fetchFeaturesList(): List<Feature> = FeatureFlag.values().toList()

    override fun setFeatureEnabled(feature: Feature, enabled: Boolean) {
        // apply updates memory at once, so hasFeature reads the new value immediately, and the
        // disk write follows asynchronously.
        preferences.edit().putBoolean(feature.key, enabled).apply()
    }
}
