package com.galrera.listening.equalizer;

import android.util.Log;

import com.galrera.listening.analytics.Analytics;
import com.galrera.listening.equalizer.model.EqSelector;
import com.galrera.listening.equalizer.model.ParametricEqController;
import com.galrera.listening.equalizer.types.Preset;

import java.util.List;

/**
 * Every override takes the hardware path only while isHardwareEqReady() holds. Otherwise it falls
 * back to the base class and the software preference key.
 */
public class HwEqManagerImpl extends EqManagerImpl implements EqSelector.Listener {
    /**
     * A separate key keeps the hardware and software current-preset ids apart in storage.
     */
    private static final String HW_KEY_PRESET = "hw_current_preset";
    private static final String TAG = "HwEqManagerImpl";

    /**
     * EQ controller which gives interface to set/get hw eq presets
     */
    protected ParametricEqController eqController;

    /**
     * Set only by onDefaultPresetsFetched. onUserPresetsFetched reads it, so the default list must
     * be fetched first for the check to reflect the current hardware preset.
     */
    private boolean mIsHwEqPresetADefaultPreset = false;
    /**
     * current hw eq preset
     */
    private Preset mCurrentHwEqPreset;
    /**
     * Keep the name of the last active preset
     */
    private String mLastActivePresetName = "";


    public HwEqManagerImpl() {
        super();
    }

    /**
     * Sets the current active preset.
     *
     * @param preset the preset as active
     */
    @Override
    public void setPreset(Preset preset) {
        if (isHardwareEqReady()) {
            // Pushes the preset to the hardware before storing its id under the hardware key.
            // doSetPresetAction then saves the type and notifies listeners. The base in-memory
            // preset is not touched.
            mCurrentHwEqPreset = preset;
            eqController.setEqPreset(preset);
            eqPreferenceMgr.setPreset(mCurrentHwEqPreset.getPresetId(), HW_KEY_PRESET);
            doSetPresetAction(preset);
            Analytics analytics = new Analytics();
            analytics.getLogger().eqPresetSelected(preset.getPresetId(), eqController.getEqDevName());
        } else {
            super.setPreset(preset);
        }
    }

    @Override
    public int getCurrentPresetId() {
        if (isHardwareEqReady()) {
            return eqPreferenceMgr.getCurrentPresetId(HW_KEY_PRESET);
        } else {
            return super.getCurrentPresetId();
        }
    }

    @Override
    public void getCurrentPreset() {
        if (isHardwareEqReady()) {
            //Ask the loader to fetch the preset from the Db
            int presetId = getCurrentPresetId();
            eqLoader.getCurrentPresetInfo(presetId);
            mCurrentHwEqPreset = eqController.getCurrentPreset();
        } else {
            super.getCurrentPreset();
        }
    }

    /**
     * Sets the current active preset.
     *
     * @param presetId presetId of the preset as active
     */
    @Override
    public void setPreset(int presetId) {
        if (isHardwareEqReady()) {
            eqPreferenceMgr.setPreset(presetId, HW_KEY_PRESET);
        } else {
            super.setPreset(presetId);
        }
    }

    /**
     * Saves id and type from mCurrentHwEqPreset but notifies listeners with the argument, so
     * callers pass that same preset.
     */
    private void doSetPresetAction(Preset preset) {
        eqPreferenceMgr.savePresetId(mCurrentHwEqPreset, HW_KEY_PRESET);
        eqPreferenceMgr.saveCurrentPresetType(mCurrentHwEqPreset.getType());

        for (PresetListener listener : listeners) {
            listener.onCurrentPresetChanged(preset);
        }
        Analytics analytics = new Analytics();
        analytics.getLogger().eqChanged();
    }

    /**
     * Called when user presets have been fetched.
     *
     * @param userPresetList the list of fetched user presets.
     */
    @Override
    public void onUserPresetsFetched(List<Preset> userPresetList) {
        if (isHardwareEqReady()) {
            // Reconciles the hardware preset with storage. With no usable id or name it is kept
            // and marked modified. A default preset is accepted as is. A user preset with the same
            // id is accepted only if isDuplicate matches; otherwise it goes to manual mode.
            if (isPresetInfoAvailable()) {
                mCurrentHwEqPreset = eqController.getCurrentPreset();
                if (mIsHwEqPresetADefaultPreset == false) {
                    // verify if the fetched current hw eq preset matches with any of the preset in db.
                    boolean matchFound = false;
                    for (Preset preset : userPresetList) {
                        if (preset.getPresetId() == mCurrentHwEqPreset.getPresetId()) {
                            if (mCurrentHwEqPreset.isDuplicate(preset)) {
                                Log.i(TAG, "HW Eq Preset [" + preset.getPresetId() + "," + preset.getPresetName()
                                        + "] Match with Db");
                                doSetPresetAction(mCurrentHwEqPreset);
                            } else {
                                // Same id but different EQ config: put the preset in manual mode
                                Log.i(TAG, "HW Eq Preset [" + preset.getPresetId() + "," + preset.getPresetName()
                                        + "] Does NOT Match with Db. Putting in manual Mode");
                                putPresetInManualMode();
                            }
                            matchFound = true;
                            break;
                        }
                    }
                    if (matchFound == false) {
                        putPresetInManualMode();
                    }
                } else {
                    doSetPresetAction(mCurrentHwEqPreset);
                }
            } else {
                mCurrentHwEqPreset.setModified(true);
                doSetPresetAction(mCurrentHwEqPreset);
            }

            // Listeners get the unfiltered list. The base one-time launch step never runs on this
            // path.
            for (PresetListener listener : listeners) {
                listener.onUserPresetsFetched(userPresetList);
            }
        } else {
            super.onUserPresetsFetched(userPresetList);
        }
    }


