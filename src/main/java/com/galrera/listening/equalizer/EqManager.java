package com.galrera.listening.equalizer;

import com.galrera.listening.equalizer.types.Preset;

import java.util.List;

/**
 * Operations that fetch or change presets report their results through PresetListener callbacks,
 * not return values.
 */
public interface EqManager {

    /*
     * EQ Preset List
     */
    void fetchDefaultPresets();


    void fetchUserPresets();


    /*
     * EQ Manager Events
     */
    interface PresetListener {
        void onDefaultPresetsFetched(List<Preset> presetList);

        void onUserPresetsFetched(List<Preset> userPresetList);

        void onPresetFetched(Preset preset);

        void onPresetCreated(Preset preset);

        void onPresetUpdated(Preset preset);

        void onPresetDeleted();

        void onPresetDuplicated();

        void onPresetNameUpdated(boolean success);

        void onCurrentPresetChanged(Preset currentPreset);

        void onActiveEqUpdated(Preset preset);

        void onEqEnabled();

        void onEqDisabled();
    }

    void addListener(PresetListener listener);

    void removeListener(PresetListener listener);

    /*
     * EQ Preset Configuration and Current Preset Info
     */
    void getCurrentPreset();

    int getCurrentPresetId();

    /*
     * Current EQ Preset Selection
     */
    void setPreset(Preset preset);

    /**
     * Only stores the id as the current preset. Unlike setPreset(Preset), it notifies no listener
     * and leaves the in-memory preset unchanged.
     */
    void setPreset(int presetId);

    void clearPreset();
    /*
     * User Preset Interface For Utility Panel
     */

    void duplicatePreset(Preset preset);

    void renamePreset(Preset preset);

    void updatePreset(Preset preset);

    void createPreset(String presetName, Preset.Band[] bands);

    void deletePreset(int presetId);

    /*
     * Current EQ Control Status
     */
    void enableEq();

    void disableEq();

    boolean isEqEnabled();

    /*
     *  Get Last Active EQ Preset
     */
    Preset getActivePreset();

    /*
     *  Slider Adjust/ Preset Completed actions
     */
    void updateActivePreset(Preset preset);

    /**
     * Name of the preset that was active before a different preset became active; empty when there
     * is none.
     */
    String getLastActivePresetName();

    void createEmptyPreset(String presetName);

    /**
     * Single-slot listener that is set apart from the PresetListener set.
     */
    interface CurrentPresetListener {
        void onPresetFetched(Preset preset);
    }
}
