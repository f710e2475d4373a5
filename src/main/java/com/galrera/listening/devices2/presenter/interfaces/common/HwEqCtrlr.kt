package com.galrera.listening.devices2.presenter.interfaces.common

interface HwEqCtrlr {

    /**
     * EQ_BAND_UNDEFINED comes first, so EQ_BAND_1..EQ_BAND_4 have ordinals 1-4, matching their
     * names.
     */
    enum class EQ_BAND_NO {
        EQ_BAND_UNDEFINED,
        EQ_BAND_1,
        EQ_BAND_2,
        EQ_BAND_3,
        EQ_BAND_4
    }

    /**
     * Seven banks whose ordinals 0-6 match their names and the 0-6 range in setEqPresetName.
     */
    enum class EQ_BANK_NO {
        EQ_BANK_0,
        EQ_BANK_1,
        EQ_BANK_2,
        EQ_BANK_3,
        EQ_BANK_4,
        EQ_BANK_5,
        EQ_BANK_6
    }

    /**
     * Inserting a value shifts the ordinal of every value after it, so add new types at the end.
     */
    enum class FILTER_TYPE {
        BYPASS,
        LOW_PASS_1,
        HIGH_PASS_1,
        ALL_PASS_1,
        LOW_SHELF_1,
        HIGH_SHELF_1,
        TILT_1,
        LOW_PASS_2,
        HIGH_PASS_2,
        ALL_PASS_2,
        LOW_SHELF_2,
        HIGH_SHELF_2,
        TILT_2,
        PARAMETRIC_EQUALIZER
    }


    /**
     * eq status
     */
    fun isEnabled(): Boolean

    fun setEnabled(isEnabled: Boolean)
    /**
     * Preset names and master gain are keyed by bank, while band settings take no bank.
     */
    fun getEqPresetName(bankNo: EQ_BANK_NO) : String

    /**
     * set the preset name.
     * @param bankNo device preset bank to set (0-6)
     * @param presetName display name
     */
    fun setEqPresetName(bankNo: EQ_BANK_NO, presetName: String)

    /**
     * Fields are mutable. freq is whole Hz here, while setFreq takes Float Hz. Only one of quality
     * or bandwidth applies to a band, depending on the control mode described below.
     */
    class FilterData(
        var filterType: FILTER_TYPE,
        var freq : Int,
        var gain : Float,
        var quality: Float,
        var bandwidth: Float
    )


    /**
     * get data for all bands
     */
    fun getBandFilterDataMap(): Map<EQ_BAND_NO, FilterData>
    /**
     * Nullable, unlike getFilterType, so a band may have no filter data and callers must handle
     * null.
     */
    fun getFilterData(band: EQ_BAND_NO) : FilterData?

    /**
     * EQ per band controls
     *   frequency and q
     *        -or-
     *   frequency and bandwidth
     */

    /**
     * return the current filter type for the specified band (i.e. Low pass, hi-pass, low-shelf, etc...)
     */
    fun getFilterType(band: EQ_BAND_NO) : FILTER_TYPE

    /**
     * A band is set by frequency with either Q or bandwidth. setBandParameters takes bandwidth in
     * octaves, not Q.
     */
    fun setFilterType(band: EQ_BAND_NO, filterType: FILTER_TYPE)

    /**
     * set the freq parameter for the specified band
     */
    fun setFreq(band: EQ_BAND_NO, hz: Float)

    /**
     * set the gain parameter for the specified band
     */
    fun setGain(band: EQ_BAND_NO, db: Float)

    /**
     * set the q factor parameter for the specified band
     */
    fun setQ(band: EQ_BAND_NO, q: Float)

    /**
     * set the bandwidth parameter for the specified band
     */
    fun setBw(band: EQ_BAND_NO, oct: Float)


    /**
     * set parameters for each band
     */
    fun  setBandParameters(band: EQ_BAND_NO, hz: Int, db: Float, oct: Float)

    /**
     * set the master gain parameter
     */
    fun setMasterGain(eqBankNo: EQ_BANK_NO, gainDB: Float)

    /**
     * get the master gain parameter
     */
    fun getMasterGain(eqBankNo: EQ_BANK_NO): Float

    /****************************************************************************************
     * Callbacks and updates related to equalizer changes made by the device
     *
     * @see registerListener
     * @see removeListener
     */
    interface Listener {

        /**
         * fires when the EQ status changes (enabled or not enabled)
         * @param eqOn
         */
        fun onEqStatus(eqOn: Boolean)

        /**
         * fires when the filter for the given band changes (Low Pass, HiPass, Parametric EQ, etc...)
         */
        fun onFilterUpdate(band: EQ_BAND_NO, filter: FILTER_TYPE)

        /**
         * Fires when the bands frequency changes
         */
        fun onFreqUpdate(band: EQ_BAND_NO, frequency: Int)

        /**
         * fires when the gain value of a band changes
         */
        fun onGainUpdate(band: EQ_BAND_NO, gain: Float)

        /**
         * fires when the Q value of a band changes
         */
        fun onQUpdate(band: EQ_BAND_NO, q: Float)

        /**
         * fires when the bandwidth value of a band changes
         */
        fun onBwUpdate(band: EQ_BAND_NO, bwOct: Float)

        /**
         * fires when the master gain of a particular bank changes
         */
        fun onMasterGainUpdate(bankNo: EQ_BANK_NO, masterGainDb: Float)

        /**
         * fires when the parameters of a band change
         */
        fun onBandParametersUpdate(band: EQ_BAND_NO, hz: Int, db: Float, oct: Float)

        /**
         * fires when the preset name is changed
         */
        fun onEqPresetNameUpdated(eqPresetName: String)

    }

    /**
    *
    * Register a listener for callbacks and updates related to equalizer changes made by the device
    *
    * @param l equalizer listener interface to capture callbacks & updates from this class
    *
    * @see removeListener
    */
    fun registerListener(l: Listener)

    /**
     * remove previously registered listener
     */
    fun removeListener(l: Listener)
}
