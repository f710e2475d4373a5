package com.galrera.listening.equalizer;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.analytics.Analytics;
import com.galrera.listening.equalizer.model.EqLoader;
import com.galrera.listening.equalizer.model.EqPreferenceMgr;
import com.galrera.listening.equalizer.model.eqPrefMgr.EqPrefMgr;
import com.galrera.listening.equalizer.model.presetLoader.JsonFilePresetLoader;
import com.galrera.listening.equalizer.types.Preset;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the current preset in memory and stores its id under the software preference key.
 * Subclasses add a hardware path on top of this behaviour.
 */
public abstract class EqManagerImpl implements EqManager, EqLoader.Listener {

    // Shared Preferences
    protected static final String SW_KEY_PRESET = "sw_current_preset";
    protected static final String EMPTY_PRESET_NAME = "";
    /**
     * The singleton is built when the class loads, so the application context must already exist
     * by then. Its constructor reads that context.
     */
    private static EqManagerImpl eqManagerImpl = new HwEqManagerImpl();
    /**
     * Interface events for Preset Activity
     */
    protected final Set<PresetListener> listeners = new HashSet<>();
    protected final EqLoader eqLoader;
    protected EqManager.CurrentPresetListener currentPresetListener;
    protected EqPreferenceMgr eqPreferenceMgr;
    protected boolean onAppLaunch = true;
    private Preset mCurrentPreset = Preset.createEmptyPreset();
    /**
     * Keep the name of the last active preset
     */
    private String mLastActivePresetName = EMPTY_PRESET_NAME;

    protected EqManagerImpl() {
        String filePath = ListeningApplication.getAppContext().getExternalFilesDir(null)
                .getAbsolutePath();
        eqLoader = new JsonFilePresetLoader(filePath);
        // Registered before any fetch, so that every loader result comes back to this manager.
        eqLoader.setEqPresetsResultListener(this);
        eqPreferenceMgr = new EqPrefMgr();
    }

    /**
     * Returns the {@link EqManager} instance.
     *
     * @return the {@link EqManager} because {@link EqManagerImpl} implements
     * it.
     */
    public static EqManagerImpl getInstance() {
        return eqManagerImpl;
    }

    /**
     * Returns the current preset ID.
     *
     * @return the preset ID.
     */
    public int getCurrentPresetId() {
        return eqPreferenceMgr.getCurrentPresetId(SW_KEY_PRESET);
    }

    @Override
    public void fetchDefaultPresets() {
        eqLoader.fetchDefaultPresets();
    }

    @Override
    public void fetchUserPresets() {
        eqLoader.fetchUserPresets();
    }

    /**
     * Called when presets have been fetched.
     *
     * @param presetList the list of fetched default presets.
     */
    public void onDefaultPresetsFetched(List<Preset> presetList) {
        // Listeners get the list with the entry that matches the active preset by name replaced by
        // a copy that carries the active bands.
        List<Preset> presets = updateFetchedListForActiveEqChanges(presetList, mCurrentPreset);
        for (PresetListener listener : listeners) {
            listener.onDefaultPresetsFetched(presets);
        }
    }

    /**
     * Called when user presets have been fetched.
     *
     * @param userPresetList the list of fetched user presets.
     */
    @Override
    public void onUserPresetsFetched(List<Preset> userPresetList) {
        List<Preset> presets = updateFetchedListForActiveEqChanges(userPresetList,
                mCurrentPreset);
        // Listeners get the list first. Only then does the one-time launch step request the
        // current preset.
        for (PresetListener listener : listeners) {
            listener.onUserPresetsFetched(presets);
        }

        //Do Operation only once when App is launched
        doFirstLaunchInit();
    }

    /**
     * Called when a preset is duplicated.
     *
     * @param preset the duplicated preset.
     */
    @Override
    public void onPresetDuplicated(Preset preset) {
        for (PresetListener listener : listeners) {
            listener.onPresetDuplicated();
        }
        // The duplicate becomes the current preset after listeners hear of the duplication.
        setPreset(preset);
    }

