/*
 * Connects the equalizer UI to a listening device's hardware EQ and to a file-backed preset store.
 * Preset create, update, rename, duplicate, delete and fetch requests go to the EqLoader. Its
 * results come back through the EqLoader.Listener callbacks and are passed on to the registered
 * EqController.Listener. Gain, bandwidth, frequency, master gain, enable and preset writes go
 * through an HwEqMessageThrottle, which exists only between a device connection callback and a
 * disconnect or no-device callback. Hardware writes are skipped while the throttle is null.
 * Changes made on the device reach the UI through mEqCtrlrListener.
 */
package com.galrera.listening.equalizer2.model

import android.util.Log
import com.galrera.interfaces.HwEqControllerV2
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ListeningApplication
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import java.util.EnumMap

/**
 * Acts both as the controller the UI calls and as the EqLoader's result listener, so it receives
 * its own loader's callbacks.
 */
class HwEqController : EqController, EqLoader.Listener {

    private val TAG = "HwEqController"

    private var listeningDevice : ShureListeningDevice? = null
    private var eqListener: EqController.Listener? = null
    /**
     * Non-null only while a device's hardware EQ channel is open. Every hardware setter checks it
     * first, and current-preset reads come from it.
     */
    private var messenger: HwEqMessageThrottle? = null

    /**
     * Holds the last fetched preset whose id matched the device's current preset id. It is set by
     * updatePresetLists, while getCurrentPreset reads the throttle instead.
     */
    private var mCurrentPreset = Preset.createEmptyPreset()

    private val eqLoader : EqLoader
    /**
     * Assigned once in init and not set to null anywhere in this class, so the safe calls on it
     * always go through.
     */
    private var eqPreferHelper : EqPrefHelper?

    init {
        // The loader's JSON files live under the app's external files directory. The !! on the
        // next line throws if that directory is unavailable.
        val filesDir = ListeningApplication.getAppContext().getExternalFilesDir(null)
        eqLoader = EqJsonFileLoaderImpl(filesDir!!.absolutePath)
        eqPreferHelper = EqPrefHelperImpl()
        // assing listener to the eqLoader, listen to callbacks
        eqLoader.setEqPresetsResultListener(this)
    }

    override fun setListener(listener: EqController.Listener) {
        eqListener = listener
    }

    /**
     * Sends the whole preset, its id, name and four-band map, in one message. It then blocks in
     * checkResult until the device reports the same id and name, or until the attempts run out.
     */
    override fun setPreset(preset: Preset) {
        if (messenger != null) {
            Log.i(TAG, "Sending Preset")
            messenger?.setPreset(preset.presetId, preset.presetName, getBandDataMap(preset))
            checkResult(preset)
        }
        else {
            Log.w(TAG, "setEqPreset - Hw Not Ready for Preset Setting")
        }
    }

    /**
     * Preset id 0 marks the device's EQ as modified rather than a named preset.
     * onEqPresetInfoUpdated ignores id 0 for the same reason.
     */
    override fun clearPresetInfo() {
        if (messenger != null) {
            Log.i(TAG, "Sending Empty Preset Name For PresetModified Condition")
            messenger?.setPresetInfo(0, "")
        }
        else {
            Log.w(TAG, "setEqPreset - Hw Not Ready for Preset Setting")
        }
    }


    /**
     * Never returns null: with no channel open it falls back to a fresh empty preset, so callers'
     * ?.let blocks always run.
     */
    override fun getCurrentPreset(): Preset { return messenger?.equalizerData ?: Preset.createEmptyPreset() }

    override fun getCurrentPresetId(): Int { return messenger?.presetId ?: 0 }

    /**
     * The UI numbers bands from 1, and getEqBand turns that number into the device enum.
     * Out-of-range numbers become EQ_BAND_UNDEFINED.
     */
    override fun setGain(bandNumber : Int, db: Float) {
        if (messenger != null) {
            messenger?.setGain(getEqBand(bandNumber), db)
            Log.d(TAG, "Setting Band: $bandNumber Gain: $db")
        }
        else {
            Log.w(TAG, "Eq Channel Not Open: $bandNumber Gain: $db")
        }
    }

    override fun setBw(bandNumber : Int, oct: Float) {
        if (messenger != null) {
            messenger?.setBw(getEqBand(bandNumber), oct)
            Log.d(TAG, "Setting Band: $bandNumber BW: $oct")
        }
        else {
            Log.w(TAG, "Eq Channel Not Open: $bandNumber BW: $oct")
        }
    }

