/*
 * Implements the equalizer model by forwarding each request to one of two EqController instances:
 * a software one built on the activity and a hardware one. It relays that controller's callbacks
 * to a single EqBaseModel.Listener. The software controller is active at first. The switch methods
 * swap it, and every device lifecycle event selects the hardware one. Calls that set or edit
 * presets and bands turn the EQ on first. Current-preset results are posted to the main thread.
 */
package com.galrera.listening.equalizer2.model

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType.eSHURE_BT2_DEVICE
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE
import com.galrera.listening.ResourceIds
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import com.galrera.listening.mainscreen.MainActivity
import com.galrera.listening.mainscreen.MainCommunicator

private const val TAG = "EqBaseModelImpl"

class EqBaseModelImpl(private val activity: MainActivity) : EqBaseModel, EqController.Listener {

    /**
     * Every relay method reads this directly, so a controller callback that arrives before
     * setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: EqBaseModel.Listener

    private var swEqController: EqController = SwEqController(activity)
    private var hwEqController: EqController = HwEqController()
    /**
     * Only this reference is used when forwarding, so swapping it redirects all later calls. Both
     * controllers are kept in fields and are not recreated.
     */
    private var eqController: EqController = swEqController
    private var prefHelper: EqPrefHelper? = null
    private var mainCommunicator: MainCommunicator? = null
    /**
     * Holds -1 until a preset is reported, 0 after clearPresetInfo, and otherwise the id last
     * passed to onCurrentPresetChanged.
     */
    private var activePresetId = -1


    override fun setSwEqBannerStatusAccepted() {
        EqBannerPreference.setShowBanner(activity)
    }

    override fun onPresetNameUpdated(preset: Preset, isUpdated: Boolean) {
        listener.onPresetNameUpdated(preset, isUpdated)
    }

    override fun onEqEnabled() {
        listener.onEqEnabled()
    }

    override fun onEqDisabled() {
        listener.onEqDisabled()
    }

    override fun init() {
        prefHelper = EqPrefHelperImpl()
        mainCommunicator = activity
    }

    /**
     * These events select the hardware controller without calling setListener on it. Its callbacks
     * reach this model only if it was registered earlier through setListener or switchToHwEq.
     */
    override fun onPeerConnected(device: ShureListeningDevice) {
        eqController = hwEqController
        eqController.onPeerConnected(device)
    }

    override fun onPeerDisconnected(device: ShureListeningDevice) {
        eqController = hwEqController
        eqController.onPeerDisconnected(device)
    }

    override fun onDeviceReady(device: ShureListeningDevice) {
        eqController = hwEqController
        eqController.onDeviceReady(device)
    }

    override fun onNoDevicesFound() {
        eqController = hwEqController
        eqController.onNoDevicesFound()
    }

    override fun newPresetSelected(preset: Preset) {
    }

    override val isEqualizable: Boolean
        get() = eqController.isEqualizable()

    override val isInAppEqEnabled: Boolean
        get() = eqController.isInAppEqEnabled()

    override fun enableEq() {
        eqController.enableEq()
    }

    override fun enableInAppEq() {
        eqController.enableInAppEq()
    }

    override fun disableEq() {
        eqController.disableEq()
    }

    override fun disableInAppEq() {
        eqController.disableInAppEq()
    }

    override val currentPreset: Preset
        get() = eqController.getCurrentPreset()

    override val currentPresetId: Int
        get() = eqController.getCurrentPresetId()

    override val swEqBannerStatus: Boolean
        get() = EqBannerPreference.getShowBanner(activity)

    override fun fetchUserDefinedEqPresets() {
        eqController.fetchUserPresets()
    }

    override fun fetchPreDefinedEqPresets() {
        eqController.fetchDefaultPresets()
    }

    /**
     * Enabling first means that choosing or editing a preset also turns equalization on.
     * deletePreset and saveHeadlessPreset skip this step.
     */
    override fun setPreset(preset: Preset) {
        enableEq()
        eqController.setPreset(preset)
    }

    override fun createPreset(presetName: String?, bands: Array<Preset.Band>) {
        enableEq()
        eqController.createPreset(presetName, bands)
    }

    override fun duplicatePreset(preset: Preset?) {
        enableEq()
        eqController.duplicatePreset(preset)
    }

    override fun deletePreset(presetId: Int) {
        eqController.deletePreset(presetId)
    }

    override fun updatePreset(preset: Preset) {
        enableEq()
        eqController.updatePreset(preset)
    }

    override fun saveHeadlessPreset(preset: Preset) {
        eqController.saveHeadlessPreset(preset)
    }

