/*
 * Manages presets for a hardware equalizer by passing create, duplicate, rename, update, delete
 * and fetch requests to a JSON-file preset loader and handling the loader's callbacks. Each
 * handled result is sent to the hardware controller, its id and type are saved under a
 * hardware-specific preference key, and the registered PresetListener is notified.
 * mCurrentHwEqPreset tracks the preset the device is on. During a fetch, the default-preset
 * callback flags whether that preset is a default, and the user-preset callback reads the flag to
 * either re-apply the preset or switch to manual mode (blank name, id 0), so defaults must be
 * fetched first. presetListener is used without null checks, so addListener must be called before
 * any callback, enableEq or disableEq.
 */
package com.galrera.listening.equalizer.model.manager.hwEqManager;

import android.util.Log;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.analytics.Analytics;
import com.galrera.listening.devices.main.model.DeviceManager;
import com.galrera.listening.equalizer.model.EqLoader;
import com.galrera.listening.equalizer.model.EqPreferenceMgr;
import com.galrera.listening.equalizer.model.EqSelector;
import com.galrera.listening.equalizer.model.ParametricEqController;
import com.galrera.listening.equalizer.model.eqController.HwEqControllerImpl;
import com.galrera.listening.equalizer.model.eqPrefMgr.EqPrefMgr;
import com.galrera.listening.equalizer.model.manager.EqManager;
import com.galrera.listening.equalizer.model.manager.EqManagerSelector;
import com.galrera.listening.equalizer.model.presetLoader.JsonFilePresetLoader;
import com.galrera.listening.equalizer.types.Preset;

import java.util.Iterator;
import java.util.List;

