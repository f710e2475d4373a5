/*
 * Implements the hardware EQ preset controller interface with no behavior of its own. Enabling,
 * disabling, every setter and listener registration return without any effect, and every getter
 * returns null instead of a preset, filter map or name. The EQ controller passed to the
 * constructor is kept in a field, and no method here throws the IllegalStateException its
 * signature allows.
 */
package com.galrera.implementation.modules.Eq.generic;

import com.galrera.interfaces.HwEqController;
import com.galrera.interfaces.HwEqPresetController;

import java.util.Map;

public class HwEqPresetModule implements HwEqPresetController {
    private static final String TAG = "LDControl:HwEqPresetModule";
    private HwEqController mEqController;

    public HwEqPresetModule(HwEqController eqController) {
        mEqController = eqController;
    }

    @Override
    public void EnableHwEqPreset() {

    }

    @Override
    public void DisableHwEqPreset() {

    }

    @Override
    public EQ_PRESET GetCurrentEqPreset() throws IllegalStateException {
        // Callers receive null rather than a preset, so any caller must handle a missing value.
        return null;
    }

    @Override
    public void SetEqPreset(EQ_PRESET eq_preset) throws IllegalStateException {

    }

    @Override
    public Map<EQ_FILTER, EqFilterData> GetEqData() throws IllegalStateException {
        return null;
    }

    @Override
    public void SetEqData(EQ_FILTER eq_filter, EqFilterData eqFilterData) throws IllegalStateException {

    }

    @Override
    public void SetEqFrequency(EQ_FILTER eq_filter, int i) throws IllegalStateException {

    }

    @Override
    public void SetEqGain(EQ_FILTER eq_filter, float v) throws IllegalStateException {

    }

    @Override
    public void SetEqBandwidth(EQ_FILTER eq_filter, float v) throws IllegalStateException {

    }

    @Override
    public String GetCurrentEqName() throws IllegalStateException {
        return null;
    }

    @Override
    public void SetCurrentEqName(String s) throws IllegalStateException {

    }

    @Override
    public void RegisterListener(Listener listener) {

    }

    @Override
    public void RemoveListener(Listener listener) {

    }
}
