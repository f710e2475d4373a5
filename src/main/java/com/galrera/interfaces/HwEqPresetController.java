/*
 * Declares the contract for a preset-based hardware equalizer. Callers enable it, pick one of the
 * EQ_PRESET values or set a name, and read or change frequency, bandwidth and gain for the four
 * EQ_FILTER slots. Values move in and out as EqFilterData, and changes are reported to objects
 * added with RegisterListener.
 */
package com.galrera.interfaces;

import java.util.Map;

public interface HwEqPresetController {

    void EnableHwEqPreset();

    void DisableHwEqPreset();

    void SetEqPreset(HwEqPresetController.EQ_PRESET presetNo) throws IllegalStateException;

    HwEqPresetController.EQ_PRESET GetCurrentEqPreset() throws IllegalStateException;

    void SetCurrentEqName(String currentEqName) throws IllegalStateException;

    String GetCurrentEqName() throws IllegalStateException;

    //Set Filter Param
    void SetEqData(HwEqPresetController.EQ_FILTER filter, HwEqPresetController.EqFilterData presetNo) throws IllegalStateException;

    /**
     * The map is keyed by EQ_FILTER, so it holds at most four entries, one per constant.
     */
    Map<HwEqPresetController.EQ_FILTER, HwEqPresetController.EqFilterData> GetEqData() throws IllegalStateException;

    //Active Filter Params
    void SetEqFrequency(HwEqPresetController.EQ_FILTER filterNo, int freq) throws IllegalStateException;

    void SetEqBandwidth(HwEqPresetController.EQ_FILTER filterNo, float bw) throws IllegalStateException;

    void SetEqGain(HwEqPresetController.EQ_FILTER filterNo, float gain) throws IllegalStateException;

    //Register - Unregister
    void RegisterListener(HwEqPresetController.Listener listener);

    void RemoveListener(HwEqPresetController.Listener listener);


    static interface Listener {

        void onHwEqPresetReady(HwEqPresetController.EQ_PRESET presetNo, String currentEqName);

        void onEqPresetUpdated(HwEqPresetController.EQ_PRESET currentEq, HwEqPresetController.EqFilterData activeFilter);

        void onEqPresetFilterFreqUpdated(HwEqPresetController.EQ_PRESET currentEq, int activeFilterFreq);

        void onEqPresetFilterBwUpdated(HwEqPresetController.EQ_PRESET currentEq, float activeFilterBandwidth);

        void onEqPresetFilterGainUpdated(HwEqPresetController.EQ_PRESET currentEq, float activeFilterGain);
    }

     /**
      * Its three fields have no access modifier, so only code in com.galrera.interfaces can read
      * or write them directly; all start at zero.
      */
     class EqFilterData {
        int mFrequency;
        float mBandwidth;
        float mGain;

        public EqFilterData() {
        }
    }

    static enum EQ_FILTER {
        LOW_SHELF,
        HIGH_SHELF,
        PEQ_1,
        PEQ_2;

        private EQ_FILTER() {
        }
    }

    static enum EQ_PRESET {
        DE_ESS,
        FLAT,
        LOUDNESS,
        LOW_BOOST,
        VOCAL_BOOST,
        USER_DEFINED;

        private EQ_PRESET() {
        }
    }
}
