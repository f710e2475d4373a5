/*
 * Implements the preset model by handing preset operations to whichever EqManager the shared
 * EqManagerSelector returns at the moment of each call. Results flow back from the selector into
 * the private presetListener, which caches the fetched default and user lists and relays events to
 * one optional EqPresetModel.Listener. Those cached lists feed the name lookups in
 * checkPresetExistsOrNot and getPresetNames. Callers must call init to register presetListener
 * before fetching anything, and cleanup to unregister it.
 */
package com.galrera.listening.equalizer.base.presets.model

import android.content.Context

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.equalizer.base.helper.PresetDialogContext
import com.galrera.listening.equalizer.model.manager.EqManager
import com.galrera.listening.equalizer.model.manager.EqManagerSelector
import com.galrera.listening.equalizer.presets.FlatPreset
import com.galrera.listening.equalizer.types.Preset
import com.galrera.listening.mainscreen.MainCommunicator

class EqPresetModelImpl(private val context: Context) : EqPresetModel {
    private var listener: EqPresetModel.Listener? = null
    private var preset: Preset? = null
    /**
     * Each list is replaced as a whole, never edited in place, whenever the selector reports a
     * fetch. Both are empty until the first fetch.
     */
    private var defaultPresetList: MutableList<Preset> = mutableListOf()
    private var userPresetList: MutableList<Preset> = mutableListOf()
    private lateinit var mainCommunicator: MainCommunicator
    private var eqManagerSelector: EqManagerSelector

    /**
     * The context must be a MainCommunicator. Otherwise mainCommunicator stays uninitialized, and
     * reading its eqManagerSelector throws UninitializedPropertyAccessException during
     * construction.
     */
    init {
        if (context is MainCommunicator) {
            mainCommunicator = context as MainCommunicator
        }
        eqManagerSelector = mainCommunicator.eqManagerSelector
    }

    /**
     * Without this registration, fetch results never reach the cached lists or the Listener.
     */
    override fun init() {
        eqManagerSelector.addListener(presetListener)
    }

    override fun setListener(listener: EqPresetModel.Listener) {
        this.listener = listener
    }

    override fun removeListener() {
        this.listener = null
    }

    /**
     * This only unregisters from the selector. The screen's listener stays set until
     * removeListener is called.
     */
    override fun cleanup() {
        eqManagerSelector.removeListener(presetListener)
    }

    override fun fetchDefaultPresets() {
        getEqManager().fetchDefaultPresets()
    }

    override fun fetchUserPresets() {
        getEqManager().fetchUserPresets()
    }

    override fun getCurrentPresetId(): Int {
        return getEqManager().currentPresetId
    }

    override fun clearPreset() {
        getEqManager().clearPreset()
    }

    override fun setCurrentPresetId(presetId: Int) {
        getEqManager().setPreset(presetId)
    }

    override fun getCurrentPreset(): Preset {
        return getEqManager().getActivePreset()
    }

    /**
     * The equalizer is turned on first if it is off, so choosing a preset also activates it.
     * updateActivePreset uses the same check.
     */
    override fun setCurrentPreset(preset: Preset) {
        if (!getEqManager().isEqEnabled()){
            getEqManager().enableEq()
        }
        getEqManager().setPreset(preset)
    }

    override fun duplicatePreset(preset: Preset) {
        getEqManager().duplicatePreset(preset)
    }

    override fun deletePreset(presetId: Int) {
        getEqManager().deletePreset(presetId)
    }

    override fun renamePreset(preset: Preset) {
        getEqManager().renamePreset(preset)
    }

    /**
     * A new flat preset is built on every call and named from the localized flat string resource.
     */
    override fun getFlatPreset(): Preset {
        val preset = Preset.createFlatPreset()
        preset.presetName = context.getString(R.string.flat)
        return preset
    }

    override fun getEmptyPreset(): Preset {
        val preset = Preset.createEmptyPreset()
        return preset
    }
    override fun isEqOn():Boolean{
        return getEqManager().isEqEnabled()
    }
    override fun enableEq(){
        getEqManager().enableEq()
    }

    /**
     * Returns the cached list itself, not a copy, so changes made by a caller alter what the
     * existence checks see until the next fetch.
     */
    override fun getUserPresetList(): MutableList<Preset> {
        return userPresetList
    }

    override fun getDefaultPresetList(): MutableList<Preset> {
        return defaultPresetList
    }

    /**
     * New presets always start with FlatPreset's band values; only the name comes from the caller.
     */
    override fun createNewPreset(name: String) {
        val bands = FlatPreset.getBandValues()
        getEqManager().createPreset(name, bands)
    }

    /**
     * Sends the given id and name together with flat band values, so the updated preset carries
     * flat bands.
     */
    override fun updatePreset(name: String, presetId: Int) {
        val bands = FlatPreset.getBandValues()
        val updatedPreset = Preset(presetId,name,1,*bands)
        getEqManager().updatePreset(updatedPreset)
    }

