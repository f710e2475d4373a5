/*
 * Connects the equalizer screen's preset listener to a JSON preset store and to a preference store
 * for the software equalizer. Requests such as create, update, duplicate and fetch go to eqLoader.
 * Results return through the EqLoader.Listener callbacks here, which update mCurrentPreset and
 * saved preferences before forwarding to presetListener. addListener must be called before any
 * callback arrives, because presetListener is used without a null check. The first user-preset
 * result also triggers a one-time load of the saved current preset.
 */
package com.galrera.listening.equalizer.model.manager.swEqManager;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.analytics.Analytics;
import com.galrera.listening.equalizer.model.EqLoader;
import com.galrera.listening.equalizer.model.EqPreferenceMgr;
import com.galrera.listening.equalizer.model.EqSelector;
import com.galrera.listening.equalizer.model.ParametricEqController;
import com.galrera.listening.equalizer.model.eqController.ParametricEqControllerImpl;
import com.galrera.listening.equalizer.model.eqPrefMgr.EqPrefMgr;
import com.galrera.listening.equalizer.model.manager.EqManager;
import com.galrera.listening.equalizer.model.manager.EqManagerSelector;
import com.galrera.listening.equalizer.model.presetLoader.JsonFilePresetLoader;
import com.galrera.listening.equalizer.types.Preset;
import com.galrera.listening.mainscreen.MainActivity;

import java.util.List;

public class SwEqManagerImpl implements EqSelector.Listener, EqManager, EqLoader.Listener {

  // ============================================================================================
  // Constants Static Member Variables
  // ============================================================================================


  private static final String EMPTY_PRESET_NAME = "";

  /**
   * Preference key under which the software equalizer's current preset id is stored and read.
   */
  private static final String SW_KEY_PRESET = "sw_current_preset";

  // ============================================================================================
  // Member Variables
  // ============================================================================================

  private EqManagerSelector.PresetListener presetListener;

  private final ParametricEqController mSoftwarePeqCtrlr;

  /**
   * True until the first onUserPresetsFetched, which uses it to run the startup load once.
   */
  private boolean onAppLaunch = true;

  private EqPreferenceMgr eqPreferenceMgr;

  private final EqLoader eqLoader;

  /**
   * Starts as an empty preset, so getActivePreset and the id comparisons in deletePreset and
   * updateActivePreset have an object before any preset is fetched.
   */
  private Preset mCurrentPreset = Preset.createEmptyPreset();

  /**
   * Name of the preset that was active before updateActivePreset switched to a different id; it is
   * empty until that happens.
   */
  private String mLastActivePresetName = EMPTY_PRESET_NAME;

  /**
   * Optional second receiver that gets only onPresetFetched results; it is null when not set.
   */
  private CurrentPresetListener currentPresetListener;

  // ============================================================================================
  // Constructor
  // ============================================================================================

  public SwEqManagerImpl(final MainActivity context) {
    // Building JsonFilePresetLoader reads or migrates the preset file right here. The listener is
    // set next, before any loader request can post a result.
    this.eqLoader = new JsonFilePresetLoader(ListeningApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath());

    this.eqLoader.setEqPresetsResultListener(this);
    eqPreferenceMgr = new EqPrefMgr();
    mSoftwarePeqCtrlr = new ParametricEqControllerImpl(context);
  }

  // ============================================================================================
  // Public Member Methods - Setters/Getters
  // ============================================================================================

  @Override public int getCurrentPresetId() {
    return eqPreferenceMgr.getCurrentPresetId(SW_KEY_PRESET);
  }

  /**
   * The result arrives later through onPresetFetched, because the loader reads the file in a task
   * posted to the main looper.
   */
  @Override public void getCurrentPreset() {
    int currentPresetId = getCurrentPresetId();
    eqLoader.getCurrentPresetInfo(currentPresetId);
  }

  @Override public void setPreset(int presetId) {
    eqPreferenceMgr.setPreset(presetId, SW_KEY_PRESET);
  }

  /**
   * Preferences are written before listeners are told, so a listener reading the saved id or type
   * sees the new values.
   */
  @Override public void setPreset(Preset preset) {
    savePresetId(preset);
    saveCurrentPresetType(preset.getType());
    onCurrentPresetChanged(preset);
    Analytics analytics = new Analytics();
    analytics.getLogger().eqPresetSelected(preset.getPresetId(), null);
  }

  @Override public void clearPreset() {
    eqPreferenceMgr.clearPreset(SW_KEY_PRESET);
  }

