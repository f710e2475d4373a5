/*
 * Declares the contract for managing equalizer presets: selecting, creating, duplicating,
 * renaming, updating and deleting them, fetching default and user lists, switching the equalizer
 * on or off, and registering listeners that receive the results.
 */
package com.galrera.listening.equalizer.model.manager;

import com.galrera.listening.equalizer.model.ParametricEqController;
import com.galrera.listening.equalizer.types.Preset;

public interface EqManager {

    void updateActivePreset(Preset dupPreset);
    Preset getActivePreset();
    boolean isShurePreset();
    void setPreset(int presetId);
    void setPreset(Preset preset);
    void clearPreset();
    void duplicatePreset(Preset preset);
    void deletePreset(int presetId);
    void renamePreset(Preset preset);
    void createPreset(String name, Preset.Band[] bands);
    void updatePreset(Preset preset);
    void fetchUserPresets();
    void fetchDefaultPresets();
    void createEmptyPreset(String name);
    ParametricEqController getEqController();
    boolean isEqEnabled();
    void enableEq();
    void disableEq();
    void addListener(EqManagerSelector.PresetListener presetListener);
    int getCurrentPresetId();
    /**
     * Has no return value; a fetched preset is reported later through onPresetFetched of the
     * listener registered with setCurrentPresetListener.
     */
    void getCurrentPreset();
    String getLastActivePresetName();

    void setCurrentPresetListener(CurrentPresetListener currentPresetListener);

    void removeCurrentPresetListener();

    /**
     * Optional single-method callback for fetched presets, kept separate from the PresetListener
     * passed to addListener.
     */
    interface CurrentPresetListener {
        void onPresetFetched(Preset preset);
    }
}
