package com.galrera.listening.equalizer.model;

import com.galrera.listening.equalizer.types.Preset;

/**
 * Interface is intended to manage all general things such as preferences.
 */

public interface EqPreferenceMgr {

    boolean isEqEnabled();

    /**
     * Save the state of equalizer
     *
     * @param isEqEnabled - new equalizer state
     */
    void saveEqState(boolean isEqEnabled);

    /**
     * Saves preset's id
     *
     * @param preset string key in app preferences
     */
    void savePresetId(Preset preset, String deviceAddress);

    /**
     * The current preset is kept per device address, so different addresses can hold different
     * selections.
     */
    int getCurrentPresetId(String deviceAddress);

    void setPreset(int presetId, String deviceAddress);

    void clearPreset(String deviceAddress);

    /**
     * Unlike the preset id, the preset type takes no device address.
     */
    void saveCurrentPresetType(int presetType);

    int getSavedPresetType();
}