    @Override
    public void createEmptyPreset(String presetName) {
        if (isHardwareEqReady()) {
            mCurrentHwEqPreset = Preset.createEmptyPreset();
            // The name is set only after the preset is pushed to the hardware.
            eqController.setEqPreset(mCurrentHwEqPreset);
            mCurrentHwEqPreset.setPresetName(presetName);
        } else {
            super.createEmptyPreset(presetName);
        }
    }

    /**
     * Called when presets have been fetched.
     *
     * @param presetList the list of fetched default presets.
     */
    @Override
    public void onDefaultPresetsFetched(List<Preset> presetList) {
        // Filtering happens on both paths, so the software path also gets the reduced list. The
        // list passed in is changed in place.
        List<Preset> presets = removeUnSupportedPresets(presetList);
        if (isHardwareEqReady() && isPresetInfoAvailable()) {
            // Reset on every fetch. A default preset whose id matches but whose bands differ is
            // only logged and still counts as default.
            mIsHwEqPresetADefaultPreset = false;
            mCurrentHwEqPreset = eqController.getCurrentPreset();
            for (Preset preset : presets) {
                if (preset.getPresetId() == mCurrentHwEqPreset.getPresetId()) {
                    mIsHwEqPresetADefaultPreset = true;
                    if (!mCurrentHwEqPreset.isDuplicate(preset)) {
                        Log.w(TAG, "Default Preset Id match, but EQ config different");
                    }
                    break;
                }
            }

            for (PresetListener listener : listeners) {
                listener.onDefaultPresetsFetched(presets);
            }
        } else {
            super.onDefaultPresetsFetched(presets);
        }

    }

    @Override
    public void onPresetCreated(Preset preset) {
        // With no hardware preset yet, creation takes the base path. setPreset pushes the created
        // preset whether or not it duplicates the hardware one.
        if (isHardwareEqReady() && mCurrentHwEqPreset != null) {
            if (preset.isDuplicate(mCurrentHwEqPreset)) {
                mCurrentHwEqPreset = preset;
            }

            setPreset(preset);
            for (PresetListener listener : listeners) {
                listener.onPresetCreated(preset);
            }
            Analytics analytics = new Analytics();
            analytics.getLogger().customEqCreated(eqController.getEqDevName());
        } else {
            super.onPresetCreated(preset);
        }
    }

    @Override
    public void deletePreset(int presetId) {
        if (isHardwareEqReady() && mCurrentHwEqPreset != null) {
            // Unlike the base class, clearing the name here notifies no listener. The unnamed
            // preset is pushed to the hardware instead.
            if (mCurrentHwEqPreset.getPresetId() == presetId) {
                //Mark this preset as Manual Preset and push it to the hw eq
                mCurrentHwEqPreset.setPresetName(EMPTY_PRESET_NAME);
                eqController.setEqPreset(mCurrentHwEqPreset);
            }
            eqLoader.deleteUserPreset(presetId);
        } else {
            super.deletePreset(presetId);
        }
    }

    /**
     * @return true if eq is enabled, false if disabled .
     */
    @Override
    public boolean isEqEnabled() {
        if (isHardwareEqReady()) {
            // Reads the state from the controller. The preference written by enableEq and
            // disableEq is not consulted.
            return eqController.isEqEnabled();
        }
        else {
            return super.isEqEnabled();
        }
    }

    /**
     * Returns the current {@link Preset} that is actively being modified.  This could be a slight
     * mutation of a current preset, or one of the default presets.  This method is more for
     * purposes of a SavePreset action.
     *
     * @return the current {@link Preset}.
     */
    @Override
    public Preset getActivePreset() {
        if (isHardwareEqReady()) {
            return mCurrentHwEqPreset;
        } else {
            return super.getActivePreset();
        }
    }

    /*
     * EQ discovery event overrides
     */
    @Override
    public void onEqCtrlrUpdate(ParametricEqController eqCtrlr) {
        // A new controller can switch every override between paths. mCurrentHwEqPreset is not
        // reset here, so a preset read from an earlier controller stays until replaced.
        eqController = eqCtrlr;
    }

