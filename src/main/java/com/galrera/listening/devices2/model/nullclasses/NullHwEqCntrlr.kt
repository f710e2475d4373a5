/*
 * Implements HwEqCtrlr for the null device family, and NullBtDevice.getHwEqCntrlr returns a new
 * instance on every call. Its members address either a whole EQ bank, by HwEqCtrlr.EQ_BANK_NO, or
 * a single band, by HwEqCtrlr.EQ_BAND_NO.
 */
package com.galrera.listening.devices2.model.nullclasses

import com.galrera.listening.devices2.presenter.interfaces.common.HwEqCtrlr

class NullHwEqCntrlr : HwEqCtrlr {

    override fun getMasterGain(eqBankNo: HwEqCtrlr.EQ_BANK_NO): Float = TODO("Not yet implemented")

    override fun setMasterGain(eqBankNo: HwEqCtrlr.EQ_BANK_NO, gainDB: Float) { TODO("Not yet implemented") }

    override fun getEqPresetName(bankNo: HwEqCtrlr.EQ_BANK_NO): String
        = TODO("Not yet implemented")

    override fun setEqPresetName(bankNo: HwEqCtrlr.EQ_BANK_NO, presetName: String) { TODO("Not yet implemented") }

    override fun registerListener(l: HwEqCtrlr.Listener) { TODO("Not yet implemented") }

    override fun removeListener(l: HwEqCtrlr.Listener) { TODO("Not yet implemented") }

    override fun getBandFilterDataMap() : Map<HwEqCtrlr.EQ_BAND_NO, HwEqCtrlr.FilterData>
        = TODO("Not yet implemented")

    override fun getFilterData(band: HwEqCtrlr.EQ_BAND_NO): HwEqCtrlr.FilterData
        = TODO("Not yet implemented")

    override fun getFilterType(band: HwEqCtrlr.EQ_BAND_NO): HwEqCtrlr.FILTER_TYPE
        = TODO("Not yet implemented")

    override fun setFilterType(band: HwEqCtrlr.EQ_BAND_NO, filterType: HwEqCtrlr.FILTER_TYPE) {
        TODO("Not yet implemented")
    }

    override fun setFreq(band: HwEqCtrlr.EQ_BAND_NO, hz: Float) { TODO("Not yet implemented") }

    override fun setGain(band: HwEqCtrlr.EQ_BAND_NO, db: Float) { TODO("Not yet implemented") }

    override fun setBw(band: HwEqCtrlr.EQ_BAND_NO, oct: Float) { TODO("Not yet implemented") }

    override fun setQ(band: HwEqCtrlr.EQ_BAND_NO, q: Float) { TODO("Not yet implemented") }

    /**
     * Takes the frequency as an Int here, whereas setFreq takes a Float.
     */
    override fun setBandParameters(band: HwEqCtrlr.EQ_BAND_NO, hz: Int, db: Float, oct: Float) {
        TODO("Not yet implemented")
    }

    override fun isEnabled(): Boolean
        = TODO("Not yet implemented")

    override fun setEnabled(enabled: Boolean) {
        TODO("Not yet implemented")
    }
}
