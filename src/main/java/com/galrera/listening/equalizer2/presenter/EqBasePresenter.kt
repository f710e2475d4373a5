/*
 * Declares the contract of the EQ screen presenter. It adds, to the manual, preset and tap
 * interfaces, the calls that the screen and a player make, and the callback interfaces the
 * presenter reports through. A UI listener receives band, preset list, dialog, banner and switch
 * updates. A current-preset listener and detailed player listeners receive preset and band
 * changes. Two small enums name the EQ source and the tab.
 */
package com.galrera.listening.equalizer2.presenter

import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

/**
 * The EQ screen's presenter: manual editing, the preset lists and the user taps, plus what the
 * host and the player read from it.
 */
interface EqBasePresenter : EqManualPresenter, EqPresetPresenter, IEqTapControl {
    fun getEqPresetsLis(): List<Preset>
    fun getLastActivePresetName(): String
    fun initEqSwitchStatus()
    fun isEqEnabled(): Boolean
    fun isHwEqActive(): Boolean
    fun isShurePreset(): Boolean
    /**
     * Takes the tab as an Int, while CurrentEqTab below names two tabs; this interface declares no
     * mapping between them.
     */
    fun onCurrentEqTabChanged(currentTab: Int)
    fun onDestroy()
    fun onEqGraphTouched()
    fun onLandscapeMode()
    fun removeCurrentPresetListener()
    /**
     * Removal takes the listener instance, unlike removeCurrentPresetListener, so callers need to
     * keep the reference they registered.
     */
    fun removeDetailedPlayerEqListener(detailedPlayerListener: DetailedPlayerListener)
    /**
     * Paired with removeCurrentPresetListener, which takes no argument.
     */
    fun setCurrentPresetListener(currentPresetListener: CurrentPresetListener)
    fun setDetailedPlayerEqListener(detailedPlayerListener: DetailedPlayerListener)
    fun setDeviceManager(deviceManager: DeviceManager)
    fun setListener(listener: UiListener)

    /**
     * Two EQ sources; UiListener's switchedToHwEq takes a model name, while switchedToSwEq takes
     * none.
     */
    enum class EqControllerType { SOFTWARE_EQ, HARDWARE_EQ }

    enum class CurrentEqTab { PRESET_TAB, MANUAL_TAB }

    interface CurrentPresetListener {
        /**
         * The preset may be null, and handlers have to accept that.
         */
        fun onPresetFetched(preset: Preset?)
    }

    interface DetailedPlayerListener {
        /**
         * Three events: a new preset (which may be null), EQ turned off, and a new band array that
         * arrives without a preset.
         */
        fun onEqPresetChanged(preset: Preset?)
        fun onEqTurnedOff()
        fun onEqConfigChanged(bands: Array<Preset.Band>)
    }

    /**
     * Callbacks from the presenter to the view. Bands are addressed by number, and many controls
     * come as show and hide, or enable and disable, pairs.
     */
    interface UiListener {
        fun updateBandInfo(bandNum: Int)
        fun updateDefaultPresetList(defaultPresetList: List<Preset>)
        fun updateUserPresetList(userPresetList: List<Preset>)
        /**
         * Gives the band count together with the band array, so the view can build its graph in
         * one call.
         */
        fun loadInitialUi(bandNum: Int, bands: Array<Preset.Band>)
        fun updateFreq(bandNumber: Int, checkedHz: Float)
        fun updateGain(bandNumber: Int, db: Float)
        fun updateBw(bandNumber: Int, checkedOct: Float)
        fun changeEqGridForNormal()
        fun changeEqGridForAttenuated()
        fun cancelGesture()
        fun disableSaveButton()
        fun enableSaveButton()
        /**
         * Frequency, gain and bandwidth each have separate up and down steppers, each with its own
         * enable and disable call: twelve calls in all.
         */
        fun disableFreqStepperUp()
        fun disableFreqStepperDown()
        fun enableFreqStepperUp()
        fun enableFreqStepperDown()
        fun disableGainStepperUp()
        fun disableGainStepperDown()
        fun enableGainStepperUp()
        fun enableGainStepperDown()
        fun disableBwStepperUp()
        fun disableBwStepperDown()
        fun enableBwStepperUp()
        fun enableBwStepperDown()
        fun switchedToHwEq(modelName: String)
        fun switchedToSwEq()
        fun showUserPresetMenu(preset: Preset)
        fun showDefaultPresetMenu(preset: Preset)
        fun noPresetExist(presetName: String?)
        fun presetExistInDefaultList(presetName: String?)
        fun presetExistInUserList(presetName: String?)
        fun showRenamePresetDialog(preset: Preset?)
        /**
         * Deleting identifies the preset by both name and id, while renaming passes a Preset that
         * may be null.
         */
        fun showPresetDeleteDialog(presetName: String?, presetId: Int)
        fun cancelEqRenameDialog()
        fun showCreatePresetDialog(lastActivePresetName: String)
        fun showPresetExistsDialog(presetName: String?)
        fun showEqEditScreen()
        fun switchToPresetView()
        fun switchToManualView()
        fun openFwUpdateScreen()
        fun showBrowseProd(url: String)
        fun changeEqDeviceName(modelName: String)
        fun disableEqSwitch()
        fun enableEqSwitch()
        fun showLastItemInPresetList()
        fun showEqManualScreen(preset: Preset?)
        /**
         * Each of these three dialogs is given its own lower and upper bound by the presenter.
         */
        fun showFrequencyDialog(minFreq: Float, maxFreq: Int)
        fun showGainDialog(minGain: Float, maxGain: Float)
        fun showBwDialog(minBW: Float, maxBw: Float)
        fun updatePreDefinedEqPresetsList(presets: List<Preset>)
        fun updateUserDefinedEqPresetsList(presets: List<Preset>)
        fun showInAppEqMessage()
        fun dismissANCLevelChangeDialog()
        fun dismissLDACEnabledDialog()
        fun showLDACEnabledDialog()
        fun showANCLevelChangeDialog()
        fun showSingleUnitOverLay()
        fun showSwEqBanner()
        fun showFirmwareAvailableBanner(fwDesc: String)
        fun hideFirmwareAvailableBanner()
        fun hideSingleUnitOverLay()
        fun showUsbHiResActiveDialog()
        fun hideUsbHiResActiveDialog()
        /**
         * Shares its name with the presenter's own onLandscapeMode above, but this one is the
         * view's callback.
         */
        fun onLandscapeMode()
        fun hideSwEqBanner()
        fun updatePresetName(presetName: String?)
        fun enableInAppEqSwitch()
        fun disableInAppEqSwitch()
        fun showInAppEqOptionCard()
        fun hideInAppEqOptionCard()
    }
}