  private void savePresetId(Preset preset) {
    eqPreferenceMgr.savePresetId(preset, SW_KEY_PRESET);
  }

  private void saveCurrentPresetType(int type) {
    eqPreferenceMgr.saveCurrentPresetType(type);
  }

  private void onCurrentPresetChanged(Preset preset) {
    mCurrentPreset = preset;
    presetListener.onCurrentPresetChanged(mCurrentPreset);
    Analytics analytics = new Analytics();
    analytics.getLogger().eqChanged();
  }

  /**
   * A value of -1 from the preference store means no preset type has been saved yet.
   */
  private boolean isPresetTypeNotSaved() {
    return getSavedPresetType() == -1;
  }

  private int getSavedPresetType() {
    return eqPreferenceMgr.getSavedPresetType();
  }

  /**
   * True when the saved type is 0; presets created, duplicated or migrated in the JSON store carry
   * type 1.
   */
  @Override public boolean isShurePreset() {
    return getSavedPresetType() == 0;
  }

  @Override public ParametricEqController getEqController() {
    return mSoftwarePeqCtrlr;
  }

  @Override public boolean isEqEnabled() {
    return eqPreferenceMgr.isEqEnabled();
  }

  // ============================================================================================
  // Overridden/Interface Methods
  // ============================================================================================


  @Override public void addListener(EqManagerSelector.PresetListener presetListener) {
    this.presetListener = presetListener;
  }

  @Override public void onEqCtrlrUpdate(ParametricEqController peqCtrlr) {
    // Currently no need to do anything here
  }

  @Override public void fetchDefaultPresets() {
    eqLoader.fetchDefaultPresets();
  }

  @Override public void fetchUserPresets() {
    eqLoader.fetchUserPresets();
  }

  /**
   * The current preset may carry unsaved band edits, so the fetched list is patched with them
   * before being forwarded.
   */
  @Override public void onDefaultPresetsFetched(List<Preset> defaultSwPresets) {
    List<Preset> updatedDefaultSwPresets = updateFetchedListForActiveEqChanges(defaultSwPresets, mCurrentPreset);
    presetListener.onDefaultPresetsFetched(updatedDefaultSwPresets);
  }

  /**
   * The list is forwarded before the startup load runs, so on launch the user list reaches the
   * listener before the current preset is requested.
   */
  @Override public void onUserPresetsFetched(List<Preset> userSwPresets) {
    List<Preset> updatedUserSwPresets = updateFetchedListForActiveEqChanges(userSwPresets, mCurrentPreset);
    presetListener.onUserPresetsFetched(updatedUserSwPresets);
    doFirstLaunchInit();
  }

  @Override public void duplicatePreset(Preset preset) {
    eqLoader.duplicatePreset(preset);
  }

  @Override public void onPresetDuplicated(Preset preset) {
    presetListener.onPresetDuplicated();
    setPreset(preset);
  }

  @Override public void deletePreset(int presetId) {
    // When the active preset is deleted, its in-memory name is cleared and listeners are told
    // before the store deletes it. The loader then refetches the user presets.
    if (mCurrentPreset.getPresetId() == presetId) {
      mCurrentPreset.setPresetName(EMPTY_PRESET_NAME);
      onCurrentPresetChanged(mCurrentPreset);
    }
    eqLoader.deleteUserPreset(presetId);
  }

  @Override public void onPresetDeleted(boolean isCurrentPreset) {
    presetListener.onPresetDeleted();
  }

  @Override public void renamePreset(Preset preset) {
    // With JsonFilePresetLoader a rename is stored as an update by id and is reported back through
    // onPresetCreated.
    eqLoader.renamePreset(preset);
  }

  @Override public void onPresetNameUpdated(Preset preset, boolean isCurrentPreset) {
    presetListener.onPresetNameUpdated(isCurrentPreset);
    setPreset(preset);
  }

  @Override public void updatePreset(Preset preset) {
    eqLoader.updatePreset(preset);
  }

  @Override public void onPresetUpdated(Preset preset) {
    setPreset(preset);
    presetListener.onPresetUpdated(preset);
  }

  @Override public void createPreset(String name, Preset.Band[] bands) {
    eqLoader.createPreset(name, bands);
  }

  /**
   * With the JSON loader this is reached for create, duplicate, update and rename. setPreset
   * persists and activates the preset before presetListener hears of it.
   */
  @Override public void onPresetCreated(Preset preset) {
    setPreset(preset);
    presetListener.onPresetCreated(preset);
    Analytics analytics = new Analytics();
    analytics.getLogger().customEqCreated(null);
  }

