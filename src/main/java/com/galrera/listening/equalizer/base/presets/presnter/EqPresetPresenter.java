/*
 * Declares the operations behind the preset list screen. It loads the default and user presets,
 * tracks the current preset, and handles item clicks, long presses and menus. It also runs rename,
 * duplicate, delete and create flows, some of which are split into a request step and a later
 * confirmation step. Finally, it reports whether the EQ in use is hardware-based and whether
 * in-app EQ is supported.
 */
package com.galrera.listening.equalizer.base.presets.presnter;

import com.galrera.listening.equalizer.base.helper.PresetDialogContext;
import com.galrera.listening.equalizer.types.Preset;

public interface EqPresetPresenter {
    /**
     * Character limit for a preset name; the implementation's duplicate-name builder shortens
     * generated names to at most this many characters.
     */
    int MAX_PRESET_NAME_CHAR = 30;
    void init();

    void inflateView();

    void loadData();

    void fetchDefaultPresets();

    void fetchUserPresets();

    int getCurrentPreset();

    void cleanup();

    void onDefaultPresetItemClicked(Preset currentPresetItem, int adapterPosition);

    void onUserPresetItemClicked(Preset presetItem, int adapterPosition);

    void onPresetMenuClicked(Preset presetItem);


    void onPresetLongItemClick(Preset presetItem);

    void setBandParameters(int presetNumber, int channelNumber, float freqValue, float gainValue);

    void setCurrentPreset(Preset currentPresetItem);

    void setCurrentPresetItem(Preset presetItem);

    Preset getCurrentPresetItem();

    /**
     * The Preset overload renames the given preset, and the String overload applies the name to a
     * preset chosen earlier.
     */
    void renamePreset(Preset selectedPreset);

    void renamePreset(String presetName);

    void duplicatePreset(Preset selectedPreset, String deviceName);

    void deletePresetClicked(Preset presetItem);

    void setDeletedPresetName(String deletedPresetName);

    String getDeletedPresetName();

    void deletePreset(int presetId);

    void setCurrentPresetId(int presetId);

    void createNewPreset(String defaultPresetName);

    void checkPresetExistsOrNot(String presetName, PresetDialogContext presetDialogContext);

    void updatePreset(String presetName, Integer id);

    void removeListener();

    void setLongPressedPreset(Preset longPressedPreset);

    void createEmptyPresetWithFlatEq();

    void onCreatePresetClick();

    int getCurrentPresetId();

    boolean isHwEqActive();

    void userPresetSwiped(int position);

    void onInAppEQStatusChanged(boolean isInAppEqSupported);

    boolean isInAppEQSupported();
}
