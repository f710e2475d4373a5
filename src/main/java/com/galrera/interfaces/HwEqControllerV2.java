package com.galrera.interfaces;

import java.util.Map;

/**
 *
 * HwEqControllerV2 contains behaviors which is used to get and set
 * the properties of Hardware EQ.
 *
 * <p>HwEqControllerV2 is added to the parent unit for hardware EQ
 * specific controls. Client must register as {@link Listener} to get notified
 * about hardware EQ parameters status.
 */
public interface HwEqControllerV2  {

    enum EQ_PRESETS {
        eEMPTY,
        eDE_SS,
        eLOUDNESS,
        eLOW_BOOST,
        eVOCAL_BOOST,
        eFLAT,
        eCUSTOM,
    }

    /**
     * Seven banks, EQ_BANK_0 through EQ_BANK_6, whose numbers are their ordinals.
     */
    enum EQ_BANK_NO {
        EQ_BANK_0,
        EQ_BANK_1,
        EQ_BANK_2,
        EQ_BANK_3,
        EQ_BANK_4,
        EQ_BANK_5,
        EQ_BANK_6;

        /**
         * Bank number is the ordinal, e.g. EQ_BANK_3 gives 3; inserting or reordering constants
         * renumbers every bank after the change. A null argument throws NullPointerException.
         */
        public static int getBankNo(EQ_BANK_NO bank_no){
            return bank_no.ordinal();
        }

        /**
         * Inverse of getBankNo, e.g. 3 gives EQ_BANK_3. Any i outside 0..6 throws
         * ArrayIndexOutOfBoundsException rather than returning null, and values() copies the array
         * on each call.
         */
        public static EQ_BANK_NO getValue(int i)
        {
            return EQ_BANK_NO.values()[i];
        }

    }

    /**
     * EQ_BAND_UNDEFINED holds ordinal 0, so EQ_BAND_1 to EQ_BAND_4 have ordinals 1 to 4, matching
     * their names.
     */
    enum EQ_BAND_NO {
        EQ_BAND_UNDEFINED,
        EQ_BAND_1,
        EQ_BAND_2,
        EQ_BAND_3,
        EQ_BAND_4,
    }

    enum FILTER_TYPE {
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
        PARAMETRIC_EQUALIZER,
    }

    /**
     * Plain holder with public mutable fields; values are stored as given with no range checks.
     * The same shape is used in preset band maps and by GetFilterData.
     */
    class FilterData {
        public FILTER_TYPE mFilterType;
        public int mFreq;
        public float mGain;
        public float mQuality;
        public float mBandwidth;
        public FilterData(FILTER_TYPE filterType, int freq, float gain, float quality, float bandwidth) {
            this.mFilterType = filterType;
            this.mFreq = freq;
            this.mGain = gain;
            this.mQuality = quality;
            this.mBandwidth = bandwidth;
        }
    }

    /**
     * Listener for changes in the Equalizer operations.
     */
    interface Listener {

        /**
         * This callback will notify HwEq is ready state of Enabled or Disabled
         * @param enable
         */
        void onEqStatus(boolean enable);

        /**
         * This callback will notify when the active EQ bank number is updated.
         */
        void onEqBankNoUpdated(EQ_BANK_NO bankNo);

        /**
         * Each per-band callback reports one changed parameter; onBandParametersUpdate reports
         * frequency, gain and q together.
         */
        void onFilterUpdate(EQ_BAND_NO band, FILTER_TYPE type);

        void onFreqUpdate(EQ_BAND_NO band, int freq);

        void onGainUpdate(EQ_BAND_NO band, float gain);

        void onQUpdate(EQ_BAND_NO band, float q);

        void onBwUpdate(EQ_BAND_NO band, float bw);

        /**
         * Master gain is keyed by bank, not band; a preset change keeps the previous master gain,
         * which can push the curve out of range.
         */
        void onMasterGainUpdate(EQ_BANK_NO bank, float gain);

        /**
         * Carries no data; read the new curve through the getters such as GetBandFilterDataMap.
         */
        void onEqCurveUpdated();
    
        /**
         *
         * @param presetId either system preset or customer preset
         * @param name preset name
         */
        void onEqPresetInfoUpdated(int presetId, String name);
    
        /**
         * Parameters of a filter in a band of EQ is changed
         * @param band
         * @param freq
         * @param gain
         * @param q
         */
        void onBandParametersUpdate(EQ_BAND_NO band, int freq, float gain, float q);
    
        /**
         * If any EQ setting gets failed, while host set it.
         */
        void onEqFailure(PRESET_FAILURE preset_failure);

        /**
         * BAD_EQ_CONFIGURATION is the failure sent when the resulting curve has points out of
         * range, after which the filter is reset to 0.
         */
        enum PRESET_FAILURE {
            PRESET_ID_FAILURE,
            BAD_EQ_CONFIGURATION,
        }

    }

