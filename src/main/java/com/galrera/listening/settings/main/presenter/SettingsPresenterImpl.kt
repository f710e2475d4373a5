/*
 * Presents the settings rows by passing item lists and cleanup through to a SettingsModel, and
 * resolves clicked positions through an injected position-to-action map. The constructor registers
 * the presenter as the model's listener before it calls init, so the listener is in place when
 * init runs.
 */
package com.galrera.listening.settings.main.presenter

import com.galrera.listening.settings.main.model.SettingsModel
import com.galrera.listening.settings.main.types.SettingsItem
import com.galrera.listening.settings.main.view.SettingsView

import java.util.ArrayList
import java.util.HashMap

class SettingsPresenterImpl(private val settingsView: SettingsView,
                     private val itemActions: HashMap<Int, String>,
                     val model: SettingsModel): SettingsPresenter, SettingsModel.Listener {

    init {
        model.setListener(this)
        model.init()
    }

    override fun getItems(): ArrayList<SettingsItem> {
        return model.getItems()
    }

    /**
     * Positions outside 0 until count throw. For example, count 16 with position 16 fails. A valid
     * position that has no map entry, such as 12, returns null rather than throwing.
     */
    override fun getItemAction(count:Int, position:Int): String? {
        if(isIndexInvalid(count, position))
            throw IndexOutOfBoundsException("Index should be between 0 and $count")
        return itemActions[position]
    }

    override fun cleanup() {
        model.cleanup()
    }

    private fun isIndexInvalid(count:Int, index:Int): Boolean {
        return (index < 0 || index >= count)
    }


}