    override fun getPresetNames(): MutableList<String> {
        val presetNameList  = mutableListOf<String>()
        for (preset in userPresetList){
            presetNameList.add(preset.presetName)
        }
        return presetNameList
    }

    override fun updateActivePreset(preset: Preset) {
        if (!getEqManager().isEqEnabled()){
            getEqManager().enableEq()
        }
        getEqManager().updateActivePreset(preset)
    }

    override fun getLastActivePresetName(): String = getEqManager().getLastActivePresetName()

    /**
     * Creates the preset, then clears the active preset on the same manager, in that order.
     */
    override fun createEmptyPreset(presetName: String) {
        getEqManager().createEmptyPreset(presetName)
        getEqManager().clearPreset()
    }

    override fun onInAppEQStatusChanged(status: Boolean) {
        eqManagerSelector.onInAppEQStatusChanged(status)
    }

    /**
     * activeDevice is read twice here, and the null check on the first read guards the !! on the
     * second.
     */
    override fun isInAppEQSupported(): Boolean { // only for Denali BT devices
        return (mainCommunicator.deviceManager.activeDevice != null  && mainCommunicator.deviceManager.activeDevice!!.GetDeviceType() == ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE)
    }

    /**
     * The manager is looked up again on every call, so each delegating method acts on whichever
     * manager the selector currently picks.
     */
    override fun getEqManager(): EqManager {
        return eqManagerSelector.getEqManager()
    }

    /**
     * Default presets take precedence, so a name found in both lists is reported as a default
     * match. Names are compared exactly and case-sensitively. Example: with defaults [Flat] and
     * user presets [Rock], "Rock" yields presetExistInUserList with Rock's id, and "New" yields
     * noPresetExist.
     */
    override fun checkPresetExistsOrNot(presetName: String, presetDialogContext:PresetDialogContext) {
        if (isPresetExistInDefaultList(presetName)){
          listener?.presetExistInDefaultList(presetName,presetDialogContext)
        }else if(isPresetExistInUserList(presetName)){
            listener?.presetExistInUserList(presetName,getPresetId(presetName),presetDialogContext)
        }else{
            listener?.noPresetExist(presetName,presetDialogContext)
        }
    }

    /**
     * Returns the id of the first user preset whose name matches exactly, or -3 if none does. It
     * is only called after isPresetExistInUserList has found a match.
     */
    private fun getPresetId(name:String): Int {
        for (preset in userPresetList){
            if (name == preset.presetName){
                return preset.presetId
            }
        }
        return -3
    }

    private fun isPresetExistInDefaultList(name: String):Boolean{
        var isPresetExist = false
        // Scans the whole list without stopping at the first match; the result is the same either
        // way.
        for (preset in defaultPresetList){
            if (name == preset.presetName){
                isPresetExist = true
            }
        }
        return isPresetExist
    }

    private fun isPresetExistInUserList(name: String):Boolean{
        var isPresetExist = false
        for (preset in userPresetList){
            if (name == preset.presetName){
                isPresetExist = true
            }
        }
        return isPresetExist
    }

    /**
     * Receives the selector's events. The active-update, fetch-one, create, update and
     * enable/disable events are ignored; the others refresh the caches or are relayed to the
     * Listener.
     */
    private val presetListener: EqManagerSelector.PresetListener = object : EqManagerSelector.PresetListener {
        override fun onActiveEqUpdated(activeEq: Preset) {

        }

        override fun onCurrentPresetChanged(preset: Preset) {
            listener?.onCurrentPresetChanged(preset)
        }


        override fun onPresetFetched(preset: Preset) {

        }

        override fun onPresetCreated(preset: Preset) {

        }

        override fun onPresetUpdated(preset: Preset) {

        }

        override fun onEqDisabled() {

        }

        override fun onEqEnabled() {

        }


        override fun onDefaultPresetsFetched(deviceDefaultPresets: List<Preset>) {
            // Caches a copy before notifying, so a listener that calls checkPresetExistsOrNot or
            // getDefaultPresetList inside this callback already sees the new list.
            defaultPresetList = deviceDefaultPresets.toMutableList()
            listener?.onDefaultPresetsFetched(deviceDefaultPresets)
        }

        override fun onUserPresetsFetched(userPresets: List<Preset>) {
            userPresetList = userPresets.toMutableList()
            listener?.onUserPresetsFetched(userPresets)
        }

        override fun onPresetDeleted() {
            listener?.onPresetDeleted()
        }

        override fun onPresetNameUpdated(isUpdated: Boolean) {
            // A rename that reports failure produces no callback at all.
            if (isUpdated) {
                listener?.onPresetRenamed()
            }
        }

        override fun onPresetDuplicated() {
            listener?.onPresetDuplicated()
        }

    }
}
