/*
 * Declares the preset store's requests. Each request returns void, so its result can only reach
 * the caller through the Listener registered with setEqPresetsResultListener.
 */
package com.galrera.listening.equalizer.model;

import com.galrera.listening.equalizer.types.Preset;

import java.util.List;

/**
 * Class is intended to fetch Equalizer presets.
 */

public interface EqLoader {

    void setEqPresetsResultListener(Listener listener);

    void fetchDefaultPresets();

    void fetchUserPresets();

    void duplicatePreset(Preset preset);

    void updatePreset(Preset preset);

    void saveActivePreset(Preset preset);

    void getCurrentPresetInfo(int presetId);

    void createPreset(String name, Preset.Band[] bands);

    void renamePreset(Preset preset);

    void deleteUserPreset(int id);

    /**
     * Receives request results. In EqLoaderHelper, each callback runs when the matching database
     * operation completes, and only while a listener is set.
     */
    interface Listener {
        void onDefaultPresetsFetched(List<Preset> list);

        void onUserPresetsFetched(List<Preset> list);

        void onPresetDuplicated(Preset preset);

        void onPresetFetched(Preset preset);

        void onPresetUpdated(Preset preset);

        void onPresetDeleted(boolean isSuccessfullyDeleted);

        void onPresetCreated(Preset preset);

        void onPresetNameUpdated(Preset preset, boolean isSuccessfullyUpdated);
    }
}
