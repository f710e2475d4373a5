/*
 * Runs the equalizer screen. It sits between a view listener, an EQ model and a device manager. UI
 * events either go straight to the model or pass through a DeviceHelperContext, which decides
 * whether and when edits run, in some cases only after a confirmation step. The model reports back
 * through the inner EqModelListener, which caches the preset lists and pushes preset and band
 * values to the UI. The presenter shares the selected band, the cached lists and the
 * hardware/software controller type across all of these paths. setDeviceManager must be called
 * before any method that touches deviceManager, and setListener must be called before UI updates
 * can take effect.
 */
package com.galrera.listening.equalizer2.presenter

import android.util.Log
import app.device.command.DeviceCommand
import app.device.command.EqBandAdjustment
import app.device.command.EqDialogAction
import eqsupport.GainAttenuationState
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.equalizer2.model.EqBaseModel
import com.galrera.listening.equalizer2.presenter.sm.DeviceHelperCommunicator
import com.galrera.listening.equalizer2.presenter.sm.DeviceHelperContext
import com.galrera.listening.equalizer2.view.eq_graph.helper.EqBandHelper
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import com.galrera.listening.helper.NumberFormatterHelper
import java.util.regex.Pattern

/**
 * Upper bound on preset name length; the duplicate-naming loop trims candidate names to this same
 * value of 30 characters.
 */
const val MAX_PRESET_NAME_CHAR = 30

/**
 * Extends the empty device listener, so only the device callbacks overridden here do anything, and
 * each of them calls super first.
 */