    /**
     * The device takes an integer frequency, so the fraction is dropped: 999.9 Hz is sent as 999.
     */
    override fun setFreq(bandNumber : Int, hz : Float) {
        if (messenger != null) {
            Log.d(TAG, "Setting Band: $bandNumber Freq: $hz")
            messenger?.setFreq(getEqBand(bandNumber),hz.toInt())
        }
        else {
            Log.w(TAG, "Eq Channel Not Open: $bandNumber Freq: $hz")
        }
    }

    /**
     * Unlike the other setters, this one drops the call without a log entry when no channel is
     * open.
     */
    override fun setBandParameters(bandNumber : Int, hz : Int, db : Float, oct : Float) {
        if (messenger != null) {
            Log.d(TAG, "Setting Band Param: $bandNumber Freq: $hz Gain: $db BW: $oct")
            messenger!!.setBandParameters(getEqBand(bandNumber),hz,db,oct)
        }
    }

    /**
     * Compares against the throttle's cached value, so setting 3.0 dB twice sends only the first
     * one.
     */
    override fun setMasterGain(masterGain : Float ) {
        if (messenger != null ) {
            if (messenger!!.masterGain == masterGain) {
                Log.w(TAG, "MasterGain values same. Ignoring")
            }
            else {
                Log.d(TAG, "Setting Master Gain: " + masterGain + "dB")
                messenger!!.masterGain = masterGain
            }
        }
        else {
            Log.w(TAG, "Eq Channel Not Open For Set Master Gain")
        }
    }

    override fun createPreset(name: String?, bands : Array<Preset.Band>) {
        if (name != null) { eqLoader.createPreset(name, bands) }
    }

    override fun updatePreset(preset: Preset?) {
        if (preset != null) { eqLoader.updatePreset(preset) }
    }

    override fun renamePreset(preset: Preset?) {
        if (preset != null) { eqLoader.renamePreset(preset) }
    }

    override fun duplicatePreset(preset: Preset?) {
        if (preset != null) { eqLoader.duplicatePreset(preset) }
    }

    /**
     * The current id is read after the delete request. When it matches the deleted id, the device
     * still carries that preset's info, and clearing it makes the device report a modified EQ.
     */
    override fun deletePreset(presetId: Int) {
        eqLoader.deleteUserPreset(presetId)
        if (getCurrentPresetId() == presetId) {
            // If we have just deleted the Current Preset, need to clear out the Canned Preset Info
            // from Temple so we can send back the Modified Preset Condition
            clearPresetInfo()
        }
    }

    override fun fetchUserPresets() {
        eqLoader.fetchUserPresets()
    }

    override fun fetchDefaultPresets() {
        eqLoader.fetchDefaultPresets()
    }

    /**
     * Pushes whatever the device currently holds to the UI. With no channel open, that is an empty
     * preset.
     */
    override fun getActivePreset() {
        getCurrentPreset()?.let {
            eqListener?.onCurrentPresetChanged(it)
            Log.v(TAG, "onEqCurveUpdated - PresetId: ${it.presetId} PresetName: ${it.presetName}")
        }
    }

    override fun getEqDevName(): String {
        listeningDevice?.let {
            return it.GetModelName()
        }
        return ""
    }


    override fun isEqualizable(): Boolean {
        return true
    }


    /**
     * Answers through the listener rather than a return value. A missing channel is reported as
     * disabled.
     */
    override fun isEqEnabled() {
        messenger?.let {
            if (it.isEqEnabled) {
                eqListener?.onEqEnabled()
            } else {
                eqListener?.onEqDisabled()
            }
        } ?: eqListener?.onEqDisabled()
    }

    /**
     * A null throttle counts as not enabled, and the setEnabled call that follows then does
     * nothing.
     */
    override fun enableEq() {
            if (!(messenger?.isEqEnabled ?: false)) {
                messenger?.setEnabled(true)
            }
        }

    override fun disableEq() {
        messenger?.setEnabled(false)
    }

    override fun saveHeadlessPreset(preset : Preset) {
        // The preset is not stored here; only the log entry remains
        Log.i(TAG, "Preset config stored in device")


    }