    public void duplicatePreset(Preset preset) {
        eqLoader.duplicatePreset(preset);
    }

    public void onPresetDeleted(boolean success) {
        for (PresetListener listener : listeners) {
            listener.onPresetDeleted();
        }
    }

    public void deletePreset(int presetId) {
        // The current preset keeps its bands but loses its name, so it stays active as a manual
        // preset. Listeners hear of this before the loader deletes the stored one.
        if (mCurrentPreset.getPresetId() == presetId) {
            //Mark this preset as Manual Preset
            mCurrentPreset.setPresetName(EMPTY_PRESET_NAME);
            onCurrentPresetChanged(mCurrentPreset);
        }
        eqLoader.deleteUserPreset(presetId);
    }

    /**
     * Called when a preset name is updated.
     *
     * @param preset the updated preset.
     */
    @Override
    public void onPresetNameUpdated(Preset preset, boolean success) {
        for (PresetListener listener : listeners) {
            listener.onPresetNameUpdated(success);
        }
        setPreset(preset);
    }

    public void renamePreset(Preset preset) {
        eqLoader.renamePreset(preset);
    }

    public void onPresetUpdated(Preset preset) {
        // setPreset runs first, so onCurrentPresetChanged reaches listeners before
        // onPresetUpdated.
        setPreset(preset);
        for (PresetListener listener : listeners) {
            listener.onPresetUpdated(preset);
        }
    }

    public void updatePreset(Preset preset) {
        eqLoader.updatePreset(preset);
    }

    @Override
    public void createPreset(String presetName, Preset.Band[] mBands) {
        eqLoader.createPreset(presetName, mBands);
    }

    @Override
    public void onPresetCreated(Preset preset) {
        setPreset(preset);
        for (PresetListener listener : listeners) {
            listener.onPresetCreated(preset);
        }
        Analytics analytics = new Analytics();
        analytics.getLogger().customEqCreated(null);
    }

    /**
     * Requests the current preset from the loader.
     */
    public void getCurrentPreset() {
        int presetId = getCurrentPresetId();
        eqLoader.getCurrentPresetInfo(presetId);
    }

    /**
     * Called when a preset detail is fetched.
     *
     * @param preset the fetched preset.
     */
    public void onPresetFetched(Preset preset) {
        // The type is saved here only when none is stored yet; -1 marks that case. Later changes
        // are saved through setPreset.
        if (isPresetTypeNotSaved()) {
            saveCurrentPresetType(preset.getType());
        }
        mCurrentPreset = preset;
        for (PresetListener listener : listeners) {
            listener.onPresetFetched(preset);
        }

        if (currentPresetListener != null) {
            currentPresetListener.onPresetFetched(preset);
        }
    }

    /**
     * Sets the current active preset.
     *
     * @param preset the preset as active.
     */
    @Override
    public void setPreset(Preset preset) {
        // Persists the id and the type, then replaces the in-memory preset and notifies listeners.
        savePresetId(preset);
        saveCurrentPresetType(preset.getType());
        onCurrentPresetChanged(preset);
        Analytics analytics = new Analytics();
        analytics.getLogger().eqPresetSelected(preset.getPresetId(), null);
    }

    public void setPreset(int presetId) {
        eqPreferenceMgr.setPreset(presetId, SW_KEY_PRESET);
    }

    /**
     * Clears out any preset preference.
     */
    public void clearPreset() {
        eqPreferenceMgr.clearPreset(SW_KEY_PRESET);
    }

    /**
     * Enables equalization functionality.
     */
    public void enableEq() {
        saveEqState(true);
        for (PresetListener listener : listeners) {
            listener.onEqEnabled();
        }
    }

    /**
     * Disables equalization functionality.
     */
    public void disableEq() {
        saveEqState(false);
        for (PresetListener listener : listeners) {
            listener.onEqDisabled();
        }
    }

    public boolean isEqEnabled() {
        return eqPreferenceMgr.isEqEnabled();
    }

