/*
 * Drives a software equalizer in the media player by sending custom actions through the activity's
 * MediaControllerCompat. It keeps the EQ switches and the selected preset id in EqPrefHelper and
 * delegates preset storage to a JSON file loader. Preset requests go to the loader, whose results
 * come back through the EqLoader.Listener callbacks here; those callbacks update the stored id or
 * the current preset and then forward to the EqController.Listener. setListener must be called
 * before any enable, disable, state query, setPreset or loader callback, because reading the
 * lateinit eqListener earlier throws UninitializedPropertyAccessException.
 */
package com.galrera.listening.equalizer2.model

import android.app.Activity
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.util.Log
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ListeningApplication
import com.galrera.listening.equalizer2.view.eq_graph.helper.EqBandHelper
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

class SwEqController(private val activity: Activity) : EqController, EqLoader.Listener {
    private val TAG: String = "SwEqController"
    private var mediaController: MediaControllerCompat? = null
    private lateinit var eqListener: EqController.Listener

    private var eqPreferHelper: EqPrefHelper? = null

    private var eqLoader: EqLoader? = null
    private var mCurrentPreset: Preset = Preset.createEmptyPreset()

    init {
        // Presets live under the app's external files directory; if getExternalFilesDir returns
        // null, construction throws.
        eqLoader = EqJsonFileLoaderImpl(ListeningApplication.getAppContext().getExternalFilesDir(null)!!.absolutePath)
        eqLoader!!.setEqPresetsResultListener(this)
        eqPreferHelper = EqPrefHelperImpl()
        // This may be null when the activity has no controller yet; the getter below retries on
        // each use until one is found.
        mediaController = MediaControllerCompat.getMediaController(activity)
    }

    /**
     * While still null, every band or enable message is silently dropped by the safe calls.
     */
    private val mediaControllerCompat: MediaControllerCompat?
        get() {
            if (mediaController == null) {
                mediaController = MediaControllerCompat.getMediaController(activity)
            }
            return mediaController
        }

    /**
     * The state is saved before the player is told, whereas disableEq tells the player first.
     */
    override fun enableEq() {
        eqPreferHelper?.saveEqState(true)
        setEnabled(true)
        eqListener.onEqEnabled()
    }

    override fun disableEq() {
        setEnabled(false)
        eqPreferHelper?.saveEqState(false)
        eqListener.onEqDisabled()
    }

    /**
     * Returns nothing; the stored state is reported only through onEqEnabled or onEqDisabled.
     */
    override fun isEqEnabled() {
        val isEnabled = eqPreferHelper!!.isEqEnabled()
        if (isEnabled) {
            eqListener.onEqEnabled()
        } else {
            eqListener.onEqDisabled()
        }
    }

    override fun enableInAppEq() {
        eqPreferHelper?.saveInAppEqStatus(true)
    }

    override fun disableInAppEq() {
        eqPreferHelper?.saveInAppEqStatus(false)
    }

    override fun isInAppEqEnabled(): Boolean {
        return eqPreferHelper?.isInAppEqEnabled()!!
    }

    /**
     * The result comes back later through onPresetFetched, not from this call.
     */
    override fun getActivePreset() {
        val presetId = getCurrentPresetId()
        eqLoader?.getCurrentPresetInfo(presetId)
    }

    override fun onPresetFetched(preset: Preset) {
        eqListener.onPresetFetched(preset)
    }

    override fun onPresetDeleted(isDeleted: Boolean) {
        eqListener.onPresetDeleted(isDeleted)
    }

    override fun onPresetNameUpdated(preset: Preset, isUpdated: Boolean) {
        eqListener.onPresetNameUpdated(preset, isUpdated)
    }

    /**
     * The current preset is selected before the listener sees the list.
     */
    override fun onUserPresetsFetched(presets: List<Preset>) {
        updatePresetLists(presets)
        eqListener.onUserPresetsFetched(presets)
    }

    override fun onDefaultPresetsFetched(presets: List<Preset>) {
        updatePresetLists(presets)
        eqListener.onDefaultPresetsFetched(presets)
    }

    /**
     * Stores the updated preset's id as the current one before notifying.
     */
    override fun onPresetUpdated(preset: Preset) {
        savePresetId(preset)
        eqListener.onPresetUpdated(preset)
    }

    override fun onPresetDuplicated(preset: Preset) {
        eqListener.onPresetDuplicated(preset)
    }

    override fun onPresetCreated(preset: Preset) {
        savePresetId(preset)
        eqListener.onPresetCreated(preset)
    }

    override fun getCurrentPreset() = mCurrentPreset

    override fun setMasterGain(masterGain: Float) {
        Log.w(SwEqController::class.java.name, "setMasterGain - Not supported for S/W EQ Controller")
    }

