/*
 * Declares what the settings screen asks of its presenter: the rows to show, the action string for
 * a tapped position, and cleanup of the underlying model.
 */
package com.galrera.listening.settings.main.presenter

import com.galrera.listening.settings.main.types.SettingsItem

import java.util.ArrayList

interface SettingsPresenter {
    fun getItemAction(count:Int, position:Int): String?
    fun cleanup()
    fun getItems(): ArrayList<SettingsItem>
}
