/*
 * Callback through which a screen change is requested by an action string.
 */
package com.galrera.listening.settings.appSettings.view

interface AppSettingsView {
    fun openScreen(action: String)
}
