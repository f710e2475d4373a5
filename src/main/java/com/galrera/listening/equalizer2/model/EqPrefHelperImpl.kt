/*
 * Stores equalizer settings in the app's default SharedPreferences, fetching them from the
 * application context on every call, so the object holds no state. Booleans default to false and
 * preset ids to 0 when never saved. Every write uses apply, which updates the in-memory values at
 * once and writes to disk in the background.
 */
package com.galrera.listening.equalizer2.model

import androidx.preference.PreferenceManager
import com.galrera.listening.ListeningApplication

/**
 * Key name that callers pass to savePresetId, getPresetId and clearPreset; nothing in this file
 * uses it directly.
 */
const val SW_KEY_PRESET = "sw_current_preset"

const val KEY_EQ_ENABLED = "EQ"
const val KEY_IN_APP_EQ = "in_app_eq"
const val KEY_PRESET_TYPE = "preset_type"

class EqPrefHelperImpl : EqPrefHelper {

    override fun isEqEnabled(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
            .getBoolean(KEY_EQ_ENABLED, false)
    }

    override fun isInAppEqEnabled(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
            .getBoolean(KEY_IN_APP_EQ, false)
    }

    override fun getPresetId(swKeyPreset: String): Int {
        return PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
            .getInt(swKeyPreset, 0)
    }

    override fun saveEqState(status: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
            .edit()
            .putBoolean(KEY_EQ_ENABLED, status)
            .apply()
    }

    override fun saveInAppEqStatus(status: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
            .edit()
            .putBoolean(KEY_IN_APP_EQ, status)
            .apply()
    }

    override fun saveCurrentPresetType(type: Int) {
        PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
            .edit()
            .putInt(KEY_PRESET_TYPE, type)
            .apply()
    }

    override fun savePresetId(presetID: Int, keyPreset: String) {
        PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
            .edit()
            .putInt(keyPreset, presetID)
            .apply()
    }

    /**
     * Removes the given preset-id key and the single shared preset type in two separate edits, so
     * the type is cleared whichever key is passed.
     */
    override fun clearPreset(keyPreset: String?) {
        PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
            .edit()
            .remove(keyPreset)
            .apply()

        PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
            .edit()
            .remove(KEY_PRESET_TYPE)
            .apply()
    }
}