    /**
     * Use this to notify the interface of an active preset update.  Handy to monitor while
     * adjusting EQ levels.
     *
     * @param preset the {@link Preset} to have its EQ levels applied to the UI.
     */
    @Override
    public void updateActivePreset(Preset preset) {
        if (isHardwareEqReady()) {
            //If a Preset is updated, we need to update the mLastActivePresetName
            if (mCurrentHwEqPreset.getPresetId() != preset.getPresetId()) {
                updateHwEqForInterimEqState(preset);
            }
            mCurrentHwEqPreset = preset;
            for (PresetListener listener : listeners) {
                listener.onActiveEqUpdated(mCurrentHwEqPreset);
            }
            Analytics analytics = new Analytics();
            analytics.getLogger().eqManuallyAdjusted(eqController.getEqDevName());
        } else {
            super.updateActivePreset(preset);

        }
    }

    @Override
    public String getLastActivePresetName() {
        // Returns this class's own field, which is separate from the base class's private one with
        // the same name.
        if (isHardwareEqReady()) {
            return mLastActivePresetName;
        } else {
            return super.getLastActivePresetName();
        }
    }

    private boolean isHardwareEqReady() {
        // This check also loads the hardware preset lazily from the controller. When it returns
        // true, mCurrentHwEqPreset is non-null. A null from the controller logs a warning on every
        // call.
        if ((eqController != null) && (eqController.getEqControllerType() == ParametricEqController.EQ_CONTROLLER_TYPE.HARDWARE_EQ) && (eqController.isEqualizable() == true)) {
            if (mCurrentHwEqPreset == null) {
                mCurrentHwEqPreset = eqController.getCurrentPreset();
            }
            if (mCurrentHwEqPreset != null) {
                return true;
            } else {
                Log.w(getClass().getSimpleName(), "HW EQ initialization failure");
            }
        }
        return false;
    }

    private Preset isHwEqInDbList(List<Preset> presets) {
        if (isHardwareEqReady()) {
            for (Preset preset : presets) {
                if (mCurrentHwEqPreset.getPresetName() != null) {
                    //Return the preset in the list whose name matches the hw eq preset
                    if (preset.getPresetName().equals(mCurrentHwEqPreset.getPresetName())) {
                        return preset;
                    }
                }
            }
        }
        return null;
    }

    private Preset isHwEqPresetDuplicate(List<Preset> presets) {
        if (isHardwareEqReady()) {
            for (Preset preset : presets) {
                if (preset.isDuplicate(mCurrentHwEqPreset)) {
                    return preset;
                }
            }
        }
        return null;
    }

    /**
     * Removes only the first entry with the id; an absent id leaves the list unchanged. The index
     * is incremented before the comparison, so for ids [0, 3, 5] and id 5 it ends at 2.
     */
    private List<Preset> removePreset(List<Preset> presetList, int presetId) {
        boolean presetIdFound = false;
        int index = -1;
        for (Preset preset : presetList) {
            index++;
            if (preset.getPresetId() == presetId) {
                presetIdFound = true;
                break;
            }
        }
        if (presetIdFound == true) {
            presetList.remove(index);

        }
        return presetList;
    }

    private List<Preset> removeUnSupportedPresets(List<Preset> presetList) {
        List<Preset> presets;
        // Both support checks return false, so entries with id 5 and then id 0 are always dropped.
        if (!isFlatEqSupported()) {
            presets = removePreset(presetList, 5);
        } else {
            presets = presetList;
        }

        if (!isEmptyEqSupported()) {
            presets = removePreset(presets, 0);
        }
        return presets;
    }

    /**
     * Returns if the Empty Eq preset is supported
     *
     * @return false
     */
    private boolean isEmptyEqSupported() {
        return false;
    }

    /**
     * Returns if the Flat Eq preset is supported
     *
     * @return false
     */
    private boolean isFlatEqSupported() {
        return false;
    }
    /**
     * Returns true if the hw eq has reported a preset with a non-zero id and a name
     */
    private boolean isPresetInfoAvailable(){
        // Id 0 with an empty name is exactly what putPresetInManualMode leaves behind, so a manual
        // preset counts as no info. The name must not be null.
        if (mCurrentHwEqPreset == null || (mCurrentHwEqPreset.getPresetId() == 0) || mCurrentHwEqPreset.getPresetName().isEmpty()){
            return false;
        }
        return  true;
    }

    private void updateHwEqForInterimEqState(Preset preset) {
        //If a Preset is updated, we need to update the mLastActivePresetName
        mLastActivePresetName = mCurrentHwEqPreset.getPresetName();
        //Push an unnamed, modified copy of the preset to the hw eq
        Preset interimPreset = new Preset(preset.getPresetId(), EMPTY_PRESET_NAME, preset.getType(), preset.getBands());
        interimPreset.setModified(true);
        eqController.setEqPreset(interimPreset);
    }

    private void putPresetInManualMode() {
        // Mutates the hardware preset in place and stores id 0 under the hardware key. No listener
        // is notified, and isPresetInfoAvailable() is false afterwards.
        mLastActivePresetName = mCurrentHwEqPreset.getPresetName();
        mCurrentHwEqPreset.setModified(true);
        mCurrentHwEqPreset.setPresetName(EMPTY_PRESET_NAME);
        mCurrentHwEqPreset.setPresetId(0);
        //Save the manual preset id
        setPreset(mCurrentHwEqPreset.getPresetId());
    }
}
