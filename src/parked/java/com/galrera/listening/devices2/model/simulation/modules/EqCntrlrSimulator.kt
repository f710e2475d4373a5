/*
 * Implements the HwEqCtrlr equalizer-controller interface for simulation. Operations keyed by bank
 * number take a non-null EQ_BANK_NO and cover master gain in dB and the preset name. Per-band
 * operations take a nullable EQ_BAND_NO and cover filter data and type, frequency, gain, bandwidth
 * in octaves and Q; setBandParameters takes the frequency as an Int in Hz, where setFreq takes a
 * Float. Listener registration and removal and an enabled flag complete the interface, and
 * getBandFilterDataMap keys its result by HwEqCtrlr.EQ_BAND_NO.
 */
package com.galrera.listening.devices2.model.simulation.modules

import com.galrera.listening.devices2.presenter.interfaces.common.HwEqCtrlr

internal class EqCntrlrSimulator : HwEqCtrlr {

    override fun getMasterGain(eqBankNo: EQ_BANK_NO): Float {
        TODO("Not yet implemented")
    }

    override fun setMasterGain(eqBankNo: EQ_BANK_NO, gainDB: Float) {
        TODO("Not yet implemented")
    }

    override fun getEqPresetName(bankNo: EQ_BANK_NO): String {
        TODO("Not yet implemented")
    }

    override fun setEqPresetName(bankNo: EQ_BANK_NO, presetName: String) {
        TODO("Not yet implemented")
    }

    override fun registerListener(l: HwEqCtrlr.Listener?) {
        TODO("Not yet implemented")
    }

    override fun removeListener(l: HwEqCtrlr.Listener?) {
        TODO("Not yet implemented")
    }

    override fun getBandFilterDataMap(): Map<HwEqCtrlr.EQ_BAND_NO, FilterData> {
        TODO("Not yet implemented")
    }

    override fun getFilterData(band: EQ_BAND_NO?): FilterData {
        TODO("Not yet implemented")
    }

    override fun getFilterType(band: EQ_BAND_NO?): FILTER_TYPE {
        TODO("Not yet implemented")
    }

    override fun setFilterType(band: EQ_BAND_NO?, filterType: FILTER_TYPE?) {
        TODO("Not yet implemented")
    }

    override fun setFreq(band: EQ_BAND_NO?, hz: Float) {
        TODO("Not yet implemented")
    }

    override fun setGain(band: EQ_BAND_NO?, db: Float) {
        TODO("Not yet implemented")
    }

    override fun setBw(band: EQ_BAND_NO?, oct: Float) {
        TODO("Not yet implemented")
    }

    override fun setQ(band: EQ_BAND_NO?, q: Float) {
        TODO("Not yet implemented")
    }

    override fun setBandParameters(band: EQ_BAND_NO?, hz: Int, db: Float, oct: Float) {
        TODO("Not yet implemented")
    }

    override fun isEnabled(): Boolean {
        TODO("Not yet implemented")
    }

    override fun setEnabled(enabled: Boolean) {
        TODO("Not yet implemented")
    }


}
