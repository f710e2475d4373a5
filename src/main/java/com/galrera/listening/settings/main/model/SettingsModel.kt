/*
 * Supplies settings items, with init and cleanup calls and a listener type that declares no
 * callbacks.
 */
package com.galrera.listening.settings.main.model

import com.galrera.listening.settings.main.types.SettingsItem

import java.util.ArrayList

interface SettingsModel {
    interface Listener {

    }

    fun init()
    fun cleanup()
    fun getItems(): ArrayList<SettingsItem>

    fun setListener(listener: Listener)
}
