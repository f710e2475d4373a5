@file:JvmName("WelcomeModelImplKt")

package com.galrera.listening.welcome.model

/**
 * Preference key for whether the welcome screen is shown.
 */
const val KEY_SHOW_WELCOME_SCREEN = "show_welcome_v2"
