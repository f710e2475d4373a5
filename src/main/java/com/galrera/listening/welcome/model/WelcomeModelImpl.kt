package com.galrera.listening.welcome.model

import android.content.Context

import androidx.preference.PreferenceManager

/**
 * Preference key for whether the welcome screen is shown.
 */
const val KEY_SHOW_WELCOME_SCREEN = "show_welcome_v2"

/**
 * Implementation of WelcomeModel backed by the default shared preferences.
 */
class WelcomeModelImpl(private val context: Context) : WelcomeModel {

    override fun onExit() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Stores false under the welcome key. apply() writes in the background and does not report
        // failure.
        preferences.edit().putBoolean(KEY_SHOW_WELCOME_SCREEN, false).apply()
    }
}
