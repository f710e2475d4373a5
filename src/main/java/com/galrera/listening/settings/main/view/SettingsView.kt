/*
 * SettingsFragment implements this interface, which declares no members.
 */
package com.galrera.listening.settings.main.view

interface SettingsView {
}