    /**
     *
     * Registration for Hardware EQ install callbacks.
     *
     * @param listener will be assigned callbacks
     */
    void RegisterListener(Listener listener);

    /**
     *
     * Remove Registration for Hardware EQ callbacks.
     *
     * @param listener will be removed from Registration
     */
    void RemoveListener( Listener listener);

    /**
     *
     * Setters for Hardware EQ controls
     *
     * @param msg enables/disables EQ on product
     */
    void SetEnabled (boolean msg);

    /**
     *
     * Getter for current Hardware EQ status
     *
     * @return True if Eq status is enabled, false if Eq status is disabled
     */
    boolean IsEnabled ();

    void SetFilterType(EQ_BAND_NO band, FILTER_TYPE type);

    FILTER_TYPE GetFilterType(EQ_BAND_NO band);

    /**
     * Takes a float, while FilterData.mFreq and onFreqUpdate carry an int.
     */
    void SetFreq(EQ_BAND_NO band, float freq);

    void SetGain(EQ_BAND_NO band, float gain);

    void SetQ(EQ_BAND_NO band, float q);

    void SetBw(EQ_BAND_NO band, float bw);

    void SetBandParameters(EQ_BAND_NO band, int freq, float gain, float bandwidth);

    Map<EQ_BAND_NO, FilterData> GetBandFilterDataMap ();

    FilterData GetFilterData (EQ_BAND_NO band);

    /**
     * Returns the bank constant; EQ_BANK_NO.getBankNo turns it into its number, e.g. EQ_BANK_2
     * gives 2.
     */
    EQ_BANK_NO GetActiveEqBankNo();

    /**
     *
     * Set System Presets for Hardware EQ Controls on Product.
     *
     * @param presetId Can be one of {@link EQ_PRESETS}
     * @param bank Can be one of {@link EQ_BANK_NO}
     */
    void SetPreset(EQ_PRESETS presetId, short bank);

    /**
     *
     * Set Customer Preset values for Hardware EQ Controls in Isolation.
     *
     * @param presetId Current preset selected from the list of given values.
     * @param presetName Current preset Name string.
     * @param mBandMap List of Band number and its preset values.
     */
    void SetPreset(int presetId,
                   String presetName,
                   Map<HwEqControllerV2.EQ_BAND_NO, HwEqControllerV2.FilterData> mBandMap);

    /**
     *
     * Set Customer Preset values for Hardware EQ Controls in Combination.
     *
     * @param eqBankNo One of {@link EQ_BANK_NO}.
     * @param presetId Current preset selected from the list of given values.
     * @param presetName Current preset Name string.
     * @param mBandMap List of Band number and its preset values.
     */
    void SetPreset(HwEqControllerV2.EQ_BANK_NO eqBankNo,
                   int presetId,
                   String presetName,
                   Map<HwEqControllerV2.EQ_BAND_NO, HwEqControllerV2.FilterData> mBandMap);

    /**
     *
     * Get Current Preset status of Hardware EQ Controls on Product.
     *
     * @return Preset status
     */
    int GetPresetId();

    /**
     *
     * Set Current Customer Preset Information of EQ Controls on Product.
     *
     * @param presetId Preset ID for Customer value
     * @param presetName Name of Customer preset
     */
    void SetEqPresetInfo(int presetId,
                         String presetName);

    /**
     *
     * Get Name of Current Preset status
     *
     * @return Preset name status.
     */
    String GetEqPresetName();

    /**
     *
     * Get Name of Preset status.
     * @param eqBankNo One of {@link EQ_BANK_NO}.
     * @return Preset name status.
     */
    String GetPresetName(EQ_BANK_NO eqBankNo);

    /**
     *
     * Get Master Gain value of the given EQ bank
     *
     * @return master gain value
     *
     * Note : Whenever a new preset is applied on EQ , the master gain stays the one that was before.
     * So, we may have the case where the resultant curve is beyond the EQ gain limits.
     * If the resultant curve has points out of range,
     * the filter is not calculated and it is reset to 0 and send a message failure with the code “BAD_EQ_CONFIGURATION”
     */
    float GetMasterGain(EQ_BANK_NO eqBankNo);

    /**
     *
     * Set Master Gain value of the given EQ bank
     *
     * @param gain master gain value
     *
     * Note : Whenever a new preset is applied on EQ , the master gain stays the one that was before.
     * So, we may have the case where the resultant curve is beyond the EQ gain limits.
     * If the resultant curve has points out of range,
     * the filter is not calculated and it is reset to 0 and send a message failure with the code “BAD_EQ_CONFIGURATION”
     */
    void SetMasterGain(HwEqControllerV2.EQ_BANK_NO eqBankNo, float gain);

    /**
     *
     * Current preset of the EQ
     *
     * @return the current {@link EQ_PRESETS}
     */
    EQ_PRESETS GetCurrentPreset();
}
