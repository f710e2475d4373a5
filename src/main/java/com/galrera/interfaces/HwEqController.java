/*
 * Declares the contract for controlling a hardware equalizer and the value types that carry its
 * state back to callers. Banks are identified as EQ_BANK_0 to EQ_BANK_6 and bands as EQ_BAND_1 to
 * EQ_BAND_5. A caller enables the EQ, selects a current bank and band, then changes the active
 * band's filter type, frequency, bandwidth, Q and gain, or a bank's master gain. Objects added
 * with RegisterListener receive callbacks that carry FilterData parts or a HardwareEqData snapshot
 * naming the bank and band concerned.
 */
package com.galrera.interfaces;

public interface HwEqController {

    void EnableHwEq();

    void DisableHwEq();

    /**
     * Unlike the enable and disable calls, this query declares IllegalStateException; that
     * exception is unchecked, so the compiler does not force callers to catch it.
     */
    boolean IsHwEqEnabled() throws IllegalStateException;

    //EQ Bank Param
    void SetCurrentEqBank(HwEqController.EQ_BANK_NO eqBankNo) throws IllegalStateException;

    HwEqController.EQ_BANK_NO GetCurrentEqBank() throws IllegalStateException;

    //EQ Band Param
    void SetCurrentEqBandNo(HwEqController.EQ_BAND_NO eqBand) throws IllegalStateException;

    HwEqController.EQ_BAND_NO GetCurrentEqBandNo() throws IllegalStateException;

    //Filter Type Param
    void SetFilterType(HwEqController.FILTER_TYPE filterType) throws IllegalStateException;

    //Set Filter Type for specific bank and band, optionally setting it active as well
    void SetFilterType(HwEqController.EQ_BANK_NO bankNo, HwEqController.EQ_BAND_NO eqBandNo, HwEqController.FILTER_TYPE filterType, boolean setAsActive) throws IllegalStateException;

    //Master Gain
    void SetEqMasterGain(HwEqController.EQ_BANK_NO bankNo, float masterGain) throws IllegalStateException;

    /**
     * Returns the top-level MasterGain, which is built through its constructor; onMasterGainUpdate
     * instead delivers HardwareEqData.MasterGain, a separate type with the same three fields, and
     * the two cannot be used in place of each other.
     */
    HwEqController.MasterGain GetEqMasterGain(HwEqController.EQ_BANK_NO bankNo) throws IllegalStateException;

    //Active Filter Params
    void SetActiveBandFilterFreq(Integer frequency) throws IllegalStateException;

    void SetActiveBandFilterBw(Float bandWidth) throws IllegalStateException;

    void SetActiveBandFilterQ(Float q) throws IllegalStateException;

    void SetActiveBandFilterGain(Float gain) throws IllegalStateException;

    //Register - Unregister
    void RegisterListener(HwEqController.Listener listener);

    void RemoveListener(HwEqController.Listener listener);


    /**
     * All eight callbacks are abstract with no default bodies, so every implementer must define
     * each one; six of them name both bank and band, while onMasterGainUpdate names only the bank.
     */
    static interface Listener {

        void onFilterResultUpdate(HwEqController.Listener.HardwareEqData data);

        void onFilterTypeUpdate(HwEqController.EQ_BANK_NO bankNo, HwEqController.EQ_BAND_NO bandNo, HwEqController.FILTER_TYPE newType);

        void onFilterFreqUpdate(HwEqController.EQ_BANK_NO bankNo, HwEqController.EQ_BAND_NO bandNo, HwEqController.FilterData.Frequency frequency);

        void onFilterBandUpdate(HwEqController.EQ_BANK_NO bankNo, HwEqController.EQ_BAND_NO eqBandNo);

        void onMasterGainUpdate(HwEqController.EQ_BANK_NO bankNo, HwEqController.Listener.HardwareEqData.MasterGain gain);

        void onFilterGainUpdate(HwEqController.EQ_BANK_NO bankNo, HwEqController.EQ_BAND_NO bandNo, HwEqController.FilterData.Gain gain);

        void onFilterBandwidthUpdate(HwEqController.EQ_BANK_NO bankNo, HwEqController.EQ_BAND_NO bandNo, HwEqController.FilterData.Bandwidth bw);

        void onFilterQUpdate(HwEqController.EQ_BANK_NO bankNo, HwEqController.EQ_BAND_NO bandNo, HwEqController.FilterData.Quality q);

        /**
         * As a member of an interface this class is implicitly static, so it needs no enclosing
         * object; its MasterGain and EqBand are inner classes, so each is created from an existing
         * snapshot, for example data.new MasterGain().
         */
        static class HardwareEqData {
            public HwEqController.EQ_BANK_NO mEqBank;
            public HwEqController.Listener.HardwareEqData.MasterGain mMasterGain;
            public HwEqController.Listener.HardwareEqData.EqBand mEqBand;

            public HardwareEqData() {
            }

            /**
             * Stores the three references as given, without copying, so later changes made through
             * those objects show up in this snapshot.
             */
            public void setHardwareEqData(HwEqController.EQ_BANK_NO bankNo, HwEqController.Listener.HardwareEqData.MasterGain masterGain, HwEqController.Listener.HardwareEqData.EqBand eqBand) {
                this.mEqBank = bankNo;
                this.mMasterGain = masterGain;
                this.mEqBand = eqBand;
            }

             /**
              * Has a no-argument constructor and is filled afterwards by setMasterGain; until that
              * call all three floats read 0.
              */
             public class MasterGain {
                public float mValue;
                public float mRangeLow;
                public float mRangeHigh;