class EqBasePresenterImpl constructor(internal val eqModel: EqBaseModel) :
    DeviceManagerImpl.EmptyListener(),
    EqBasePresenter,
    DeviceManager.ReadyDeviceListener, DeviceHelperCommunicator {
    /**
     * Every UI call goes through ?., so any update issued before setListener, or while this is
     * null, is dropped without error.
     */
    @JvmField var uiListener: EqBasePresenter.UiListener? = null
    var detailedPlayerListener: EqBasePresenter.DetailedPlayerListener? = null
    private var currentPresetListener: EqBasePresenter.CurrentPresetListener? = null
    /**
     * Set only from the model's onEqEnabled and onEqDisabled callbacks, not from
     * setEqSwitchStatus, so it reflects what the model last reported.
     */
    private var eqEnabled = false
    /**
     * Both preset lists are replaced wholesale by the model's fetch callbacks. They are used for
     * name-uniqueness checks, id lookups and selection marking.
     */
    internal var preDefinedPresets: List<Preset> = emptyList()
    internal var userDefinedPresets: List<Preset> = emptyList()
    private var eqControllerType = EqBasePresenter.EqControllerType.SOFTWARE_EQ
    private var currentEqTab = EqBasePresenter.CurrentEqTab.PRESET_TAB
    /**
     * Any read before setDeviceManager throws UninitializedPropertyAccessException. This covers
     * initEqSwitchStatus, isPeerDisconnected, onDestroy and setAncLevelToNormal.
     */
    private lateinit var deviceManager: DeviceManager
    /**
     * Built during construction with this presenter as its communicator, so the helper can call
     * back into the presenter, for example through performAction.
     */
    private val deviceHelperContext: DeviceHelperContext = DeviceHelperContext(this)
    /**
     * One-based band number. applyBandValues reads bands[selectedBandNumber - 1], so band 1 maps
     * to array index 0.
     */
    @JvmField var selectedBandNumber = 1
    private var gainAttenuationState: GainAttenuationState = GainAttenuationState.NORMAL
    /**
     * Holds the name of the last current preset whose id was not 0, and prefills the create-preset
     * dialog.
     */
    internal var lastActivePresetName: String = ""
    @JvmField val manualEqPresetHelper = ManualEqPresetHelperImpl()

    /**
     * The EqModelListener instance is not stored; its own init registers it with the model. It is
     * created before the presets load, so the load results reach the fetch callbacks.
     */
    init {
        EqModelListener()
        eqModel.loadFactoryPresets()
        eqModel.loadUserDefinedPresets()
    }

    override fun addNewPresetTapped() {
        uiListener?.showEqEditScreen()
    }

    /**
     * Pushes only the selected band to the UI. It throws if the array has fewer entries than
     * selectedBandNumber.
     */
    private fun applyBandValues(bands: Array<Preset.Band>) {
        updateBandFreq(selectedBandNumber, bands[selectedBandNumber - 1].frequency.toFloat())
        updateBandGain(selectedBandNumber, bands[selectedBandNumber - 1].gain.toFloat())
        updateBandBw(selectedBandNumber, bands[selectedBandNumber - 1].bw.toFloat())
    }

    override fun bwTextTapped() {
        runEqConfirmationCheck(
            EqDialogAction(
                this,
                0
            )
        )
    }

    /**
     * Parses the locale-formatted text, clamps it per band with checkBw, and rounds it to one
     * decimal before handing it to onBWChanged.
     */
    override fun bwValueEdited(bandNumber: Int, value: String) {
        val verifyCsv =
            NumberFormatterHelper.formatToFloatLocale(value)
        onBWChanged(
            bandNumber,
            manualEqPresetHelper.roundToOneDecimal(manualEqPresetHelper.checkBw(bandNumber, verifyCsv))
        )
    }

    /**
     * Clears the model's preset info and then stores the clamped bandwidth. The UI call receives
     * the raw oct, but updateBandBw clamps it again, so the model and the display receive the same
     * value.
     */
    override fun onBWChanged(bandNumber: Int, oct: Float) {
        val checkedBw: Float = manualEqPresetHelper.getCheckedOct(bandNumber, oct)
        eqModel.clearPresetInfo()
        eqModel.updateBw(bandNumber, checkedBw)
        updateBandBw(bandNumber, oct)
    }

    /**
     * The stepper enable and disable calls take no band number, so the last band pushed decides
     * their state. At the exact minimum the down stepper is disabled; at the exact maximum the up
     * stepper is disabled. Any value strictly inside the range enables both.
     */
    private fun updateBandBw(bandNumber: Int, oct: Float) {
        val checkedBw: Float = manualEqPresetHelper.getCheckedOct(bandNumber, oct)
        uiListener?.updateBw(bandNumber, checkedBw)
        if (checkedBw == manualEqPresetHelper.getMinBw(bandNumber)) {
            uiListener?.disableBwStepperDown()
        } else if (checkedBw == manualEqPresetHelper.maxBw) {
            uiListener?.disableBwStepperUp()
        }
        if (checkedBw > manualEqPresetHelper.getMinBw(bandNumber)) {
            uiListener?.enableBwStepperDown()
        }
        if (checkedBw < manualEqPresetHelper.maxBw) {
            uiListener?.enableBwStepperUp()
        }
    }

    override fun createNewPresetTapped(name: String) {
        eqModel.createNewPreset(name)
    }

    /**
     * The displayed value is the clamped one. The stepper decisions compare hz exactly as it was
     * passed, against the band's minimum and the shared maximum.
     */
    private fun updateBandFreq(bandNumber: Int, hz: Float) {
        val checkedFreq: Float = manualEqPresetHelper.getCheckedHz(bandNumber, hz)
        uiListener?.updateFreq(bandNumber, checkedFreq)
        if (hz == manualEqPresetHelper.getMinFrequency(bandNumber).toFloat()) {
            uiListener?.disableFreqStepperDown()
        } else if (hz == manualEqPresetHelper.maxFrequency.toFloat()) {
            uiListener?.disableFreqStepperUp()
        }
        if (hz > manualEqPresetHelper.getMinFrequency(bandNumber)) {
            uiListener?.enableFreqStepperDown()
        }
        if (hz < manualEqPresetHelper.maxFrequency) {
            uiListener?.enableFreqStepperUp()
        }
    }

    override fun deletePresetTapped(presetId: Int) {
        eqModel.deletePreset(presetId)
    }

    override fun disableHwEq() {
        eqModel.disableEq()
        uiListener?.disableEqSwitch()
    }

    override fun disableInAppEq() {
        uiListener?.disableInAppEqSwitch()
        eqModel.disableInAppEq()
    }

    /**
     * Updates the switch and shows the message before the model is told.
     */
    override fun enableInAppEq() {
        uiListener?.enableInAppEqSwitch()
        uiListener?.showInAppEqMessage()
        eqModel.enableInAppEq()
    }

    /**
     * Unlike switchToHwEq, this also disables the EQ switch and does not re-query the switch
     * status from the model.
     */
    override fun engageHwEq(device: ShureListeningDevice) {
        eqModel.switchToHwEq(device)
        eqControllerType = EqBasePresenter.EqControllerType.HARDWARE_EQ
        uiListener?.switchedToHwEq(device.GetModelName())
        uiListener?.hideSwEqBanner()
        uiListener?.disableEqSwitch()
    }

    /**
     * The helper decides what a switch tap does, so the model is not touched directly here.
     */
    override fun eqSwitchTapped(status: Boolean) {
        deviceHelperContext.onEqSwitchTapped(status)
    }

    /**
     * A preset with id 0 leaves the name untouched and enables saving; any other id shows its name
     * and disables saving. Each band is then pushed by its own bandNumber, and the selected band
     * is pushed again last. Because the stepper calls are band-agnostic, this makes the steppers
     * match the selected band. Nothing past the save button runs when bands is null, including the
     * player notification.
     */
    private fun applyPreset(preset: Preset) {
        if (preset.presetId != 0) {
            uiListener?.updatePresetName(preset.presetName)
            uiListener?.disableSaveButton()
        } else{
            uiListener?.enableSaveButton()
        }
        val bands = preset.bands
        if (bands != null) {
            bands.forEach {
                val bandNumber = it.bandNumber
                updateBandFreq(bandNumber, bands[bandNumber - 1].frequency.toFloat())
                updateBandGain(bandNumber, bands[bandNumber - 1].gain.toFloat())
                updateBandBw(bandNumber, bands[bandNumber - 1].bw.toFloat())
            }
            applyBandValues(bands)
            detailedPlayerListener?.onEqPresetChanged(preset)
        }
    }

    override fun fetchPreDefinedEqPresets() {
        eqModel.fetchPreDefinedEqPresets()
    }

    override fun fetchUserDefinedEqPresets() {
        eqModel.fetchUserDefinedEqPresets()
    }

    override fun frequencyTextTapped() {
        runEqConfirmationCheck(
            EqDialogAction(
                this,
                2
            )
        )
    }

    /**
     * checkFrequency takes a Double and returns the per-band clamped Float that onFreqChanged then
     * stores.
     */
    override fun frequencyValueEdited(bandNumber: Int, value: String) {
        // Parsed with the locale formatter, as for gain and bandwidth.
        val frequency = manualEqPresetHelper.checkFrequency(
            bandNumber,
            NumberFormatterHelper.formatToFloatLocale(value).toDouble()
        )

        onFreqChanged(
            bandNumber,
            frequency
        )
    }

    /**
     * Stores the clamped frequency in the model but passes the raw hz on, so updateBandFreq clamps
     * the display value itself.
     */
    override fun onFreqChanged(bandNumber: Int, hz: Float) {
        val checkedFreq = manualEqPresetHelper.getCheckedHz(bandNumber, hz)
        eqModel.clearPresetInfo()
        eqModel.updateFreq(bandNumber, checkedFreq)
        updateBandFreq(bandNumber, hz)
    }

    /**
     * Compares ids across both lists, so an id present in both lists marks an entry in each. Every
     * other entry is reset to false.
     */
    internal fun markSelectedPreset(presetId: Int) {
        preDefinedPresets.forEach {
            it.isSelected = presetId == it.presetId
        }
        userDefinedPresets.forEach {
            it.isSelected = presetId == it.presetId
        }
    }

    override fun gainTextTapped() {
        runEqConfirmationCheck(
            EqDialogAction(
                this,
                1
            )
        )
    }

    /**
     * checkGain takes no band number, so every band shares the same gain limits before the value
     * is rounded to one decimal.
     */
    override fun gainValueEdited(bandNumber: Int, value: String) {
        val verifyCsv =
            NumberFormatterHelper.formatToFloatLocale(value)
        onGainChanged(
            bandNumber,
            manualEqPresetHelper.roundToOneDecimal(manualEqPresetHelper.checkGain(verifyCsv))
        )
    }

    /**
     * Returns a new list with the predefined presets first, followed by the user-defined ones.
     */
    override fun getEqPresetsLis(): List<Preset> {
        return preDefinedPresets + userDefinedPresets
    }

    override fun getLastActivePresetName(): String {
        return lastActivePresetName
    }

    override fun hideFirmwareAvailableBanner() {
        uiListener?.hideFirmwareAvailableBanner()
    }

    override fun hideInAppEqOptionCard() {
        uiListener?.hideInAppEqOptionCard()
    }

    override fun hideSingleUnitOverLay() {
        uiListener?.hideSingleUnitOverLay()
    }

    /**
     * Re-reads the switch status from the model, because showing the dialog had disabled the EQ
     * switch.
     */
    override fun hideUsbHiResActiveDialog() {
        uiListener?.hideUsbHiResActiveDialog()
        eqModel.getEqSwitchStatus()
    }

    override fun inAppEqSwitchTapped(inAppEqStatus: Boolean) {
        deviceHelperContext.onInAppEqChange(inAppEqStatus)
    }

    /**
     * With an active device, the helper handles the connection; with none, the presenter falls
     * back to software EQ. It then restores the manual tab if that was the last tab and syncs the
     * in-app switch to the model.
     */
    override fun initEqSwitchStatus() {
        eqModel.getEqSwitchStatus()
        val device = deviceManager.getActiveDevice()
        if (device != null) {
            deviceHelperContext.onDeviceConnected(device)
        } else {
            switchToSwEq()
        }
        if (currentEqTab == EqBasePresenter.CurrentEqTab.MANUAL_TAB) {
            uiListener?.switchToManualView()
        }

        if (isInAppEqEnabled()) {
            uiListener?.enableInAppEqSwitch()
        } else {
            uiListener?.disableInAppEqSwitch()
        }
    }

    override fun isEqEnabled(): Boolean {
        return eqEnabled
    }

    override fun isHwEqActive(): Boolean {
        return eqControllerType == EqBasePresenter.EqControllerType.HARDWARE_EQ
    }

    override fun isInAppEqEnabled(): Boolean {
        return eqModel.isInAppEqEnabled
    }

    override fun isPeerDisconnected(device: ShureTruewirelessDevice): Boolean {
        return deviceManager.isPeerDisconnected(device)
    }

    /**
     * Returns false when there is no current preset. Otherwise it is true only for type 0, the
     * same type onPresetItemLongClick sends to the default preset menu.
     */
    override fun isShurePreset(): Boolean {
        return eqModel.currentPreset?.type == 0
    }

    override fun loadFactoryPresets() {
        eqModel.loadFactoryPresets()
    }

    override fun loadPresetUi() {
        eqModel.loadFactoryPresets()
        eqModel.loadUserDefinedPresets()
    }

    /**
     * When the model has no current preset or that preset has no bands, it returns before any UI
     * call.
     */
    override fun loadUi() {
        val bands = eqModel.currentPreset?.bands ?: return

        uiListener?.loadInitialUi(selectedBandNumber, bands)
        applyBandValues(bands)
    }

    override fun loadUserDefinedPresets() {
        eqModel.loadUserDefinedPresets()
    }

    override fun newPresetSelected(preset: Preset) {
        eqModel.newPresetSelected(preset)
    }

    override fun onAncLevelChange(value: AncLevel) {
        deviceHelperContext.onAncChange(value)
    }

    override fun onAncMaxReduceAcceptTapped() {
        deviceHelperContext.onAncMaxReduceDialogAccept()
    }

    override fun onAncMaxReduceCancelTapped() {
        deviceHelperContext.onAncMaxReduceDialogCancel()
    }

    /**
     * Only LDAC is singled out; every other codec counts as LDAC being disabled.
     */
    override fun onAudioCodecChanged(codec: DeviceManager.Codec) {
        if (codec == DeviceManager.Codec.LDAC) {
            deviceHelperContext.onLdacEnabled()
        } else {
            deviceHelperContext.onLdacDisabled()
        }
    }

    /**
     * Stores the band number as normalized by EqBandHelper but forwards the raw bandNumber to the
     * three change handlers. Each handler clears the preset info and writes back to the model, so
     * selecting a band rewrites its values. Gain and bandwidth are rounded to one decimal;
     * frequency is not.
     */
    override fun onBandSelected(bandNumber: Int, band: Preset.Band) {
        selectedBandNumber = EqBandHelper.checkBandNumber(bandNumber)
        uiListener?.updateBandInfo(selectedBandNumber)
        onFreqChanged(bandNumber, band.frequency.toFloat())
        onGainChanged(
            bandNumber, java.lang.Float.valueOf(
                manualEqPresetHelper.roundToOneDecimal(
                    band.gain.toFloat()
                )
            )
        )
        onBWChanged(
            bandNumber, java.lang.Float.valueOf(
                manualEqPresetHelper.roundToOneDecimal(
                    band.bw.toFloat()
                )
            )
        )
    }

    override fun onBannerFwUpdateTapped() {
        uiListener?.hideFirmwareAvailableBanner()
        uiListener?.openFwUpdateScreen()
    }

    /**
     * Records the banner status in the model before hiding the banner and opening the product
     * page.
     */
    override fun onBrowseProductTapped() {
        eqModel.setSwEqBannerStatusAccepted()
        uiListener?.hideSwEqBanner()
        uiListener?.showBrowseProd("https://www.vendor.example/en-US/headphones-earphones")
    }

    /**
     * Tab index 0 selects the preset tab; any other index, including a negative one, selects the
     * manual tab.
     */
    override fun onCurrentEqTabChanged(currentTab: Int) {
        currentEqTab = if (currentTab == 0) {
            EqBasePresenter.CurrentEqTab.PRESET_TAB
        } else {
            EqBasePresenter.CurrentEqTab.MANUAL_TAB
        }
    }

    /**
     * Removes both registrations made in setDeviceManager.
     */
    override fun onDestroy() {
        deviceManager.removeDiscoveryListener(this)
        deviceManager.removeListener(this)
    }

    override fun onDeviceDisconnected(device: ShureListeningDevice) {
        super.onDeviceDisconnected(device)
        Log.d(TAG, "On device disconnected")
        deviceHelperContext.onDeviceDisconnected()
    }

    override fun onDeviceFound(device: ShureListeningDevice) {
        super.onDeviceFound(device)
        Log.d(TAG, "On device found")
    }

    /**
     * The model is updated before the helper sees the device, so the helper works from the model's
     * updated state.
     */
    override fun onDeviceReady(device: ShureListeningDevice) {
        super.onDeviceReady(device)
        eqModel.onDeviceReady(device)
        Log.i(
            TAG, "onDeviceReady - Setting Active Listening Device: ${
                device
                    .GetDeviceType()
            }"
        )
        deviceHelperContext.onDeviceConnected(device)
    }

    /**
     * The name check is an exact, case-sensitive match against both lists, so keeping a preset's
     * current name is reported as already existing. The stored preset keeps the same id, gets type
     * 1 and takes a shallow copy of the band array.
     */
    override fun onDialogRenameOkTapped(presetName: String?, preset: Preset) {
        if (userDefinedPresets.any { it.presetName == presetName } ||
            preDefinedPresets.any { it.presetName == presetName }
        ) {
            uiListener?.showPresetExistsDialog(presetName)
            return
        }
        eqModel.updatePreset(Preset(preset.presetId, presetName, 1, *preset.bands.copyOf()))
        uiListener?.cancelEqRenameDialog()
    }

    /**
     * Builds a name for the copy. A name ending in a separator and digits is split and its number
     * incremented, so "Rock 2" gives base "Rock", separator " " and a first candidate of "Rock 3".
     * A name without that ending does not match the pattern, so "My Rock" yields "My Rock 1".
     * Candidates are checked only against user-defined preset names.
     */
    override fun onDuplicatePresetTapped(preset: Preset?, ellipsis: String) {

        var newName = preset?.presetName
        val presetNames: MutableList<String?> = ArrayList()

        for (userDefinedPreset in userDefinedPresets) {
            presetNames.add(userDefinedPreset.presetName)
        }

        // Splits the name into base, separator and trailing number
        val incrementRegex = Pattern.compile("(.*)([ |$ellipsis])(\\d*)$").matcher(newName)

        var delim = " "
        var count = 1

        // Group 3 may be empty, so a name ending in a bare separator starts counting at 1.
        if (incrementRegex.matches()) {
            newName = incrementRegex.group(1)!!
            delim = incrementRegex.group(2)!!
            count = (incrementRegex.group(3)!!.toIntOrNull() ?: 0) + 1
        }
        var candidateName = "$newName$delim$count"

        // Loops until it finds a name that no user-defined preset uses, raising the count by one
        // on each collision.
        while (true) {
            // Overlong candidates keep a prefix of the base name and drop the separator. For
            // example, with a 35-character base, a one-character ellipsis and count 1, the result
            // is 28 base characters, then the ellipsis, then "1": 30 characters in all.
            if (candidateName.length > 30) {
                val ellipsisAndCount = ellipsis + count
                candidateName = newName?.substring(0, 30 - ellipsisAndCount.length) + ellipsisAndCount
            }
            if (!presetNames.contains(candidateName)) {
                break
            }
            count++
            candidateName = "$newName$delim$count"
        }

        // The copy keeps the source presetId and becomes type 1, with a shallow copy of the band
        // array.
        val duplicate = if (preset != null) Preset(preset.presetId, candidateName, 1, *preset.bands.copyOf()) else null

        eqModel.duplicatePreset(duplicate)
    }

    override fun onEqGraphTouched() {
    }

    override fun onEqValueChange(bands: Array<Preset.Band>) {
        runEqConfirmationCheck(DeviceCommand(0, this, bands))
    }

    /**
     * Notifies the UI only on a sign transition, and zero counts as normal. Starting from normal,
     * -1 switches the grid to attenuated, a following -2 does nothing, and 0 switches it back.
     */
    override fun onGainAttenuationChange(masterGainVal: Float) {
        if (masterGainVal < 0f) {
            if (gainAttenuationState == GainAttenuationState.NORMAL) {
                gainAttenuationState = GainAttenuationState.ATTENUATED
                uiListener?.changeEqGridForAttenuated()
            }
        } else {
            if (gainAttenuationState == GainAttenuationState.ATTENUATED) {
                gainAttenuationState = GainAttenuationState.NORMAL
                uiListener?.changeEqGridForNormal()
            }
        }
    }

    /**
     * Gain is not clamped here. Callers either clamp and round (gainValueEdited) or only round
     * (onBandSelected).
     */
    override fun onGainChanged(bandNumber: Int, db: Float) {
        eqModel.clearPresetInfo()
        eqModel.updateGain(bandNumber, db)
        updateBandGain(bandNumber, db)
    }

    /**
     * Uses the same band-agnostic stepper scheme as updateBandBw, with exact comparisons against
     * the shared minimum and maximum gain.
     */
    private fun updateBandGain(bandNumber: Int, db: Float) {
        uiListener?.updateGain(bandNumber, db)

        if (db == manualEqPresetHelper.minGain) {
            uiListener?.disableGainStepperDown()
        } else if (db == manualEqPresetHelper.maxGain) {
            uiListener?.disableGainStepperUp()
        }
        if (db > manualEqPresetHelper.minGain) {
            uiListener?.enableGainStepperDown()
        }

        if (db < manualEqPresetHelper.maxGain) {
            uiListener?.enableGainStepperUp()
        }

    }

    override fun onLandscapeMode() {
        uiListener?.onLandscapeMode()
    }

    override fun onMenuDeletePresetTapped(preset: Preset) {
        uiListener?.showPresetDeleteDialog(preset.presetName, preset.presetId)
    }

    /**
     * The manual screen opens even for a null preset; in that case no preset values are pushed
     * first.
     */
    override fun onMenuEditEqTapped(preset: Preset?) {
        if (preset != null) {
            applyPreset(preset)
        }
        uiListener?.showEqManualScreen(preset)
    }

    /**
     * Clears every device-dependent banner, card and dialog, tells the helper the device is gone,
     * and then falls back to software EQ. switchToSwEq sets the controller type again.
     */
    override fun onNoDevicesFound() {
        super.onNoDevicesFound()
        Log.d(TAG, "On no device found")
        eqModel.onNoDevicesFound()
        eqControllerType = EqBasePresenter.EqControllerType.SOFTWARE_EQ
        hideSingleUnitOverLay()
        uiListener?.hideFirmwareAvailableBanner()
        uiListener?.hideInAppEqOptionCard()
        uiListener?.dismissANCLevelChangeDialog()
        uiListener?.dismissLDACEnabledDialog()
        deviceHelperContext.onDeviceDisconnected()
        switchToSwEq();
    }

    override fun onPeerConnected(device: ShureListeningDevice) {
        super.onPeerConnected(device)
        eqModel.onPeerConnected(device)
        Log.d(TAG, "On peer connected")
        deviceHelperContext.onDeviceConnected(device)
    }

    /**
     * Like onPeerConnected, this updates the model and then hands the device to the helper's
     * onDeviceConnected.
     */
    override fun onPeerDisconnected(device: ShureListeningDevice) {
        super.onPeerDisconnected(device)
        eqModel.onPeerDisconnected(device)
        Log.d(TAG, "On peer disconnected")
        deviceHelperContext.onDeviceConnected(device)
    }

    /**
     * Types other than 0 and 1 open no menu.
     */
    override fun onPresetItemLongClick(preset: Preset) {
        when (preset.type) {
            0 -> uiListener?.showDefaultPresetMenu(preset)
            1 -> uiListener?.showUserPresetMenu(preset)
        }
    }

    override fun onPresetItemTapped(preset: Preset) {
        deviceHelperContext.onEqPresetTapped(preset)
    }

    override fun onPresetMenuClicked(preset: Preset) {
        runEqConfirmationCheck(DeviceCommand(1, this, preset))
    }

    override fun onSwEqBannerCancelTapped() {
        uiListener?.hideSwEqBanner()
        eqModel.setSwEqBannerStatusAccepted()
    }

    override fun onUsbHiresActiveModeChanged(status: Boolean) {
        if (status) {
            showUsbHiResActiveDialog()
        } else {
            hideUsbHiResActiveDialog()
        }
    }

    /**
     * A position outside the cached user list raises ArrayIndexOutOfBoundsException before any
     * dialog is shown.
     */
    override fun onUserPresetSwiped(position: Int) {
        if (position < 0 || position >= userDefinedPresets.size) {
            throw ArrayIndexOutOfBoundsException();
        }
        val preset = userDefinedPresets[position]
        uiListener?.showPresetDeleteDialog(preset.presetName, preset.presetId)
    }

    /**
     * Runs the action synchronously on the calling thread.
     */
    override fun performAction(action: () -> Unit) {
        action()
    }

    override fun removeCurrentPresetListener() {
        currentPresetListener = null
    }

    /**
     * Ignores its argument and clears whichever listener is currently set.
     */
    override fun removeDetailedPlayerEqListener(detailedPlayerListener: EqBasePresenter.DetailedPlayerListener) {
        this.detailedPlayerListener = null
    }

    override fun renamePresetTapped(preset: Preset?) {
        uiListener?.showRenamePresetDialog(preset)
    }

    /**
     * Takes the id of the last user preset with an exactly matching name. If none matches,
     * presetId stays -1. The band array is cloned, so later edits to the caller's array do not
     * reach the stored preset.
     */
    override fun replacePresetTapped(name: String?, bands: Array<Preset.Band>) {
        val bands: Array<Preset.Band> = bands.clone()
        var presetId = -1
        userDefinedPresets.forEach {
            if (it.presetName == name) {
                presetId = it.presetId
            }
        }

        val preset = Preset(presetId, name, 1, *bands)
        eqModel.updatePreset(preset)
    }

    override fun saveButtonTapped() {
        uiListener?.showCreatePresetDialog(lastActivePresetName)
    }

    /**
     * Predefined names are checked before user names, so a name present in both lists is reported
     * as a default-list clash.
     */
    override fun savePresetTapped(presetName: String?, bands: Array<Preset.Band>) {
        if (preDefinedPresets.any { it.presetName == presetName }) {
            uiListener?.presetExistInDefaultList(presetName)
            return
        }
        if (userDefinedPresets.any { it.presetName == presetName }) {
            uiListener?.presetExistInUserList(presetName)
            return
        }
        eqModel.createPreset(presetName,bands)
        uiListener?.noPresetExist(presetName)
        uiListener?.disableSaveButton()
    }

    override fun setAncLevelToNormal(device: ShureListeningDevice) {
        deviceManager.setAncValue(device, AncLevel.ANC_NORMAL)
    }

    override fun setCurrentPresetListener(currentPresetListener: EqBasePresenter.CurrentPresetListener) {
        this.currentPresetListener = currentPresetListener
    }

    override fun setDetailedPlayerEqListener(detailedPlayerListener: EqBasePresenter.DetailedPlayerListener) {
        this.detailedPlayerListener = detailedPlayerListener
    }

    /**
     * Registers as both a discovery listener and a device listener. onDestroy undoes both
     * registrations.
     */
    override fun setDeviceManager(deviceManager: DeviceManager) {
        this.deviceManager = deviceManager
        deviceManager.registerDiscoveryListener(this)
        this.deviceManager.registerListener(this)
    }

    override fun setEqPreset(preset: Preset) {
        eqModel.setPreset(preset)
    }

    /**
     * Updates the UI directly. The model's enable and disable callbacks may then repeat the same
     * switch update.
     */
    override fun setEqSwitchStatus(eqStatus: Boolean) {
        if (eqStatus) {
            eqModel.enableEq()
            uiListener?.enableEqSwitch()
        } else {
            eqModel.disableEq()
            uiListener?.disableEqSwitch()
        }
    }

    override fun setInAppEqSwitchStatus(eqStatus: Boolean) {
        if (eqStatus) {
            eqModel.enableInAppEq()
            uiListener?.enableInAppEqSwitch()
        } else {
            uiListener?.disableInAppEqSwitch()
            eqModel.disableInAppEq()
        }
    }

    override fun setListener(listener: EqBasePresenter.UiListener) {
        uiListener = listener
    }

    /**
     * Cancels the ongoing gesture before showing the dialog; showLDACEnabledDialog does the same.
     */
    override fun showANCLevelChangeDialog() {
        uiListener?.cancelGesture()
        uiListener?.showANCLevelChangeDialog()
    }

    override fun showFirmwareAvailableBanner(device: ShureListeningDevice) {
        val desc: String = eqModel.getFirmwareBannerDesc(device)
        uiListener?.showFirmwareAvailableBanner(desc)
    }

    override fun showInAppEqOptionCard() {
        uiListener?.showInAppEqOptionCard()
    }

    override fun showLDACEnabledDialog() {
        uiListener?.cancelGesture()
        uiListener?.showLDACEnabledDialog()
    }

    override fun showSingleUnitOverLay(device: ShureTruewirelessDevice) {
        uiListener?.showSingleUnitOverLay()
        uiListener?.changeEqDeviceName(device.GetModelName())
    }

    override fun showUsbHiResActiveDialog() {
        uiListener?.showUsbHiResActiveDialog()
        uiListener?.disableEqSwitch()
    }

    /**
     * The six stepper handlers each wrap the band in an EqBandAdjustment with a distinct code from
     * 0 to 5 and route it through the confirmation check.
     */
    override fun stepperDownBwTapped(band: Preset.Band) {
        runEqConfirmationCheck(EqBandAdjustment(this,band,3))
    }

    override fun stepperDownFreqTapped(band: Preset.Band) {
        runEqConfirmationCheck(EqBandAdjustment(this,band,0))
    }

    override fun stepperDownGainTapped(band: Preset.Band) {
        runEqConfirmationCheck(EqBandAdjustment(this,band,5))
    }

    override fun stepperUpBwTapped(band: Preset.Band) {
        runEqConfirmationCheck(EqBandAdjustment(this,band,4))
    }

    override fun stepperUpFreqTapped(band: Preset.Band) {
        runEqConfirmationCheck(EqBandAdjustment(this,band,1))
    }

    override fun stepperUpGainTapped(band: Preset.Band) {
        runEqConfirmationCheck(EqBandAdjustment(this,band,2))
    }

    /**
     * Unlike engageHwEq, this re-queries the switch status from the model and leaves the EQ switch
     * as it is.
     */
    override fun switchToHwEq(listeningDevice: ShureListeningDevice) {
        eqControllerType = EqBasePresenter.EqControllerType.HARDWARE_EQ
        eqModel.switchToHwEq(listeningDevice)
        eqModel.getEqSwitchStatus()
        uiListener?.switchedToHwEq(listeningDevice.GetModelName())
        uiListener?.hideSwEqBanner()
    }

    /**
     * Shows the software-EQ banner only while the model's banner status flag is true.
     */
    override fun switchToSwEq() {
        eqControllerType = EqBasePresenter.EqControllerType.SOFTWARE_EQ
        eqModel.switchToSwEq()
        eqModel.getEqSwitchStatus()
        uiListener?.switchedToSwEq()
        if (eqModel.swEqBannerStatus) {
            uiListener?.showSwEqBanner()
        }
    }

    /**
     * Registers itself with the model as soon as it is constructed. The presenter creates one
     * during its own init.
     */
    inner class EqModelListener : EqBaseModel.Listener{
        init {
            eqModel.setListener(this)
        }

        /**
         * Presets with id 0 do not change lastActivePresetName. The lists are re-marked by id, and
         * then the incoming object is flagged directly, since it may not be the same instance as
         * the one in either list. Both lists are pushed before the preset's values are applied.
         */
        override fun onCurrentPresetChanged(preset: Preset) {
            if(preset.presetId != 0) {
                lastActivePresetName = preset.presetName
            }

            currentPresetListener?.onPresetFetched(preset)

            markSelectedPreset(preset.presetId)
            preset.isSelected = true

            uiListener?.updateDefaultPresetList(preDefinedPresets)
            uiListener?.updateUserPresetList(userDefinedPresets)
            applyPreset(preset)
        }

        override fun onEqDisabled() {
            eqEnabled = false
            uiListener?.disableEqSwitch()
            detailedPlayerListener?.onEqTurnedOff()
        }

        /**
         * Forwards the model's current preset to the player listener, even if that preset is null.
         */
        override fun onEqEnabled() {
            eqEnabled = true
            uiListener?.enableEqSwitch()
            detailedPlayerListener?.onEqPresetChanged(eqModel.currentPreset)
        }

        override fun onPreDefinedEqPresetsFetched(presets: List<Preset>) {
            preDefinedPresets = presets
            uiListener?.updatePreDefinedEqPresetsList(presets)
        }

        /**
         * A new preset and an updated one lead to the same UI response: the preset view opens,
         * scrolled to the last item.
         */
        override fun onPresetCreated(preset: Preset) {
            uiListener?.switchToPresetView()
            uiListener?.showLastItemInPresetList()
        }

        override fun onPresetDeleted(deleted: Boolean) {
        }

        override fun onPresetFetched(preset: Preset) {
        }

        override fun onPresetNameUpdated(preset: Preset, updated: Boolean) {
        }

        override fun onPresetDuplicated(preset: Preset) {
        }

        override fun onPresetUpdated(preset: Preset) {
            uiListener?.switchToPresetView()
            uiListener?.showLastItemInPresetList()
        }

        /**
         * Replaces the cached list before the UI is updated, so later name checks see the fetched
         * presets.
         */
        override fun onUserDefinedEqPresetsFetched(presets: List<Preset>) {
            userDefinedPresets = presets
            uiListener?.updateUserDefinedEqPresetsList(userDefinedPresets)
        }

    }

    /**
     * Passes the action to the helper, which decides whether and when to invoke it. The Any?
     * return type lets commands with any result be routed the same way.
     */
    private fun runEqConfirmationCheck(action: () -> Any?) {
        deviceHelperContext.mayNeedEqOnConfirmation { action() }
    }

    companion object {
        private const val TAG = "EqBasePresenterImpl"
    }
}