    /**
     * Adds a listener for preset events.
     *
     * @param listener the preset listener.
     */
    public void addListener(PresetListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes a listener for preset events.
     *
     * @param listener the preset listener.
     */
    public void removeListener(PresetListener listener) {
        listeners.remove(listener);
    }

    public Preset getActivePreset() {
        return mCurrentPreset;
    }

    public void updateActivePreset(Preset preset) {
        //If a Preset is updated, we need to update the mLastActivePresetName
        if (mCurrentPreset.getPresetId() != preset.getPresetId()) {
            mLastActivePresetName = mCurrentPreset.getPresetName();
        }
        mCurrentPreset = preset;
        for (PresetListener listener : listeners) {
            listener.onActiveEqUpdated(mCurrentPreset);
        }
        Analytics analytics = new Analytics();
        analytics.getLogger().eqManuallyAdjusted(null);
    }

    public String getLastActivePresetName() {
        return mLastActivePresetName;
    }

    /**
     * Replaces the in-memory preset only. Nothing is saved and no listener is told.
     */
    public void createEmptyPreset(String name) {
        mCurrentPreset = Preset.createEmptyPreset();
        mCurrentPreset.setPresetName(name);
    }

    private void savePresetId(Preset preset) {
        eqPreferenceMgr.savePresetId(preset, SW_KEY_PRESET);
    }

    private void saveCurrentPresetType(int presetType) {
        eqPreferenceMgr.saveCurrentPresetType(presetType);
    }

    private void saveEqState(boolean eqEnabled) {
        eqPreferenceMgr.saveEqState(eqEnabled);
    }

    private void onCurrentPresetChanged(Preset currentPreset) {
        mCurrentPreset = currentPreset;
        for (PresetListener listener : listeners) {
            listener.onCurrentPresetChanged(currentPreset);
        }
        Analytics analytics = new Analytics();
        analytics.getLogger().eqChanged();
    }

    private boolean isPresetTypeNotSaved() {
        return getSavedPresetType() == -1;
    }

    private int getSavedPresetType() {
        return eqPreferenceMgr.getSavedPresetType();
    }

    /**
     * True only for saved type 0. An unsaved type (-1) gives false.
     */
    public boolean isShurePreset() {
        int currentPresetType = getSavedPresetType();
        return currentPresetType == 0;
    }

    /**
     * Check if this preset matches with any Default/User preset
     * @param presetList
     * @param activePreset
     */
    protected List<Preset> updateFetchedListForActiveEqChanges(List<Preset> presetList, Preset activePreset) {
        // Mutates both the list, in place, and activePreset, and only the first name match is
        // used. An entry that isDuplicate reports as equal to the active preset is left as it is.
        // Example: active "Rock" with id 0 and changed bands, list entry "Rock" with id 3. The
        // entry becomes id 3 with the active bands, the active preset takes id 3, and both are
        // marked modified.
        if (activePreset != null) {

            for (Preset preset : presetList) {
                // Names are compared with equals, so list entries must have non-null names.
                if (preset.getPresetName().equals(activePreset.getPresetName())
                        && !activePreset.isDuplicate(preset)) {
                    // Apply the active bands to the preset matching the name and take over its preset id
                    Preset preset1 = new Preset(preset.getPresetId(), preset.getPresetName(), preset.getType(), activePreset.getBands());
                    activePreset.setPresetId(preset.getPresetId());
                    preset1.setModified(true);
                    activePreset.setModified(true);
                    int index = presetList.indexOf(preset);
                    presetList.set(index, preset1);
                    break;
                }
            }
        }
        return presetList;
    }

    /**
     * Runs once per manager instance, and so once per process for the singleton. Listeners get
     * whatever mCurrentPreset holds at this moment.
     */
    private void doFirstLaunchInit() {
        if (onAppLaunch) {
            getCurrentPreset();
            for (PresetListener listener : listeners) {
                listener.onPresetUpdated(mCurrentPreset);
            }
            onAppLaunch = false;
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setCurrentPresetListener(CurrentPresetListener listener) {
        this.currentPresetListener = listener;
    }

    public void removeCurrentPresetListener() {
        this.currentPresetListener = null;

    }
}