public class HwEqManagerImpl implements EqSelector.Listener,
        EqLoader.Listener,
        EqManager {

    private static final String TAG = "HwEqManagerImpl";
    /**
     * Name given to presets in manual or interim state; also the initial value of
     * mLastActivePresetName.
     */
    private static final String EMPTY_PRESET_NAME = "";
    private final EqLoader eqLoader;
    private ParametricEqController eqController;
    private EqManagerSelector.PresetListener presetListener;
    private EqPreferenceMgr eqPreferenceMgr;
    /**
     * Preference key used by every preset-id read, write and clear here, keeping hardware
     * selections apart from other stored selections.
     */
    private static final String HW_KEY_PRESET = "hw_current_preset";
    /**
     * Last preset delivered by onPresetFetched; putPresetInManualMode falls back to it when no
     * hardware preset is known.
     */
    private Preset mCurrentPreset;

    private Preset mCurrentHwEqPreset;
    /**
     * Set by onDefaultPresetsFetched and read by onUserPresetsFetched, so it is only accurate if
     * the default list is fetched before the user list.
     */
    private boolean mIsHwEqPresetADefaultPreset;
    /**
     * Preset name captured just before the active preset is blanked for manual or interim state.
     */
    private String mLastActivePresetName;
    private CurrentPresetListener currentPresetListener;

    public HwEqManagerImpl(DeviceManager deviceManager) {

        mIsHwEqPresetADefaultPreset = false;
        mCurrentPreset = Preset.createEmptyPreset();
        mLastActivePresetName = EMPTY_PRESET_NAME;
        eqLoader = new JsonFilePresetLoader(ListeningApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath());
        // Loader results come back to this object through the EqLoader.Listener callbacks below.
        eqLoader.setEqPresetsResultListener(this);
        eqPreferenceMgr = new EqPrefMgr();
        eqController = new HwEqControllerImpl(deviceManager);
    }

    @Override
    public int getCurrentPresetId() {
        return eqPreferenceMgr.getCurrentPresetId(HW_KEY_PRESET);
    }

    @Override
    public void getCurrentPreset() {

        // Requests stored info for the persisted id, with the answer expected through
        // onPresetFetched, then reads the device's current preset directly from the controller.
        int presetId = getCurrentPresetId();
        eqLoader.getCurrentPresetInfo(presetId);
        mCurrentHwEqPreset = eqController.getCurrentPreset();
    }

    @Override
    public void setPreset(int presetId) {
        // Only persists the id; neither the device nor any listener is touched.
        eqPreferenceMgr.setPreset(presetId, HW_KEY_PRESET);
    }

    @Override
    public void setPreset(Preset preset) {
        // The order is: write the preset to the device, persist its id, then let doSetPresetAction
        // save the id again together with the type and notify the listener.
        mCurrentHwEqPreset = preset;
        eqController.setEqPreset(preset);
        eqPreferenceMgr.setPreset(mCurrentHwEqPreset.getPresetId(), HW_KEY_PRESET);
        doSetPresetAction(preset);

        Analytics analytics = new Analytics();
        analytics.getLogger().eqPresetSelected(preset.getPresetId(), eqController.getEqDevName());
    }

    private void doSetPresetAction(Preset preset) {
        // Persists and notifies but never writes to the device, so the fetch callbacks call it
        // directly for a preset that is already on the hardware.
        eqPreferenceMgr.savePresetId(mCurrentHwEqPreset, HW_KEY_PRESET);
        saveCurrentPresetType(mCurrentHwEqPreset.getType());
        presetListener.onCurrentPresetChanged(preset);

        Analytics analytics = new Analytics();
        analytics.getLogger().eqChanged();
    }

    @Override
    public void clearPreset() {
        eqPreferenceMgr.clearPreset(HW_KEY_PRESET);
    }

    private void savePresetId(Preset preset) {
        eqPreferenceMgr.savePresetId(preset, HW_KEY_PRESET);
    }

    private void saveCurrentPresetType(int type) {
        eqPreferenceMgr.saveCurrentPresetType(type);
    }

    private void onCurrentPresetChanged(Preset preset) {
        // Unlike doSetPresetAction, this also replaces mCurrentPreset.
        mCurrentPreset = preset;
        presetListener.onCurrentPresetChanged(preset);

        Analytics analytics = new Analytics();
        analytics.getLogger().eqChanged();
    }

    private boolean isPresetTypeNotSaved() {
        // A saved type of -1 counts as "none saved"; onPresetFetched then records the type of the
        // fetched preset.
        return getSavedPresetType() == -1;
    }

    private int getSavedPresetType() {
        return eqPreferenceMgr.getSavedPresetType();
    }

    @Override
    public boolean isShurePreset() {
        // True only when the saved type is 0.
        return getSavedPresetType() == 0;
    }

    @Override
    public ParametricEqController getEqController() {
        return eqController;
    }

    @Override
    public boolean isEqEnabled() {
        return eqController.isEqEnabled();
    }

    @Override
    public void addListener(EqManagerSelector.PresetListener presetListener) {
        this.presetListener = presetListener;
    }

    @Override
    public void fetchDefaultPresets() {
        eqLoader.fetchDefaultPresets();
    }

    @Override
    public void fetchUserPresets() {
        eqLoader.fetchUserPresets();
    }

    @Override
    public void onDefaultPresetsFetched(List<Preset> defaultFetchedPresets) {
        // Both support checks return false, so the first preset with id 5 and the first with id 0
        // are dropped before matching and before the listener sees the list.
        defaultFetchedPresets = removeUnSupportedPresets(defaultFetchedPresets);
        if (isPresetInfoAvailable()) {
            mIsHwEqPresetADefaultPreset = false;
            mCurrentHwEqPreset = eqController.getCurrentPreset();
            if (mCurrentHwEqPreset != null) {
                for (Preset hwEqDefaultPreset : defaultFetchedPresets) {
                    // The match is by id only; if the bands differ the mismatch is just logged and
                    // the preset still counts as a default.
                    if (hwEqDefaultPreset.getPresetId() == mCurrentHwEqPreset.getPresetId()) {
                        mIsHwEqPresetADefaultPreset = true;
                        if (!mCurrentHwEqPreset.isDuplicate(hwEqDefaultPreset)) {
                            Log.w(TAG, "Default Preset Id match, but EQ config different");
                        }
                        break;
                    }
                }
            }
            presetListener.onDefaultPresetsFetched(defaultFetchedPresets);
        }
    }

    @Override
    public void onUserPresetsFetched(List<Preset> fetchedPresets) {

        // Becomes true only in the non-default branch, and is cleared once a user preset with the
        // same id is found. With no id match, or with a null hardware preset, it stays true and
        // leads to manual mode.
        boolean isPutInManualMode = false;
        if (isPresetInfoAvailable()) {
            mCurrentHwEqPreset = eqController.getCurrentPreset();
            if (mIsHwEqPresetADefaultPreset) {
                // A default preset was matched earlier, so the device state is re-applied to
                // preferences and the listener without searching the user list.
                doSetPresetAction(mCurrentHwEqPreset);
            } else {
                isPutInManualMode = true;
                if (mCurrentHwEqPreset != null) {
                    for (Preset hwEqFetchedPreset : fetchedPresets) {
                        if (hwEqFetchedPreset.getPresetId() == mCurrentHwEqPreset.getPresetId()) {
                            isPutInManualMode = false;
                            if (mCurrentHwEqPreset.isDuplicate(hwEqFetchedPreset)) {
                                Log.i(TAG, "HW Eq Preset [" + hwEqFetchedPreset.getPresetId()
                                        + "," + hwEqFetchedPreset.getPresetName() + "] Match with Db");
                                doSetPresetAction(mCurrentHwEqPreset);
                            } else {
                                Log.i(TAG, "HW Eq Preset [" + hwEqFetchedPreset.getPresetId()
                                        + "," + hwEqFetchedPreset.getPresetName() + "] Does NOT Match with Db. Putting in manual Mode");
                                putPresetInManualMode();
                            }
                            break;
                        }
                    }
                }
            }
            if (isPutInManualMode) {
                putPresetInManualMode();
            }
        } else {
            mCurrentHwEqPreset.setModified(true);
            doSetPresetAction(mCurrentHwEqPreset);
        }
        // The listener receives the full user list whatever was decided about the active preset.
        presetListener.onUserPresetsFetched(fetchedPresets);
    }

    private List<Preset> removeUnSupportedPresets(List<Preset> defaultFetchedPresets) {
        // Example: for ids [0,3,5] both removals run, leaving [3].
        if (!isFlatEqSupported()) {
            defaultFetchedPresets = removePreset(defaultFetchedPresets, 5);
        }
        if (!isEmptyEqSupported()) {
            defaultFetchedPresets = removePreset(defaultFetchedPresets, 0);
        }
        return defaultFetchedPresets;
    }

    private boolean isEmptyEqSupported() {
        return false;
    }

    private boolean isFlatEqSupported() {
        return false;
    }

    // Preset info is always treated as available
    private boolean isPresetInfoAvailable() {
        if (mCurrentHwEqPreset != null && mCurrentHwEqPreset.getPresetId() != 0) {
            mCurrentHwEqPreset.getPresetName().isEmpty();
        }
        return true;
    }

    @Override
    public void duplicatePreset(Preset preset) {
        eqLoader.duplicatePreset(preset);
    }

    @Override
    public void onPresetDuplicated(Preset createdPreset) {
        // The listener is told first, then setPreset writes the new copy to the device and
        // persists it.
        presetListener.onPresetDuplicated();
        setPreset(createdPreset);
    }

    @Override
    public void deletePreset(int presetId) {
        // if the active preset is deleted, clear its name on the device
        if (mCurrentHwEqPreset != null && mCurrentHwEqPreset.getPresetId() == presetId) {
            // The device keeps its bands and only loses the name, and this happens before the
            // loader delete is requested, whatever its outcome.
            mCurrentHwEqPreset.setPresetName(EMPTY_PRESET_NAME);
            eqController.setEqPreset(mCurrentHwEqPreset);
        }
        eqLoader.deleteUserPreset(presetId);
    }

    @Override
    public void onPresetDeleted(boolean success) {
        // The success flag is not forwarded; the listener is notified either way.
        presetListener.onPresetDeleted();
    }

    @Override
    public void renamePreset(Preset preset) {
        eqLoader.renamePreset(preset);
    }

    @Override
    public void onPresetNameUpdated(Preset updatedPreset, boolean success) {
        presetListener.onPresetNameUpdated(success);
        // The updated preset is applied after the listener hears the result, whether or not the
        // rename succeeded.
        setPreset(updatedPreset);
    }

    @Override
    public void updatePreset(Preset preset) {
        eqLoader.updatePreset(preset);
    }

    @Override
    public void onPresetUpdated(Preset updatedPreset) {
        // The preset reaches the device and preferences before the listener is told.
        setPreset(updatedPreset);
        presetListener.onPresetUpdated(updatedPreset);
    }

    @Override
    public void createPreset(String presetName,
                             Preset.Band[] bands) {
        // The result arrives in onPresetCreated.
        eqLoader.createPreset(presetName, bands);
    }

    @Override
    public void onPresetCreated(Preset createdPreset) {

        // Adopts the created instance only when its bands match the hardware preset. Either
        // way it is then selected.
        if (mCurrentHwEqPreset != null && createdPreset.isDuplicate(mCurrentHwEqPreset)) {
            mCurrentHwEqPreset = createdPreset;
        }
        setPreset(createdPreset);
        presetListener.onPresetCreated(createdPreset);

        Analytics analytics = new Analytics();
        analytics.getLogger().customEqCreated(eqController.getEqDevName());
    }

    @Override
    public void onEqCtrlrUpdate(ParametricEqController controller) {

    }

    @Override
    public void onPresetFetched(Preset preset) {
        // The type is stored only on the first fetch while nothing is saved; later fetches leave
        // it alone.
        if (isPresetTypeNotSaved()) {
            saveCurrentPresetType(preset.getType());
        }
        mCurrentPreset = preset;
        presetListener.onPresetFetched(preset);

        // Optional listener, so it is null-checked, unlike presetListener.
        if (currentPresetListener != null) {
            currentPresetListener.onPresetFetched(preset);
        }
    }

    @Override
    public void enableEq() {
        // Only the preference is saved and the listener notified; the controller is not called,
        // while isEqEnabled reads from the controller.
        saveEqState(true);
        presetListener.onEqEnabled();
    }

    private void saveEqState(boolean isEnabled) {
        eqPreferenceMgr.saveEqState(isEnabled);
    }

    @Override
    public void disableEq() {
        saveEqState(false);
        presetListener.onEqDisabled();
    }

    @Override
    public Preset getActivePreset() {
        // Never returns null, falling back to a new empty preset.
        return mCurrentHwEqPreset == null ?
                Preset.createEmptyPreset() : mCurrentHwEqPreset;
    }

    @Override
    public void updateActivePreset(Preset dupPreset) {
        // Precondition: mCurrentHwEqPreset must be non-null. A different id pushes a blank-named
        // interim copy to the device; the same id writes nothing to the hardware here.
        if (mCurrentHwEqPreset.getPresetId() != dupPreset.getPresetId()) {
            updateHwEqForInterimEqState(dupPreset);
        }
        mCurrentHwEqPreset = dupPreset;
        presetListener.onActiveEqUpdated(dupPreset);

        Analytics analytics = new Analytics();
        analytics.getLogger().eqManuallyAdjusted(eqController.getEqDevName());
    }

    @Override
    public String getLastActivePresetName() {
        return mLastActivePresetName;
    }

    @Override
    public void createEmptyPreset(String name) {
        mCurrentHwEqPreset = Preset.createEmptyPreset();
        eqController.setEqPreset(mCurrentHwEqPreset);
        // The name is set only after the preset has been handed to the controller.
        mCurrentHwEqPreset.setPresetName(name);
    }

    @Override
    public void setCurrentPresetListener(CurrentPresetListener currentPresetListener) {
        this.currentPresetListener = currentPresetListener;
    }

    @Override
    public void removeCurrentPresetListener() {
        this.currentPresetListener = null;
    }

    /**
     * Replaces the first list entry that has the active preset's name but different bands with a
     * copy that keeps the stored id, name and type but uses the active bands. Both are marked
     * modified, and the active preset takes the stored id. Example: the entry (3,"Rock") with
     * other bands becomes Preset(3,"Rock",type,activeBands), and the active id becomes 3. The list
     * is changed in place; set does not alter its size during iteration, and the loop breaks right
     * after.
     */
    protected List<Preset> updateFetchedListForActiveEqChanges(List<Preset> fetchedPresetList, Preset activePreset) {
        if (activePreset != null) {
            for (Preset preset : fetchedPresetList) {
                if (preset.getPresetName().equals(activePreset.getPresetName())
                        && !activePreset.isDuplicate(preset)) {
                    int location = fetchedPresetList.indexOf(preset);
                    Preset updatedPreset = new Preset(preset.getPresetId(), preset.getPresetName(), preset.getType(), activePreset.getBands());
                    activePreset.setPresetId(preset.getPresetId());
                    updatedPreset.setModified(true);
                    activePreset.setModified(true);
                    fetchedPresetList.set(location, updatedPreset);
                    break;
                }
            }
        }
        return fetchedPresetList;
    }

    private void putPresetInManualMode() {
        if (mCurrentHwEqPreset == null) {
            // With no hardware preset, mCurrentPreset itself is the object that gets modified
            // below.
            mCurrentHwEqPreset = mCurrentPreset;
        }

        mCurrentHwEqPreset.setModified(true);
        // The name is captured before it is blanked so getLastActivePresetName can still return
        // it. The id is then set to 0 and only persisted, with no device write and no listener
        // call.
        mLastActivePresetName = mCurrentHwEqPreset.getPresetName();
        mCurrentHwEqPreset.setPresetName(EMPTY_PRESET_NAME);
        mCurrentHwEqPreset.setPresetId(0);
        setPreset(mCurrentHwEqPreset.getPresetId());
    }

    private List<Preset> removePreset(List<Preset> fetchedPresetList, int preset) {
        // location tracks the index of the current element, so for ids [7,5,2] and target 5 it
        // ends at 1 and the list becomes [7,2]. Removal waits until after the loop so iteration is
        // not disturbed, and only the first match is removed.
        boolean isFound = false;
        int location = -1;
        for (Preset currPreset : fetchedPresetList) {
            location++;
            if (currPreset.getPresetId() == preset) {
                isFound = true;
                break;
            }
        }
        if (isFound) {
            fetchedPresetList.remove(location);
        }
        return fetchedPresetList;
    }

    private void updateHwEqForInterimEqState(Preset dupPreset) {
        // The interim copy takes dupPreset's id, type and bands with a blank name and is flagged
        // modified. It only goes to the device, while the caller stores dupPreset itself as the
        // active preset.
        mLastActivePresetName = mCurrentHwEqPreset.getPresetName();
        Preset interimPreset = new Preset(dupPreset.getPresetId(), EMPTY_PRESET_NAME, dupPreset.getType(), dupPreset.getBands());
        interimPreset.setModified(true);
        eqController.setEqPreset(interimPreset);
    }
}
