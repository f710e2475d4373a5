/*
 * Contract for a source of button configuration items, with a listener that callers can
 * unregister.
 */
package com.galrera.listening.devices.settings.model

import com.galrera.listening.devices.settings.types.BtnConfigItem

interface BtnConfigModel {
    fun unregisterListener()
    fun getItems(): ArrayList<BtnConfigItem>
}