  @Override public void onPresetFetched(Preset preset) {
    // The type is saved only when none is stored yet, so an existing saved type is kept. The
    // fetched preset becomes current without its id being written.
    if (isPresetTypeNotSaved()) {
      saveCurrentPresetType(preset.getType());
    }
    mCurrentPreset = preset;
    presetListener.onPresetFetched(preset);

    if (currentPresetListener != null) {
      currentPresetListener.onPresetFetched(preset);
    }
  }

  @Override public void enableEq() {
    saveEqState(true);
    presetListener.onEqEnabled();
  }

  private void saveEqState(boolean isEnabled) {
    eqPreferenceMgr.saveEqState(isEnabled);
  }

  @Override public void disableEq() {
    saveEqState(false);
    presetListener.onEqDisabled();
  }

  @Override public Preset getActivePreset() {
    return mCurrentPreset;
  }

  @Override public void updateActivePreset(Preset preset) {
    // Example: current "Rock" has id 1001. An update with id 1001 keeps the remembered name, while
    // one with id 5 records "Rock" as the last active name.
    if (mCurrentPreset.getPresetId() != preset.getPresetId()) {
      mLastActivePresetName = mCurrentPreset.getPresetName();
    }

    mCurrentPreset = preset;
    presetListener.onActiveEqUpdated(preset);
    Analytics analytics = new Analytics();
    analytics.getLogger().eqManuallyAdjusted(null);
  }

  @Override public String getLastActivePresetName() {
    return mLastActivePresetName;
  }

  @Override public void createEmptyPreset(String name) {
    // Replaces only the in-memory current preset; nothing is saved and no listener is notified.
    mCurrentPreset = Preset.createEmptyPreset();
    mCurrentPreset.setPresetName(name);
  }

  /**
   * Sets a listener which will be getting the fetched preset
   * In contrast to {@link EqManagerSelector.PresetListener#onPresetFetched(Preset)} this Listener
   * will not be notified of any other preset event or created by means of this EqManager
   *
   * @param currentPresetListener listener which will receive the fetched Preset
   */
  @Override public void setCurrentPresetListener(final CurrentPresetListener currentPresetListener) {
    this.currentPresetListener = currentPresetListener;
  }

  /**
   * Remove the Current Preset listener, if it was already set
   *
   * @see #setCurrentPresetListener(CurrentPresetListener)
   */
  @Override public void removeCurrentPresetListener() {
    this.currentPresetListener = null;
  }

  // ============================================================================================
  // Private Methods
  // ============================================================================================

  /**
   * The current Preset may have modifications which are not reflected in the presets loaded
   * from the Local Database Files.
   *
   * @param fetchedPresets list of Presets that were fetched.
   * @param currentPreset  Preset that is currently being modified.
   * @return the updated Fetched List.
   */
  protected List<Preset> updateFetchedListForActiveEqChanges(List<Preset> fetchedPresets, Preset currentPreset) {
    // Only the first fetched preset with the same name, where isDuplicate against the current
    // preset returns false, is replaced, and the passed list is changed in place. Example: current
    // "Rock" has edited bands and fetched "Rock" has id 1003. The entry becomes id 1003 with the
    // edited bands and modified set, and the current preset also takes id 1003 and is marked
    // modified. A null current preset leaves the list unchanged.
    if (currentPreset != null) {
      for (Preset fetchedPreset : fetchedPresets) {
        if (fetchedPreset.getPresetName().equals(currentPreset.getPresetName()) &&
          !currentPreset.isDuplicate(fetchedPreset)) {
          Preset tmpPreset = new Preset(fetchedPreset.getPresetId(), fetchedPreset.getPresetName(), fetchedPreset.getType(), currentPreset.getBands());
          currentPreset.setPresetId(fetchedPreset.getPresetId());
          tmpPreset.setModified(true);
          currentPreset.setModified(true);
          fetchedPresets.set(fetchedPresets.indexOf(fetchedPreset), tmpPreset);
          break;
        }
      }
    }
    return fetchedPresets;
  }

  private void doFirstLaunchInit() {
    // Runs once per instance. getCurrentPreset only posts a read, so onPresetUpdated here sends
    // the preset held before that read completes, such as the empty starting preset.
    if (onAppLaunch) {
      getCurrentPreset();
      presetListener.onPresetUpdated(mCurrentPreset);
      onAppLaunch = false;
    }
  }
}