    override fun switchToHwEq(device: ShureListeningDevice) {
        eqController = hwEqController
        Log.d(TAG, "Switched to HW EQ $eqController")
        eqController.setListener(this)
        // Registering as listener before asking for the active preset means the controller's reply
        // is relayed to this model.
        eqController.getActivePreset()
    }

    override fun switchToSwEq() {
        eqController = swEqController
        Log.d(TAG, "Switched to SW EQ $eqController")
        eqController.setListener(this)
        eqController.getActivePreset()
    }

    override fun updateBw(bandNumber: Int, checkedOct: Float) {
        enableEq()
        eqController.setBw(bandNumber, checkedOct)
    }

    override fun updateFreq(bandNumber: Int, checkedHz: Float) {
        enableEq()
        eqController.setFreq(bandNumber, checkedHz)
    }

    override fun updateGain(bandNumber: Int, db: Float) {
        enableEq()
        eqController.setGain(bandNumber, db)
    }

    /**
     * Skips repeated clears. Starting from -1, the first call enables EQ, stores 0 and clears the
     * controller. A second call with no preset change in between sees 0 and does nothing, until
     * onCurrentPresetChanged stores an id such as 5. A reported id of 0 also blocks the clear.
     */
    override fun clearPresetInfo() {
        if (activePresetId != 0) {
            enableEq()
            activePresetId = 0
            eqController.clearPresetInfo()
        }
    }

    override fun createNewPreset(name: String) {
    }

    /**
     * The id is stored at once on the calling thread. The listener call is posted to the main
     * looper, so it runs later on the UI thread.
     */
    override fun onCurrentPresetChanged(preset: Preset) {
        activePresetId = preset.presetId
        val task = Runnable { listener.onCurrentPresetChanged(preset) }
        Handler(Looper.getMainLooper()).post(task)
    }

    override fun onPresetUpdated(preset: Preset) {
        listener.onPresetUpdated(preset)
    }

    override fun onPresetCreated(preset: Preset) {
        listener.onPresetCreated(preset)
    }

    override fun onPresetDuplicated(preset: Preset) {
        listener.onPresetDuplicated(preset)
    }

    override fun onPresetDeleted(isDeleted: Boolean) {
        listener.onPresetDeleted(isDeleted)
    }

    /**
     * Unlike onCurrentPresetChanged, this leaves activePresetId unchanged.
     */
    override fun onPresetFetched(preset: Preset) {
        // A fetched preset is reported to the listener as the current preset
        val task = Runnable { listener.onCurrentPresetChanged(preset) }
        Handler(Looper.getMainLooper()).post(task)
    }

    override fun getEqSwitchStatus() {
        eqController.isEqEnabled()
    }

    /**
     * Only TW2 and BT2 get the wireless banner text. DENALI, CHIBI and every other type get the
     * headphones text.
     */
    override fun getFirmwareBannerDesc(device: ShureListeningDevice): String {
        return when (device.GetDeviceType()) {
            eSHURE_DENALI_BT_DEVICE, eSHURE_CHIBI_BT_DEVICE ->
                activity.resources.getString(
                    ResourceIds.string.hw_eq_banner_text_head_phones
                )
            eSHURE_TW2_BT_DEVICE, eSHURE_BT2_DEVICE ->
                activity.resources.getString(
                    ResourceIds.string.hw_eq_banner_text_wire_less
                )
            else ->
                activity.resources.getString(
                    ResourceIds.string.hw_eq_banner_text_head_phones
                )
        }
    }

    override fun turnEqOnMayProduceAncLevelChange(): Boolean {
        return eqController.turnEqOnMayProduceAncLevelChange()
    }

    /**
     * Controller callback names differ from the listener's: user presets go to
     * onUserDefinedEqPresetsFetched and default presets go to onPreDefinedEqPresetsFetched.
     */
    override fun onUserPresetsFetched(presets: List<Preset>) {
        listener.onUserDefinedEqPresetsFetched(presets)
    }

    override fun onDefaultPresetsFetched(presets: List<Preset>) {
        listener.onPreDefinedEqPresetsFetched(presets)
    }

    override fun loadUserDefinedPresets() {
        eqController.fetchUserPresets()
    }

    override fun loadFactoryPresets() {
        eqController.fetchDefaultPresets()
    }

    /**
     * Registers only on the controller that is current at this moment. The other controller is
     * registered later by switchToHwEq or switchToSwEq.
     */
    override fun setListener(listener: EqBaseModel.Listener) {
        this.listener = listener
        eqController.setListener(this)
    }
}
