/*
 * Bridges the presenter-facing HwEqCtrlr equalizer API to a hardware equalizer controller of type
 * HwEqControllerV2. That controller is passed in through the constructor and is the class's only
 * stored state. Requests come in through the HwEqCtrlr methods, which cover bank master gain,
 * preset names, per-band filter settings and the overall enable flag. Updates come back from the
 * hardware side through the HwEqControllerV2.Listener callbacks, which this same object
 * implements. The two sides declare separate enum types for bank numbers, band numbers and filter
 * types, so any value passed between them has to be mapped from one type to the other.
 */
package com.galrera.listening.devices2.model.implementation.common

import com.galrera.interfaces.HwEqControllerV2
import com.galrera.listening.devices2.presenter.interfaces.common.HwEqCtrlr

class HwEqCtrlrImpl(private val hwEqCntrlr: HwEqControllerV2) : HwEqCtrlr, HwEqControllerV2.Listener {
    override fun getMasterGain(eqBankNo: HwEqCtrlr.EQ_BANK_NO): Float {
        TODO("Not yet implemented")
    }

    override fun setMasterGain(eqBankNo: HwEqCtrlr.EQ_BANK_NO, gainDB: Float) {
        TODO("Not yet implemented")
    }

    override fun getEqPresetName(bankNo: HwEqCtrlr.EQ_BANK_NO): String {
        TODO("Not yet implemented")
    }

    override fun setEqPresetName(bankNo: HwEqCtrlr.EQ_BANK_NO, presetName: String) {
        TODO("Not yet implemented")
    }

    override fun registerListener(l: HwEqCtrlr.Listener) {
        TODO("Not yet implemented")
    }

    override fun removeListener(l: HwEqCtrlr.Listener) {
        TODO("Not yet implemented")
    }

    override fun getBandFilterDataMap(): MutableMap<HwEqCtrlr.EQ_BAND_NO, HwEqCtrlr.FilterData> {
        TODO("Not yet implemented")
    }

    override fun getFilterData(band: HwEqCtrlr.EQ_BAND_NO): HwEqCtrlr.FilterData {
        TODO("Not yet implemented")
    }

    override fun getFilterType(band: HwEqCtrlr.EQ_BAND_NO): HwEqCtrlr.FILTER_TYPE {
        TODO("Not yet implemented")
    }

    override fun setFilterType(band: HwEqCtrlr.EQ_BAND_NO, filterType: HwEqCtrlr.FILTER_TYPE) {
        TODO("Not yet implemented")
    }

    override fun setFreq(band: HwEqCtrlr.EQ_BAND_NO, hz: Float) {
        TODO("Not yet implemented")
    }

    override fun setGain(band: HwEqCtrlr.EQ_BAND_NO, db: Float) {
        TODO("Not yet implemented")
    }

    override fun setBw(band: HwEqCtrlr.EQ_BAND_NO, oct: Float) {
        TODO("Not yet implemented")
    }

    override fun setQ(band: HwEqCtrlr.EQ_BAND_NO, q: Float) {
        TODO("Not yet implemented")
    }

    /**
     * Unlike setFreq, which takes a Float, this combined setter takes the frequency as a whole
     * number of hertz. That matches the Int frequency reported back by onFreqUpdate and
     * onBandParametersUpdate.
     */
    override fun setBandParameters(band: HwEqCtrlr.EQ_BAND_NO, hz: Int, db: Float, oct: Float) {
        TODO("Not yet implemented")
    }

    override fun isEnabled(): Boolean {
        TODO("Not yet implemented")
    }

    override fun setEnabled(enabled: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * The body is empty, so a bank-number change reported by the hardware is received and dropped
     * without touching any state.
     */
    override fun onEqBankNoUpdated(bankNo: HwEqControllerV2.EQ_BANK_NO) {
    }

    /**
     * Also empty, so a curve update from the hardware has no effect here and does not throw.
     */
    override fun onEqCurveUpdated() {
    }

    override fun onEqStatus(enable: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onEqPresetInfoUpdated(presetId: Int, eqPresetName: String?) {
        TODO("Not yet implemented")
    }

    override fun onEqFailure(failureCode: HwEqControllerV2.Listener.PRESET_FAILURE?) {
        TODO("Not yet implemented")
    }

    /**
     * The hardware callbacks mark band, bank, filter-type and failure-code arguments as nullable.
     * Any handling has to allow for a missing band before mapping it to HwEqCtrlr.EQ_BAND_NO.
     */
    override fun onGainUpdate(band: HwEqControllerV2.EQ_BAND_NO?, gainDb: Float) {
        TODO("Not yet implemented")
    }

    override fun onFreqUpdate(band: HwEqControllerV2.EQ_BAND_NO?, freqHz: Int) {
        TODO("Not yet implemented")
    }

    override fun onBandParametersUpdate(
        band: HwEqControllerV2.EQ_BAND_NO?,
        freqHz: Int,
        gainDb: Float,
        bw: Float
    ) {
        TODO("Not yet implemented")
    }

    override fun onFilterUpdate(
        band: HwEqControllerV2.EQ_BAND_NO?,
        bandFilterType: HwEqControllerV2.FILTER_TYPE?
    ) {
        TODO("Not yet implemented")
    }

    override fun onMasterGainUpdate(eqBankNo: HwEqControllerV2.EQ_BANK_NO?, masterGain: Float) {
        TODO("Not yet implemented")
    }

    override fun onBwUpdate(band: HwEqControllerV2.EQ_BAND_NO?, bw: Float) {
        TODO("Not yet implemented")
    }

    override fun onQUpdate(band: HwEqControllerV2.EQ_BAND_NO?, q: Float) {
        TODO("Not yet implemented")
    }

}