                 public MasterGain() {
                }

                public void setMasterGain(float value, float rangeLow, float rangeHigh) {
                    this.mValue = value;
                    this.mRangeLow = rangeLow;
                    this.mRangeHigh = rangeHigh;
                }
            }

             public class EqBand {
                public HwEqController.EQ_BAND_NO mBandNo;
                public HwEqController.FilterData mFilterData;

                 public EqBand() {
                }

                public void setEqBand(HwEqController.EQ_BAND_NO bandNo, HwEqController.FilterData filterData) {
                    this.mBandNo = bandNo;
                    this.mFilterData = filterData;
                }
            }
        }
    }

     /**
      * Implicitly public and static as an interface member, while its four property classes are
      * non-static inner classes, created as filterData.new Gain(...); setFilterData then stores
      * them by reference, and each field stays null until it is set.
      */
     class FilterData {
        public HwEqController.FILTER_TYPE mFilterType;
        public HwEqController.FilterData.Frequency mFilterFreq;
        public HwEqController.FilterData.Gain mFilterGain;
        public HwEqController.FilterData.Bandwidth mFilterBw;
        public HwEqController.FilterData.Quality mFilterQ;

         /**
          * Always marks itself configurable, whereas Gain, Bandwidth and Quality take that flag
          * from their isEQVisible argument.
          */
         public class Frequency extends HwEqController.FilterData.Property {
            public Integer mValue;
            public Integer mRangeLow;
            public Integer mRangeHigh;

            public Frequency(Integer value, Integer rangeLow, Integer rangeHigh) {
                this.mValue = value;
                this.mRangeLow = rangeLow;
                this.mRangeHigh = rangeHigh;
                this.mIsConfigurable = true;
            }
        }

         public class Gain extends HwEqController.FilterData.Property {
            public Float mValue;
            public Float mRangeLow;
            public Float mRangeHigh;

            /**
             * The primitive arguments are autoboxed, so these Float fields are non-null after
             * construction, unlike Frequency, whose Integer arguments may be null.
             */
            public Gain(float value, float rangeLow, float rangeHigh, boolean isEQVisible) {
                this.mValue = value;
                this.mRangeLow = rangeLow;
                this.mRangeHigh = rangeHigh;
                this.mIsConfigurable = isEQVisible;
            }
        }

         public class Bandwidth extends HwEqController.FilterData.Property {
            public Float mValue;
            public Float mRangeLow;
            public Float mRangeHigh;

            public Bandwidth(float value, float rangeLow, float rangeHigh, boolean isEQVisible) {
                this.mValue = value;
                this.mRangeLow = rangeLow;
                this.mRangeHigh = rangeHigh;
                this.mIsConfigurable = isEQVisible;
            }
        }

         public class Quality extends HwEqController.FilterData.Property {
            public Float mValue;
            public Float mRangeLow;
            public Float mRangeHigh;

            public Quality(float value, float rangeLow, float rangeHigh, boolean isEQVisible) {
                this.mValue = value;
                this.mRangeLow = rangeLow;
                this.mRangeHigh = rangeHigh;
                this.mIsConfigurable = isEQVisible;
            }
        }

        /**
         * Each of the four subclasses sets mIsConfigurable in its constructor from a literal or a
         * primitive boolean, so the flag is non-null on any instance they create.
         */
        abstract class Property {
            public Boolean mIsConfigurable;

            Property() {
            }
        }

        public void setFilterData(HwEqController.FILTER_TYPE filterType, HwEqController.FilterData.Frequency frequency, HwEqController.FilterData.Gain gain, HwEqController.FilterData.Bandwidth bandwidth, HwEqController.FilterData.Quality quality) {
            this.mFilterType = filterType;
            this.mFilterFreq = frequency;
            this.mFilterGain = gain;
            this.mFilterBw = bandwidth;
            this.mFilterQ = quality;
        }
    }

    /**
     * Ordinals run from 0 for BYPASS to 13 for PARAMETRIC_EQUALIZER; reordering or inserting
     * constants changes ordinal() values.
     */
    static enum FILTER_TYPE {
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
        PARAMETRIC_EQUALIZER;

        private FILTER_TYPE() {
        }
    }

    /**
     * EQ_BAND_UNDEFINED takes ordinal 0, so EQ_BAND_1 to EQ_BAND_5 have ordinals equal to their
     * numbers; a constant inserted before them breaks that match.
     */
    static enum EQ_BAND_NO {
        EQ_BAND_UNDEFINED,
        EQ_BAND_1,
        EQ_BAND_2,
        EQ_BAND_3,
        EQ_BAND_4,
        EQ_BAND_5;

        private EQ_BAND_NO() {
        }
    }

     class MasterGain {
        public float mValue;
        public float mRangeLow;
        public float mRangeHigh;

        public MasterGain(float value, float rangeLow, float rangeHigh) {
            this.mValue = value;
            this.mRangeLow = rangeLow;
            this.mRangeHigh = rangeHigh;
        }
    }

    /**
     * Each constant's ordinal equals the number in its name, 0 through 6.
     */
    static enum EQ_BANK_NO {
        EQ_BANK_0,
        EQ_BANK_1,
        EQ_BANK_2,
        EQ_BANK_3,
        EQ_BANK_4,
        EQ_BANK_5,
        EQ_BANK_6;

        private EQ_BANK_NO() {
        }
    }
}
