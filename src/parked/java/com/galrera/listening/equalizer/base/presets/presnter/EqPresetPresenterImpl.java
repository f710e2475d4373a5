/*
 * Sits between the preset list view and EqPresetModel. View actions are forwarded to the model,
 * and the model answers through the EqPresetModel.Listener callbacks, which become view updates.
 * Which list item is highlighted is worked out by finding the model's current preset id in each
 * fetched list. Actions that change presets pass through mayNeedEqOnConfirmation, which runs them
 * at once, defers them to a confirmation dialog, or skips them. Rename and delete are two-step:
 * state stored first (the long-pressed preset, the position and name to delete) is used by a later
 * call or callback.
 */
package com.galrera.listening.equalizer.base.presets.presnter;

import com.galrera.listening.equalizer.base.helper.PresetDialogContext;
import com.galrera.listening.equalizer.base.manual.EqInterfaceRegistry;
import com.galrera.listening.equalizer.base.presets.model.EqPresetModel;
import com.galrera.listening.equalizer.base.presets.view.EqPresetView;
import com.galrera.listening.equalizer.model.EqSelector;
import com.galrera.listening.equalizer.model.ParametricEqController;
import com.galrera.listening.equalizer.types.Preset;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EqPresetPresenterImpl implements EqPresetPresenter, EqPresetModel.Listener, EqSelector.Listener {

    /**
     * Serves both as the not-found result of getPresetPosition and as the preset id that
     * setCurrentPresetSelection ignores.
     */
    private static final int INVALID_POSITION = -1;
    private final EqPresetModel eqPresetModel;
    private final EqPresetView eqPresetView;
    /**
     * Set by setLongPressedPreset; renamePreset(String) renames this object in place, so it must
     * be set first.
     */
    private Preset longPressedPreset;

    private String deletedPresetName;

    /**
     * Index in the user list recorded by deletePresetClicked and used by onPresetDeleted; it is -1
     * when the preset was not found there.
     */
    private int presetPosToDelete;

    public EqPresetPresenterImpl(EqPresetView eqPresetView,
                                 EqPresetModel eqPresetModel) {
        this.eqPresetView = eqPresetView;
        this.eqPresetModel = eqPresetModel;
    }

    @Override
    public void init() {
        // Registering the listener before init means any callback the model fires during init
        // reaches this presenter.
        eqPresetModel.setListener(this);
        eqPresetModel.init();
    }

    @Override
    public void inflateView() {
        eqPresetView.inflateView();
    }


    @Override
    public void loadData() {
        // Drops a modified current preset before fetching, so the fetch callbacks select against
        // the model's state after that reset; the id returned by getCurrentPreset is not used
        // here.
        clearSelectedPreset();
        getCurrentPreset();
        fetchDefaultPresets();
        fetchUserPresets();
    }

    private void clearSelectedPreset() {
        // Only a current preset with unsaved modifications is cleared; an unmodified one keeps its
        // selection.
        if (getCurrentPresetItem() != null && getCurrentPresetItem().isPresetModified()) {
            eqPresetModel.clearPreset();
            clearPresetSelection(getCurrentPresetId());
        }
    }

    @Override
    public void fetchDefaultPresets() {
        eqPresetModel.fetchDefaultPresets();
    }

    @Override
    public void fetchUserPresets() {
        eqPresetModel.fetchUserPresets();
    }

    @Override
    public int getCurrentPreset() {
        return eqPresetModel.getCurrentPresetId();
    }

    @Override
    public void cleanup() {
        eqPresetModel.cleanup();
    }

    @Override
    public void onDefaultPresetsFetched(List<Preset> presetList) {
        eqPresetView.updateDefaultPresets(presetList);
        onPresetFetched(presetList);
    }

    @Override
    public void onUserPresetsFetched(List<Preset> presetList) {
        // A null or empty result still refreshes the view with an empty list, but no selection is
        // attempted.
        if (presetList == null || presetList.isEmpty()) {
            List<Preset> presets = new ArrayList<>();
            eqPresetView.updateUserPresets(presets);
        } else {
            eqPresetView.updateUserPresets(presetList);
            onPresetFetched(presetList);
        }
    }

    private void onPresetFetched(List<Preset> presetList) {
        // Each list is searched for the model's current id, so the highlight lands in whichever
        // list holds it; if the id is absent, the selection is left as it was.
        int presetPosition = getPresetPosition(presetList, eqPresetModel.getCurrentPresetId());
        if (presetPosition != INVALID_POSITION) {
            Preset preset = presetList.get(presetPosition);
            onPresetFetched(preset);
        }
    }

    private void onPresetFetched(Preset preset) {
        // Stores the id, clears both lists' highlights, then highlights the item in the list
        // matching the preset's type.
        setCurrentPresetId(preset.getPresetId());
        int type = preset.getType();
        clearPresetSelection(type);
        setCurrentPresetSelection(type, preset.getPresetId());
    }

    // type 1 is a user preset, anything else a default preset
    private void setCurrentPresetSelection(int type, int presetId) {
        if (presetId != INVALID_POSITION) {
            if (type == 1) {
                eqPresetView.setUserPresetSelectedId(presetId);
            } else {
                eqPresetView.setDefaultPresetSelectedId(presetId);
            }
        }
    }

    /**
     * Linear scan returning the index of the first preset with that id; for example, ids [5, 8, 8]
     * searched for 8 give 1, and an absent id gives -1.
     */
    private int getPresetPosition(List<Preset> presetList, int presetId) {
        int position = 0;
        for (Preset preset : presetList) {
            if (preset.getPresetId() == presetId) {
                return position;
            }
            position++;
        }
        return INVALID_POSITION;
    }

    @Override
    public void onDefaultPresetItemClicked(Preset preset, int adapterPosition) {
        setCurrentPreset(preset);
    }

    @Override
    public void onUserPresetItemClicked(Preset preset, int adapterPosition) {
        setCurrentPreset(preset);
    }

    @Override
    public void onPresetMenuClicked(Preset presetItem) {
        // Type 0 opens the default-preset menu and type 1 the user-preset menu; any other type
        // opens nothing.
        switch (presetItem.getType()) {
            case 0:
                eqPresetView.showDefaultPresetMenu(presetItem);
                break;
            case 1:
                eqPresetView.showUserPresetMenu(presetItem);
        }

    }

    @Override
    public void onPresetLongItemClick(Preset presetItem) {
        onPresetMenuClicked(presetItem);
    }

    @Override
    public void setBandParameters(int presetNumber, int channelNumber, float freqValue, float gainValue) {
        // Numbers of zero or below are ignored; the rest are shifted down by one (1 becomes 0) and
        // forwarded only when the controller is a software EQ.
        if (presetNumber <= 0) return;

        if (getEqController() != null && getEqController().getEqControllerType() == ParametricEqController.EQ_CONTROLLER_TYPE.SOFTWARE_EQ)
            getEqController().setBandParameters(presetNumber - 1, channelNumber, freqValue, gainValue);
    }


    @Override
    public void setCurrentPreset(Preset presetItem) {
        // Unlike setCurrentPresetItem, this goes through the EQ-on check, so the model may be
        // updated later or not at all.
        mayNeedEqOnConfirmation(() -> eqPresetModel.setCurrentPreset(presetItem));
    }

    private void mayNeedEqOnConfirmation(final Runnable onConfirmationRunnable) {
        // No controller, or EQ already on, runs the action now. A non-equalizable controller skips
        // the action and only notifies the registered base view, if any. If turning EQ on may
        // change the ANC level, the view asks first and holds the action. Otherwise the action
        // runs now.
        if (getEqController() == null || getEqController().isEqEnabled()) {
            onConfirmationRunnable.run();
        } else if (!getEqController().isEqualizable()) {
            if (EqInterfaceRegistry.INSTANCE.getEqBaseView() != null)
                EqInterfaceRegistry.INSTANCE.getEqBaseView().notifyDenaliIsOnLdac();
        } else if (getEqController().turnEqOnMayProduceAncLevelChange()) {
            eqPresetView.confirmTurnEqOn(onConfirmationRunnable);
        } else {
            onConfirmationRunnable.run();
        }
    }

    @Override
    public void setCurrentPresetItem(Preset presetItem) {
        eqPresetModel.setCurrentPreset(presetItem);
    }

    @Override
    public Preset getCurrentPresetItem() {
        return eqPresetModel.getCurrentPreset();
    }

    @Override
    public void renamePreset(Preset selectedPreset) {
        // Type 0 marks a default preset; renaming one throws rather than reaching the model.
        if (selectedPreset.getType() == 0) {
            throw new IllegalArgumentException("Default preset cannot be renamed");
        }
        eqPresetModel.renamePreset(selectedPreset);
    }

    @Override
    public void renamePreset(String presetName) {
        // Does nothing if no preset was long-pressed; the model is then told to rename that same
        // object.
        if (null != longPressedPreset) {
            longPressedPreset.setPresetName(presetName);
            renamePreset(longPressedPreset);
        }
    }

    @Override
    public void onPresetRenamed() {
        fetchUserPresets();
    }

    @Override
    public void duplicatePreset(Preset preset, String deviceName) {
        mayNeedEqOnConfirmation(() -> {
            // The copy keeps the source id and bands but gets type 1 and a fresh name. It is made
            // the model's current preset before duplication, and onPresetDuplicated reports the
            // name of the model's current preset.
            String duplicatedPresetName = getDuplicatePresetName(preset.getPresetName(), deviceName, eqPresetModel.getPresetNames());

            Preset newPreset = new Preset(preset.getPresetId(), duplicatedPresetName, 1, preset.getBands());
            setCurrentPresetItem(newPreset);

            eqPresetModel.duplicatePreset(newPreset);
        });
    }


    /**
     * Builds the next free name by splitting off a trailing separator and number. The separator is
     * one character that is a space, '|' or any character of deviceName.
     */
    String getDuplicatePresetName(String presetName, String deviceName, List<String> presetNames) {

        // Group 1 is the greedy prefix, group 2 the single separator character and group 3 the
        // trailing digits, which may be empty.
        String regex = "(.*)([ |" + Pattern.quote(deviceName) + "])(\\d*)$";
        Pattern regexPattern = Pattern.compile(regex);

        Matcher matcher = regexPattern.matcher(presetName);

        String base;
        String separator;
        int num;
        // With "Rock 2", group 1 backtracks to "Rock", group 2 is " " and group 3 is "2", giving
        // num 3 and the candidate "Rock 3".
        if (matcher.matches()) {
            base = Objects.requireNonNull(matcher.group(1));
            separator = Objects.requireNonNull(matcher.group(2));
            // A name ending in the separator alone has no number yet: its copy starts at 1.
            String digits = Objects.requireNonNull(matcher.group(3));
            num = (digits.isEmpty() ? 0 : Integer.parseInt(digits)) + 1;
        } else {
            base = presetName;
            separator = " ";
            num = 1;
        }

        String basePresetName = base + separator + num;

        // Shorten over-long names to end with the device name and number, then find an unused one
        while (true) {
            // For example, a 29-character base with " 1" makes 31 characters; with deviceName
            // "Dev" the suffix "Dev1" leaves room for the first 26 characters of base, and the
            // space separator is dropped.
            if (basePresetName.length() > MAX_PRESET_NAME_CHAR) {
                String deviceNameWithNumber = deviceName + num;
                int endIndex = MAX_PRESET_NAME_CHAR - deviceNameWithNumber.length();
                basePresetName = base.substring(0, endIndex) + deviceNameWithNumber;
            }
            // Each name taken moves num up by one and rebuilds from base, so the result is the
            // first unused number at or after the starting one.
            if (!presetNames.contains(basePresetName)) {
                return basePresetName;
            }
            num++;
            basePresetName = base + separator + num;
        }
    }

    @Override
    public void onPresetDuplicated() {
        // Shows the copy's name and refreshes the user list only when the model still has a
        // current preset.
        if (eqPresetModel.getCurrentPreset() != null) {
            eqPresetView.onPresetDuplicated(eqPresetModel.getCurrentPreset().getPresetName());
            fetchUserPresets();
        }
    }

    @Override
    public void userPresetSwiped(int adapterPosition) {
        List<Preset> userPresetList = eqPresetModel.getUserPresetList();
        // Positions outside the user list throw before any dialog; valid ones take the same path
        // as a delete click.
        if (adapterPosition < 0 || adapterPosition >= userPresetList.size()) {
            throw new ArrayIndexOutOfBoundsException();
        }

        deletePresetClicked(userPresetList.get(adapterPosition));
    }

    @Override
    public void deletePresetClicked(Preset presetItem) {
        // Type 0 presets cannot be deleted.
        if (presetItem.getType() == 0) {
            throw new IllegalArgumentException("Default preset cannot be deleted");
        }
        // Position and name are saved because the model's deletion callback later needs them.
        presetPosToDelete = getPresetPosition(eqPresetModel.getUserPresetList(), presetItem.getPresetId());
        setDeletedPresetName(presetItem.getPresetName());
        eqPresetView.showDeletePresetDialog(getDeletedPresetName(), presetItem.getPresetId());
    }

    @Override
    public void setDeletedPresetName(String deletedPresetName) {
        this.deletedPresetName = deletedPresetName;
    }

    @Override
    public String getDeletedPresetName() {
        return deletedPresetName;
    }

    @Override
    public void deletePreset(int presetId) {
        eqPresetModel.deletePreset(presetId);
    }

    @Override
    public void onPresetDeleted() {
        // Removes the saved position from the model's user list before redrawing; a -1 or
        // out-of-range position skips removal but the view is still updated.
        eqPresetView.onPresetDeleted(getDeletedPresetName());
        List<Preset> userPresetList = eqPresetModel.getUserPresetList();
        if (isIndexValid(presetPosToDelete, userPresetList)) {
            userPresetList.remove(presetPosToDelete);
        }
        eqPresetView.updateUserPresets(userPresetList);
    }

    private boolean isIndexValid(int presetPosToDelete, List<Preset> userPresetList) {
        return presetPosToDelete >= 0 && presetPosToDelete < userPresetList.size();
    }

    @Override
    public void setCurrentPresetId(int presetId) {
        eqPresetModel.setCurrentPresetId(presetId);
    }

    @Override
    public void createNewPreset(String presetName) {
        eqPresetModel.createNewPreset(presetName);
    }

    @Override
    public void checkPresetExistsOrNot(String presetName, PresetDialogContext presetDialogContext) {
        eqPresetModel.checkPresetExistsOrNot(presetName, presetDialogContext);
    }

    @Override
    public void updatePreset(String presetName, Integer id) {
        eqPresetModel.updatePreset(presetName, id);
    }

    @Override
    public void removeListener() {
        eqPresetModel.removeListener();
    }

    @Override
    public void setLongPressedPreset(Preset longPressedPreset) {
        this.longPressedPreset = longPressedPreset;
    }

    @Override
    public void createEmptyPresetWithFlatEq() {
        eqPresetModel.createEmptyPreset(eqPresetView.getDefaultPresetName());
    }

    @Override
    public void onCreatePresetClick() {
        // Runs only once the EQ-on check allows it: creates a flat preset under the view's default
        // name, clears the highlight, opens the editor, then enables the controller if present and
        // sets the switch on.
        mayNeedEqOnConfirmation(() -> {
            createEmptyPresetWithFlatEq();
            eqPresetView.removeSelectedPreset();
            eqPresetView.navigateToEditScreen();
            if (getEqController() != null) {
                getEqController().setEnabled(true);
            }
            eqPresetView.updateEqSwitch(true);
        });
    }

    @Override
    public int getCurrentPresetId() {
        return eqPresetModel.getCurrentPresetId();
    }

    @Override
    public void onCurrentPresetChanged(Preset preset) {
        // A change of current preset reported by the model is handled like a fetched preset,
        // moving the highlight to it.
        onPresetFetched(preset);
    }

    @Override
    public void onEqCtrlrUpdate(ParametricEqController ctrlr) {
    }

    /**
     * Looked up through the model's EQ manager on every call, so callers re-fetch it rather than
     * keep it.
     */
    private ParametricEqController getEqController() {
        return eqPresetModel.getEqManager().getEqController();
    }

    @Override
    public boolean isHwEqActive() {
        // A missing controller, or one with no type yet, counts as not hardware EQ.
        if (getEqController() == null || getEqController().getEqControllerType() == null) {
            return false;
        }
        return getEqController().getEqControllerType() == ParametricEqController.EQ_CONTROLLER_TYPE.HARDWARE_EQ;

    }

    @Override
    public void onInAppEQStatusChanged(boolean isInAppEqSupported) {
        eqPresetModel.onInAppEQStatusChanged(isInAppEqSupported);
    }

    @Override
    public boolean isInAppEQSupported() {
        return eqPresetModel.isInAppEQSupported();
    }

    private void clearPresetSelection(int selectedPresetType) {
        // Clears the highlight in both lists whatever type is passed.
        eqPresetView.clearDefaultPresetSelection();
        eqPresetView.clearUserPresetSelection();
    }

    @Override
    public void presetExistInUserList(String presetName, int presetId, PresetDialogContext presetDialogContext) {
        // The model's answers to checkPresetExistsOrNot are passed to the view with the dialog
        // context unchanged.
        eqPresetView.presetExistInUserList(presetName, presetId, presetDialogContext);
    }

    @Override
    public void presetExistInDefaultList(String presetName, PresetDialogContext presetDialogContext) {
        eqPresetView.presetExistInDefaultList(presetName, presetDialogContext);
    }

    @Override
    public void noPresetExist(String presetName, PresetDialogContext presetDialogContext) {
        eqPresetView.noPresetExist(presetName, presetDialogContext);
    }
}
