/*
 * Declares what the preset screen's view offers its presenter and host fragment. The presenter
 * pushes preset lists, switch state, selection ids, menus and dialogs through it. The fragment
 * forwards lifecycle calls, its own reference and the footer listener.
 */
package com.galrera.listening.equalizer.base.presets.view;

import androidx.fragment.app.Fragment;

import com.galrera.listening.equalizer.base.helper.PresetDialogContext;
import com.galrera.listening.equalizer.base.presets.presnter.EqPresetPresenter;
import com.galrera.listening.equalizer.types.Preset;

import java.util.List;

public interface EqPresetView {

    void updateEqSwitch(boolean isSwitchOn);

    void updateDefaultPresets(List<Preset> defaultPresets);

    void updateUserPresets(List<Preset> userPresets);

    void removeSelectedPreset();

    String getDefaultPresetName();

    void onPresetDuplicated(String previousName);

    void onPresetDeleted(String presetName);

    void onRenamePresetClicked(String presetName);

    void setPresenter(EqPresetPresenter presenter);

    void inflateView();

    void setFooterClickListener(PresetAdapter.FooterClickListener clickListener);

    void showDefaultPresetMenu(Preset defaultPreset);

    void showUserPresetMenu(Preset userPreset);

    /**
     * Takes an action to run once the equalizer has been turned on.
     */
    void confirmTurnEqOn(Runnable postEqOnAction);

    /**
     * presetExistInDefaultList, presetExistInUserList and noPresetExist report the three outcomes
     * of checking a preset name, each with the dialog context. Only the user-list case also
     * receives an int.
     */
    void presetExistInDefaultList(String presetName, PresetDialogContext dialogContext);

    void presetExistInUserList(String presetName, int exists, PresetDialogContext dialogContext);

    void noPresetExist(String presetName, PresetDialogContext dialogContext);

    void setUserPresetSelectedId(int id);

    void setDefaultPresetSelectedId(int id);

    void clearDefaultPresetSelection();

    void clearUserPresetSelection();

    void openEditScreen(Preset selectedPreset);

    /**
     * Gives the view its host fragment, which EqPresetFragment sets before the presenter is
     * created.
     */
    void setFragment(Fragment fragment);

    /**
     * Called by the fragment from onDestroy, and only when the view was found.
     */
    void cleanup();

    void dismissDialog();

    void onPause();

    void onResume();

    void showDeletePresetDialog(String presetName, int actionTag);

    void navigateToEditScreen();
    EqPresetPresenter getPresenter();
}