    override fun isShurePreset(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isEqualizable(): Boolean {
        return true
    }

    /**
     * Same preference key as savePresetId and clearPresetInfo.
     */
    override fun getCurrentPresetId(): Int {
        return eqPreferHelper?.getPresetId("sw_current_preset")!!
    }

    override fun renamePreset(preset: Preset?) {
        preset?.let { eqLoader?.renamePreset(it) }
    }

    /**
     * Persists id and type, pushes every band to the player, and only then makes it current and
     * notifies. With null bands nothing is sent, but the preset still becomes current.
     */
    override fun setPreset(preset: Preset) {
        savePresetId(preset)
        saveCurrentPresetType(preset.type)

        // Send each band's parameters to the player.
        preset.bands?.forEach { filter ->
            this.setBandParameters(
                filter.bandNumber,
                filter.frequency.toInt(),
                filter.gain.toFloat(),
                filter.bw.toFloat()
            )
        }

        mCurrentPreset = preset
        onCurrentPresetChanged(preset)
    }

    /**
     * Changes only the in-memory preset: nothing is persisted, sent to the player, or announced to
     * the listener.
     */
    override fun saveHeadlessPreset(preset: Preset) {
        mCurrentPreset = preset
    }

    override fun setBandParameters(bandNumber: Int, hz: Int, db: Float, oct: Float) {
        val bundle = Bundle()
        // Every band message shares the one action name; the player tells them apart by which keys
        // are present.
        bundle.putInt("band", EqBandHelper.checkBandNumber(bandNumber))
        bundle.putFloat("freq", hz.toFloat())
        bundle.putFloat("gain", db)
        bundle.putFloat("bw", oct)
        mediaControllerCompat?.transportControls?.sendCustomAction("action_set_eq_params", bundle)
    }

    /**
     * Sends only band and gain, leaving frequency and bandwidth out of the bundle.
     */
    override fun setGain(bandNumber: Int, db: Float) {
        val bundle = Bundle()
        bundle.putInt("band", EqBandHelper.checkBandNumber(bandNumber))
        bundle.putFloat("gain", db)
        mediaControllerCompat?.transportControls?.sendCustomAction("action_set_eq_params", bundle)
    }

    override fun setFreq(bandNumber: Int, hz: Float) {
        val bundle = Bundle()
        bundle.putInt("band", EqBandHelper.checkBandNumber(bandNumber))
        bundle.putFloat("freq", hz)
        mediaControllerCompat?.transportControls?.sendCustomAction("action_set_eq_params", bundle)
    }

    override fun setBw(bandNumber: Int, oct: Float) {
        val bundle = Bundle()
        bundle.putInt("band", EqBandHelper.checkBandNumber(bandNumber))
        bundle.putFloat("bw", oct)
        mediaControllerCompat?.transportControls?.sendCustomAction("action_set_eq_params", bundle)
    }

    override fun deletePreset(presetId: Int) {
        eqLoader?.deleteUserPreset(presetId)
    }

    override fun fetchUserPresets() {
        eqLoader?.fetchUserPresets()
    }

    override fun fetchDefaultPresets() {
        eqLoader?.fetchDefaultPresets()
    }

    override fun updatePreset(preset: Preset?) {
        preset?.let { eqLoader?.updatePreset(it) }
    }

    override fun duplicatePreset(preset: Preset?) {
        preset?.let { eqLoader?.duplicatePreset(it) }
    }

    override fun createPreset(name: String?, bands: Array<Preset.Band>) {
        name?.let { eqLoader?.createPreset(it, bands) }
    }

    private fun onCurrentPresetChanged(preset: Preset) {
        eqListener.onCurrentPresetChanged(preset)
    }

    private fun saveCurrentPresetType(presetType: Int) {
        eqPreferHelper?.saveCurrentPresetType(presetType)
    }

    override fun getEqDevName(): String? {
        return null
    }

    override fun onPeerConnected(device: ShureListeningDevice) {
        Log.e(TAG, "THIS METHOD SHOULD NOT EXECUTE onPeerConnected")
    }

    override fun onPeerDisconnected(device: ShureListeningDevice) {
        Log.e(TAG, "THIS METHOD SHOULD NOT EXECUTE onPeerDisconnected")
    }

    override fun onNoDevicesFound() {
        Log.e(TAG, "THIS METHOD SHOULD NOT EXECUTE onNoDevicesFound")
    }

    override fun onDeviceReady(device: ShureListeningDevice) {
        Log.e(TAG, "THIS METHOD SHOULD NOT EXECUTE onDeviceReady")
    }

    override fun turnEqOnMayProduceAncLevelChange(): Boolean {
        return false
    }

    override fun setListener(listener: EqController.Listener) {
        eqListener = listener
    }

    /**
     * Resets the stored id to 0, so a later list fetch selects a preset with id 0 if one exists.
     */
    override fun clearPresetInfo() {
        eqPreferHelper?.savePresetId(0, "sw_current_preset")
    }

    /**
     * Uses the same action as the band messages, carrying only the enabled key.
     */
    private fun setEnabled(enabled: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("enabled", enabled)
        mediaControllerCompat?.transportControls?.sendCustomAction("action_set_eq_params", bundle)
    }

    /**
     * The first preset whose id matches the stored id is marked selected, made current and
     * announced, and the loop stops. With stored id 3 and ids [1, 3, 5], preset 3 is chosen. With
     * no match, nothing is selected and the current preset stays as it was. The stored id is read
     * from preferences again for each preset.
     */
    private fun updatePresetLists(presets: List<Preset>) {
        for (preset in presets) {
            if (preset.presetId == getCurrentPresetId()) {
                preset.setSelected(true)
                mCurrentPreset = preset
                onCurrentPresetChanged(preset)
                break
            }
        }
    }

    private fun savePresetId(preset: Preset) {
        if (eqPreferHelper != null) {
            eqPreferHelper!!.savePresetId(preset.presetId, "sw_current_preset")
        }
    }
}
