/*
 * Declares the contract between an equalizer preset screen and the layer that drives the active
 * EqManager. Callers request fetches and edits through these methods, and the results come back
 * later through one registered Listener rather than as return values. In the shown implementation,
 * a caller sets a Listener and calls init before fetching, then calls cleanup and removeListener
 * when done.
 */
package com.galrera.listening.equalizer.base.presets.model

import com.galrera.listening.equalizer.base.helper.PresetDialogContext
import com.galrera.listening.equalizer.model.manager.EqManager
import com.galrera.listening.equalizer.types.Preset

interface EqPresetModel {

    /**
     * Receives the outcomes of the model's calls. The three preset-exists callbacks are mutually
     * exclusive results of checkPresetExistsOrNot, and the two fetched lists are also kept by the
     * model as its cached lists.
     */
    interface Listener {
        fun onPresetDeleted()
        fun onPresetRenamed()
        fun onPresetDuplicated()
        fun onCurrentPresetChanged(preset: Preset)
        fun onDefaultPresetsFetched(deviceDefaultPresets: List<Preset>)
        fun onUserPresetsFetched(userPresets: List<Preset>)
        fun noPresetExist(name: String, presetDialogContext: PresetDialogContext)
        fun presetExistInDefaultList(name: String, presetDialogContext: PresetDialogContext)
        fun presetExistInUserList(name: String, presetId: Int, presetDialogContext: PresetDialogContext)
    }

    fun init()

    fun isEqOn(): Boolean

    fun getEqManager(): EqManager

    fun setListener(listener: Listener)

    fun removeListener()

    fun cleanup()
    fun fetchDefaultPresets()
    fun fetchUserPresets()
    fun getCurrentPresetId(): Int
    fun setCurrentPresetId(presetId: Int)

    fun getCurrentPreset(): Preset
    fun setCurrentPreset(preset: Preset)

    fun getEmptyPreset(): Preset
    fun getFlatPreset(): Preset

    fun getDefaultPresetList(): List<Preset>

    fun getUserPresetList(): List<Preset>

    fun isInAppEQSupported(): Boolean

    fun getLastActivePresetName()
    : String

    /**
     * The answer arrives only through one of the Listener's existence callbacks, so nothing
     * happens when no listener is set. The check runs against the last fetched lists.
     */
    fun checkPresetExistsOrNot(presetName: String, presetDialogContext: PresetDialogContext)

    fun duplicatePreset(preset: Preset)
    fun deletePreset(presetId: Int)
    fun renamePreset(preset: Preset)
    fun clearPreset()
    fun createNewPreset(name: String)
    fun updatePreset(name: String, presetId: Int)
    fun updateActivePreset(preset: Preset)

    fun onInAppEQStatusChanged(status: Boolean)
    /**
     * Declared nullable, but the shown implementation always returns a list, which is empty before
     * any user presets are fetched.
     */
    fun getPresetNames():List<String>?

    fun enableEq()

    fun createEmptyPreset(presetName: String)
}