    override fun isShurePreset(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Without an open channel, this answers false.
     */
    override fun turnEqOnMayProduceAncLevelChange(): Boolean {
        return messenger?.let { return it.turnEqOnMayProduceAncLevelChange() }
                ?: false
    }
    /**
     * Creates the throttle only for devices that report hardware EQ support. Otherwise
     * listeningDevice is stored but every hardware write stays skipped.
     */
    override fun onDeviceReady(device : ShureListeningDevice) {
        listeningDevice = device
        if (device.IsHwEqSupported()) {
            listeningDevice!!.GetHwEqControllerV2().RegisterListener(mEqCtrlrListener)
            messenger = HwEqMessageThrottle(device)
            Log.d(TAG, "onDeviceReady - Setting Active Listening Device: ${listeningDevice?.GetMacAddress()}")
        }
    }


    /**
     * Unlike onDeviceReady, this always opens a throttle, without checking IsHwEqSupported.
     */
    override fun onPeerConnected(device : ShureListeningDevice) {
        listeningDevice = device
        device?.let {
            it.GetHwEqControllerV2()?.RegisterListener(mEqCtrlrListener)
        }
        messenger = HwEqMessageThrottle(device)
        Log.d(TAG, "onPeerConnected - Setting Active Listening Device: ${listeningDevice?.GetMacAddress()}")
    }


    /**
     * Only the channel and device listener are dropped. listeningDevice is kept, so getEqDevName
     * still returns its model name.
     */
    override fun onPeerDisconnected(device : ShureListeningDevice) {
        listeningDevice?.let {
            it.GetHwEqControllerV2()?.RemoveListener(mEqCtrlrListener)
        }
        messenger = null
        Log.d(TAG, "onPeerConnected - Setting Active Listening Device: ${listeningDevice?.GetMacAddress()}")
    }


    override fun onDefaultPresetsFetched(presets: List<Preset>) {
        updatePresetLists(presets)
        eqListener?.onDefaultPresetsFetched(presets)
    }

    /**
     * The UI hears of the new preset first, then it is written to the device. setPreset blocks
     * while checkResult polls.
     */
    override fun onPresetCreated(preset: Preset) {
        eqListener?.onPresetCreated(preset)
        setPreset(preset)
    }

    override fun onPresetUpdated(preset: Preset) {
        eqListener?.onPresetUpdated(preset)
        setPreset(preset)
    }

    override fun onPresetNameUpdated(preset: Preset, isUpdated: Boolean) {
        eqListener?.onPresetNameUpdated(preset, isUpdated)
    }

    override fun onPresetFetched(preset: Preset) {
        eqListener?.onPresetFetched(preset)
    }

    override fun onPresetDeleted(isDeleted: Boolean) {
        eqListener?.onPresetDeleted(isDeleted)
    }

    override fun onPresetDuplicated(preset: Preset) {
        eqListener?.onPresetDuplicated(preset)
    }


    override fun onUserPresetsFetched(presets: List<Preset>) {
        updatePresetLists(presets)
        eqListener?.onUserPresetsFetched(presets)
    }

    override fun enableInAppEq() {
        eqPreferHelper?.saveInAppEqStatus(true)
    }

    override fun disableInAppEq() {
        eqPreferHelper?.saveInAppEqStatus(false)
    }

    /**
     * The !! cannot fail here, because eqPreferHelper is only assigned, non-null, in init.
     */
    override fun isInAppEqEnabled(): Boolean {
        return eqPreferHelper?.isInAppEqEnabled()!!
    }



    /**
     * The device and channel are cleared only when the device exposes a controller. The listener
     * is removed only if hardware EQ is supported, which mirrors how onDeviceReady registered it.
     */
    override fun onNoDevicesFound() {
        listeningDevice?.let {
            if (listeningDevice!!.GetHwEqControllerV2() != null) {
                val isEq: Boolean? = listeningDevice?.IsHwEqSupported()
                if (isEq != null) {
                    if (isEq == true) {
                        listeningDevice!!.GetHwEqControllerV2().RemoveListener(mEqCtrlrListener)
                    }
                }
                listeningDevice = null
                messenger = null
            }
        }
    }


    /**
     * Unlike enableEq, this sends the state even when the device already has it.
     */
    fun setEnabled(enabled: Boolean) {
        Log.d(TAG, "HardwareEq Status Set to: $enabled")
        messenger?.setEnabled(enabled)
    }


    /**
     * The preset matching the device's current id is marked selected in place, so the same list
     * object handed to the UI right after carries the flag. Only the first match is used, and no
     * other item's flag is cleared.
     */
    private fun updatePresetLists(presets: List<Preset>) {
        presets?.let {
            for (item in presets!!) {
                if (item.presetId == getCurrentPresetId()) {
                    // the preset items are reference types, we're safe to update 'isSelected'
                    item.isSelected = true
                    mCurrentPreset = item
                    onCurrentPresetChanged(item)
                    break
                }
            }
        }
    }


    /**
     * Property initializers run in declaration order after the init block above, so this object is
     * null during init. It is first used in the device callbacks.
     */
    private val mEqCtrlrListener = object : HwEqControllerV2.Listener {
        // The curve changed on the device, so the preset is re-read from the throttle and pushed
        // to the UI.
        override fun onEqCurveUpdated() {
            getCurrentPreset()?.let {
                eqListener?.onCurrentPresetChanged(it)
                Log.v(TAG, "onEqCurveUpdated - PresetId: ${it.presetId} PresetName: ${it.presetName}")
            }
        }



        override fun onEqBankNoUpdated(bankNo: HwEqControllerV2.EQ_BANK_NO?) {
            Log.v(TAG, "onEqBankNoUpdated")
        }

        override fun onEqPresetInfoUpdated(presetId: Int, eqPresetName: String) {
            val preset = getCurrentPreset()
                // Like clearPresetInfo, id 0 means a modified EQ, so the UI is not told about a
                // preset change.
                if (presetId != 0) {  // 0 is a case of preset modified
                    eqListener?.onCurrentPresetChanged(preset)
                    Log.v(TAG, "onEqPresetInfoUpdated - PresetId: ${preset.presetId} PresetName: ${preset.presetName}")
            }
        }

        /**
         * Callback when Eq is Enabled OR Disabled
         */
        override fun onEqStatus(enabled: Boolean) {
            if (enabled)
                eqListener?.onEqEnabled() // Broadcast
            else {
                eqListener?.onEqDisabled() // Broadcast
            }

            Log.v(TAG, "onEqStatus  - $enabled")
        }

        // Per-band updates below are only logged. The UI refreshes through onEqCurveUpdated
        // instead.
        override fun onGainUpdate(band: HwEqControllerV2.EQ_BAND_NO, db: Float) {
            Log.v(TAG, "onGainUpdate  - Band: $band Gain: $db")
        }

        override fun onBwUpdate(band: HwEqControllerV2.EQ_BAND_NO, oct: Float) {
            Log.v(TAG, "onBwUpdate  - Band: $band Bw: $oct")
        }

        override fun onFreqUpdate(band: HwEqControllerV2.EQ_BAND_NO, hz: Int) {
            Log.v(TAG, "onFreqUpdate  - Band: $band Freq: $hz")
        }

        override fun onQUpdate(band: HwEqControllerV2.EQ_BAND_NO, q: Float) {
            Log.v(TAG, "onQUpdate  - Band: $band Q: $q")
        }

        override fun onFilterUpdate(band: HwEqControllerV2.EQ_BAND_NO, filterType: HwEqControllerV2.FILTER_TYPE) {
        }

        override fun onBandParametersUpdate(band: HwEqControllerV2.EQ_BAND_NO,
                                            hz: Int,
                                            db: Float,
                                            oct: Float) {
            Log.v(TAG, "onBandParametersUpdate  - Band: $band Freq: $hz Gain: $db Bw: $oct")
        }

        override fun onMasterGainUpdate(bankNo: HwEqControllerV2.EQ_BANK_NO, masterGaindB: Float) {
        }

        override fun onEqFailure(failureCode: HwEqControllerV2.Listener.PRESET_FAILURE) {
            Log.v(TAG, "onEqFailure ReasonCode: $failureCode")
        }

    }


    private fun onCurrentPresetChanged(preset: Preset) {
        eqListener?.onCurrentPresetChanged(preset)
    }


    /**
     * bandNumber indexes values() directly, so band 1 maps to the constant with ordinal 1. Zero
     * and negative numbers give EQ_BAND_UNDEFINED.
     */
    private fun getEqBand(bandNumber: Int): HwEqControllerV2.EQ_BAND_NO {
        var eqBand = HwEqControllerV2.EQ_BAND_NO.EQ_BAND_UNDEFINED
        if (bandNumber >= 1 && bandNumber <= HwEqControllerV2.EQ_BAND_NO.values().size) {
            eqBand = HwEqControllerV2.EQ_BAND_NO.values()[bandNumber]
        }
        return eqBand
    }

    /**
     * Requires preset.bands to be non-null with at least four entries, or the !! or indexing
     * throws. Band 1 goes out as a low shelf, bands 2 and 3 as parametric filters and band 4 as a
     * high shelf, with frequency truncated to an integer.
     */
    private fun getBandDataMap(preset: Preset): Map<HwEqControllerV2.EQ_BAND_NO, HwEqControllerV2.FilterData> {
        val dataMap: MutableMap<HwEqControllerV2.EQ_BAND_NO, HwEqControllerV2.FilterData> = EnumMap<HwEqControllerV2.EQ_BAND_NO, HwEqControllerV2.FilterData>(HwEqControllerV2.EQ_BAND_NO::class.java)
        val bandData = preset.bands!!
        // TODO: This could be cleanly done in a loop because we have it as an array
        dataMap[HwEqControllerV2.EQ_BAND_NO.EQ_BAND_1] = HwEqControllerV2.FilterData(HwEqControllerV2.FILTER_TYPE.LOW_SHELF_2,
                bandData[0].frequency.toInt(),
                bandData[0].gain.toFloat(),
                0f,
                bandData[0].bw.toFloat())
        dataMap[HwEqControllerV2.EQ_BAND_NO.EQ_BAND_2] = HwEqControllerV2.FilterData(HwEqControllerV2.FILTER_TYPE.PARAMETRIC_EQUALIZER,
                bandData[1].frequency.toInt(),
                bandData[1].gain.toFloat(),
                0f,
                bandData[1].bw.toFloat())
        dataMap[HwEqControllerV2.EQ_BAND_NO.EQ_BAND_3] = HwEqControllerV2.FilterData(HwEqControllerV2.FILTER_TYPE.PARAMETRIC_EQUALIZER,
                bandData[2].frequency.toInt(),
                bandData[2].gain.toFloat(),
                0f,
                bandData[2].bw.toFloat())
        dataMap[HwEqControllerV2.EQ_BAND_NO.EQ_BAND_4] = HwEqControllerV2.FilterData(HwEqControllerV2.FILTER_TYPE.HIGH_SHELF_2,
                bandData[3].frequency.toInt(),
                bandData[3].gain.toFloat(),
                0f,
                bandData[3].bw.toFloat())
        return dataMap
    }

    /**
     * Restores the interrupt flag rather than swallowing it, so code further up can still see the
     * interrupt. The polling loop keeps going either way.
     */
    private fun delay(sleepMSec: Int) {
        try {
            Thread.sleep(sleepMSec.toLong())
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }


    /**
     * Presets with id 0 are not checked, since the device reports 0 for modified curves. Other ids
     * are polled up to 10 times with a 200 ms sleep, about 2 seconds in all, on the calling
     * thread.
     */
    private fun checkResult(preset: Preset) {
        if (preset.presetId != 0) {
            Log.i(TAG, "checkResult - Starting Preset Check for: ${preset.presetName}")
            val maxAttempts = 10
            val sleepTime = 200
            var count = 0
            // TODO: we need to make this non-blocking to the caller else the UI could HANG
            while (count++ < maxAttempts) {
                // Try for 2 SECONDS to see if Response is possible from Temple
                val eqData = getCurrentPreset()
                if (eqData.presetName == preset.presetName &&
                        eqData.presetId == preset.presetId) {
                    Log.i(TAG, "checkResult - Preset Set Name [${eqData.presetName}] Match Confirmed. Attempt (${count})")
                    break //match found
                }
                Log.v(TAG, "checkResult - Sleeping...[$count]")
                // If not response, keep on trucking and trying to check until Temple has time
                delay(sleepTime)
            }
            // Only true after ten misses, where count is 11. A match on the 10th read leaves count
            // at 10 and logs no warning.
            if (count > maxAttempts) {
                // If we didn't get a response, simply Print an Error to Logcat
                Log.w(TAG, "checkResult - SET EQ Preset Took Longer than ($count) attempts")
            }
        }
    }
}
