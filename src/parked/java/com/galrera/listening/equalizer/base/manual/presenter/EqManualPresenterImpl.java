/*
 * Drives the manual parametric EQ screen. It registers as the view's listener, forwards lifecycle
 * calls to the view, and turns user edits into calls on an EQ controller fetched on demand from
 * the preset model. Most band edits pass through a confirmation gate: it runs them at once when EQ
 * is on, drops them for a device that cannot be equalized, or defers them to a user prompt. It
 * also computes UI stepping values: frequencies snap to a fixed table, gain to 0.5 dB, bandwidth
 * to 0.1.
 */
package com.galrera.listening.equalizer.base.manual.presenter;

import com.galrera.listening.equalizer.base.manual.EqInterfaceRegistry;
import com.galrera.listening.equalizer.base.manual.view.EqManualScreenView;
import com.galrera.listening.equalizer.base.presets.model.EqPresetModel;
import com.galrera.listening.equalizer.helper.EqBandHelper;
import com.galrera.listening.equalizer.model.EqSelector;
import com.galrera.listening.equalizer.model.ParametricEqController;
import com.galrera.listening.equalizer.types.Preset;

public class EqManualPresenterImpl implements EqManualPresenter, EqManualScreenView.Listener, EqSelector.Listener {

    /** Bands 1 and 4 have a lowest frequency of 40Hz, all other bands 20Hz. */
    private static final int MIN_FREQUENCY_SHELF_FILTER = 40;
    /**
     * Floor for every band except 1 and 4, and the lowest value getPreviousFrequencyValue can
     * return.
     */
    private static final int MIN_FREQUENCY_BAND_FILTER = 20;
    /**
     * Upper clamp in getNextFrequencyValue; it equals the table's last entry, so stepping up from
     * 20000 stays at 20000.
     */
    private static final int MAX_FREQUENCY = 20000;
    private static final float MIN_GAIN = -10.0f, MAX_GAIN = 10.0f;
    private static final float GAIN_STEP_VALUE = 0.5f;
    /**
     * Ascending table of frequency steps; moving one index up or down gives the neighbouring
     * larger or smaller step.
     */
    private static final double[] FREQUENCY = {
            20d, 25d, 31.5d, 40d, 50d, 63d, 80d, 100d, 125d, 160d, 200d, 250d, 315d, 400d,
            500d, 630d, 800d, 1000d, 1250d, 1600d, 2000d, 2500d, 3150d, 4000d, 5000d, 6300d,
            8000d, 10000d, 12500d, 16000d, 20000d
    };
    private static final float BW_STEP_VALUE = 0.1f;

    /**
     * Tracks which grid the view shows, so the view is called only when the master gain's sign
     * crosses between negative and non-negative.
     */
    private enum EqAttenuationState {
        ATTENUATED, NORMAL
    }

    private final EqManualScreenView eqManualScreenView;
    private final EqPresetModel eqPresetModel;
    private final String defaultNewPresetName;
    private final String defaultExistingPresetName;

    private EqAttenuationState eqAttenuationState = EqAttenuationState.NORMAL;

    private int bandNum = 0x01;

    public EqManualPresenterImpl(EqManualScreenView eqManualScreenView,
                                 EqPresetModel eqPresetModel,
                                 String defaultNewPresetName,
                                 String defaultExistingPresetName) {
        this.eqManualScreenView = eqManualScreenView;
        this.eqPresetModel = eqPresetModel;
        this.defaultNewPresetName = defaultNewPresetName;
        this.defaultExistingPresetName = defaultExistingPresetName;
        // Registering here lets view callbacks reach this presenter even before inflateView runs.
        this.eqManualScreenView.setListener(this);
    }

    @Override
    public void inflateView() {
        this.eqManualScreenView.inflateView(this, eqPresetModel);
    }

    @Override
    public void onResume() {
        this.eqManualScreenView.onResume();
    }

    @Override
    public void onPause() {
        this.eqManualScreenView.onPause();
    }

    @Override
    public double getNextFrequencyValue(double frequency){
        // Snaps upward via the nearest entry. 30 is nearest 31.5 and below it, so 31.5 is
        // returned. 33 is also nearest 31.5 but above it, so the next entry, 40, is returned.
        int closestFrequencyIndex = getClosestFrequencyIndex(frequency);
        if(frequency < FREQUENCY[closestFrequencyIndex]){
            return FREQUENCY[closestFrequencyIndex];
        } else {
            return Math.min(FREQUENCY[Math.min(closestFrequencyIndex+1, FREQUENCY.length-1)], MAX_FREQUENCY);
        }
    }

    @Override
    public double getPreviousFrequencyValue(double frequency){
        // 33 returns 31.5 because it lies above its nearest entry, while 31.5 itself steps down to
        // 25. At index 0 the result is held at 20, whatever the band's own minimum.
        int closestFrequencyIndex = getClosestFrequencyIndex(frequency);
        if(frequency > FREQUENCY[closestFrequencyIndex]){
            return FREQUENCY[closestFrequencyIndex];
        } else {
            return Math.max(FREQUENCY[Math.max(closestFrequencyIndex-1, 0)], MIN_FREQUENCY_BAND_FILTER);
        }
    }

    /**
     * The strict comparison keeps the lower index on ties, so 22.5, equally far from 20 and 25,
     * maps to index 0.
     */
    private int getClosestFrequencyIndex(double frequency){
        int targetIndex = 0;
        double minDifference = Math.abs(FREQUENCY[0] - frequency);
        for(int index = 1; index < FREQUENCY.length; index++){
            double currentDifference = Math.abs(FREQUENCY[index] - frequency);
            if(currentDifference < minDifference){
                minDifference = currentDifference;
                targetIndex = index;
            }
        }
        return targetIndex;
    }

    @Override
    public float getNextBwValue(float bwValue){
        // Rounding absorbs float drift from repeated steps; no band range is applied here, and
        // setBw raises values below the band minimum.
        return roundToOneDecimal(bwValue + BW_STEP_VALUE);
    }

    @Override
    public float getPreviousBwValue(float bwValue){
        return roundToOneDecimal(bwValue - BW_STEP_VALUE);
    }

    /**
     * Scales by ten, rounds half up and scales back: 1.25 becomes 12.5, rounds to 13 and returns
     * 1.3.
     */
    private float roundToOneDecimal(float value){
        return (float) Math.round(value * 10) / 10 ;
    }

    @Override
    public void onDestroy() {
        this.eqManualScreenView.onDestroy();
    }

    @Override
    public void onSaveButtonClicked() {
        Preset preset = eqPresetModel.getCurrentPreset();

        // An existing preset suggests the last active preset name; a new EQ starts with an empty name.
        if(preset != null && !(preset.getPresetName().equals(defaultNewPresetName))) {
            eqManualScreenView.showCreateNewPresetDialog(eqPresetModel.getLastActivePresetName());
        } else {
            eqManualScreenView.showCreateNewPresetDialog("");
        }
    }

    @Override
    public void updateEqName() {
        // Presets built by onEqValueChange carry id 0, so after any band edit the title shows
        // defaultExistingPresetName; a null preset is treated the same way.
        Preset currentPreset = eqPresetModel.getCurrentPreset();

        if(currentPreset == null || currentPreset.getPresetId() == 0) {
            eqManualScreenView.setEQTitle(defaultExistingPresetName);
        } else {
            eqManualScreenView.setEQTitle(currentPreset.getPresetName());
        }
    }

    @Override
    public void onEqValueChange(Preset.Band[] bands) {
        // The current preset is read only after clearPreset, so the name and type below are
        // whatever the model reports after clearing.
        eqPresetModel.clearPreset();

        // A current preset with a non-empty name gets the default name for edited presets,
        // otherwise the default name for new presets is used.
        String name = defaultNewPresetName;
        Preset currentPreset = eqPresetModel.getCurrentPreset();
        if( currentPreset != null && !(currentPreset.getPresetName().equals("")) ) {
            name = defaultExistingPresetName;
        }
        // Id 0 marks the edited copy for updateEqName; the type is carried over, or falls back to
        // Preset.TYPE_USER when there is no current preset.
        Preset currentEditedPreset = new Preset(0, name,
                currentPreset != null ? currentPreset.getType() : Preset.TYPE_USER, bands);

        currentEditedPreset.setModified(true);
        // The model is updated before updateEqName runs, so the title reflects the new edited
        // preset.
        eqPresetModel.updateActivePreset(currentEditedPreset);
        this.eqManualScreenView.onEqValueChange();
        updateEqName();
    }

    @Override
    public void onGainAttenuationChange(float dB) {
        // The master gain is sent on every call, but the grid changes only on a transition. -3
        // from NORMAL switches to ATTENUATED, a later -5 changes nothing, and 0 switches back.
        if (getEqController()==null) { return; }
        getEqController().setMasterGain(dB);
        if (dB<0) {
            if (eqAttenuationState==EqAttenuationState.NORMAL) {
                eqAttenuationState=EqAttenuationState.ATTENUATED;
                eqManualScreenView.changeEqGridForAttenuated();
            }
        } else {
            if (eqAttenuationState==EqAttenuationState.ATTENUATED) {
                eqAttenuationState=EqAttenuationState.NORMAL;
                eqManualScreenView.changeEqGridForNormal();
            }
        }
    }

    @Override
    public void getCurrentPreset() {
        EqInterfaceRegistry.INSTANCE.getEqBaseModel().getEqManager().getCurrentPreset();
    }

    @Override
    public boolean isEqEnabled() {
        // Goes through the registry's EQ manager, not the one held by eqPresetModel that
        // getEqController uses.
        return EqInterfaceRegistry.INSTANCE.getEqBaseModel().getEqManager().isEqEnabled();
    }

    @Override
    public void updatePreset(Preset preset) {
        EqInterfaceRegistry.INSTANCE.getEqBaseModel().getEqManager().updatePreset(preset);
    }

    @Override
    public void onEqGraphTouched() {
        if (getEqController() == null) {
            return;
        }
        // Even enabling EQ goes through the gate, so a touch may be cancelled or turned into a
        // confirmation request.
        mayNeedEqOnConfirmation(() -> {
            getEqController().setEnabled(true);
        });
    }

    @Override
    public void setFreq(int eqBandNum, float freq) {

        // Only the lower bound is applied, and before the controller check: band 1 asked for 30 Hz
        // gets 40 Hz. The result is copied to a final local for the lambda.
        freq = Math.max(getMinFrequency(eqBandNum), freq);
        final float setFreq = freq;
        if (getEqController() == null) {
            return;
        }
        mayNeedEqOnConfirmation(() -> {
            getEqController().setFreq(eqBandNum, setFreq);
            eqManualScreenView.updateFreq(eqBandNum, setFreq);
        });
    }

    @Override
    public void setGain(int eqBandNum, float gain) {

        if (getEqController() == null) {
            return;
        }

        // Gain passes through unchanged; MIN_GAIN and MAX_GAIN are only reported by their getters.
        mayNeedEqOnConfirmation(() -> {
            getEqController().setGain(eqBandNum, gain);
            eqManualScreenView.updateGain(eqBandNum, gain);
        });

    }

    @Override
    public void setBw(int eqBandNum, float bw) {

        // Raised to the band minimum: band 4 asked for 0.5 gets 0.8, band 2 asked for 0.1 gets
        // 0.2.
        bw = Math.max(getMinBw(eqBandNum), bw);
        final float setBw = bw;
        if (getEqController() == null) {
            return;
        }
        mayNeedEqOnConfirmation(() -> {
            getEqController().setBw(eqBandNum, setBw);
            eqManualScreenView.updateBw(eqBandNum, setBw);
        });
    }

    @Override
    public void registerMediaControllerForActivity(Object activity) {
        EqInterfaceRegistry.INSTANCE.getMainModel().connectActivity(activity);
    }

    @Override
    public void setBandParameters(int itemIndex, int freq, float gain, float bw) {
        // Unlike the other setters, this skips the confirmation gate and does not update the view.
        if (getEqController()!=null) {
            getEqController().setBandParameters(itemIndex, freq, gain, bw);
        }
    }

    // Used to confirm that it's OK to turn EQ on automatically for this action,
    // which may produce an ANC level change.
    private void mayNeedEqOnConfirmation(Runnable runnable) {
        // Runs the action at once when there is no controller or EQ is already on. With EQ off, a
        // non-equalizable device cancels the gesture and drops the action. If turning EQ on may
        // change the ANC level, the action is handed to confirmTurnEqOn instead.
        if (getEqController() != null && !getEqController().isEqEnabled()) {
            if (!getEqController().isEqualizable()) {
                // Just cancel gesture for LDAC frequencies in case eq is disabled
                eqManualScreenView.cancelGesture();
                if (EqInterfaceRegistry.INSTANCE.getEqBaseView() != null) {
                    EqInterfaceRegistry.INSTANCE.getEqBaseView().notifyDenaliIsOnLdac();
                }
            } else if (getEqController().turnEqOnMayProduceAncLevelChange()) {
                eqManualScreenView.cancelGesture();
                eqManualScreenView.confirmTurnEqOn(runnable);
            } else {
                runnable.run();
            }
        } else {
            runnable.run();
        }
    }


    @Override
    public void setBandParamsOnStart(int item_index, int freq, float gain, float bw) {
        // Only a software EQ controller receives these start-up parameters; other controller
        // types, or none, ignore the call.
        if ((getEqController() != null) && (getEqController().getEqControllerType() == ParametricEqController.EQ_CONTROLLER_TYPE.SOFTWARE_EQ)) {
            getEqController().setBandParameters(item_index, freq, gain, bw);
        }
    }

    @Override
    public void setBands(Preset.Band[] bands) {
        if (getEqController() == null) {
            return;
        }
        // All bands go through one gated action, so every band is sent or none. Frequency is
        // truncated by the int cast: 31.5 is sent as 31.
        mayNeedEqOnConfirmation(() ->  {
            for (Preset.Band band : bands) {
                getEqController().setBandParameters(band.getBandNumber(), (int) band.getFrequency(), (float) band.getGain(), (float) band.getBw());
            }
        });
    }

    @Override
    public void setSelectedBandNum(int bandNum) {
        this.bandNum = EqBandHelper.checkBandNumber(bandNum);
    }

    @Override
    public int getBandNumber() {
        return bandNum;
    }

    @Override
    public void createPreset(String selectedPresetName, Preset.Band[] allChannelsBandList) {
        // No controller check: with no controller the gate runs the action directly, so the preset
        // is still created.
        mayNeedEqOnConfirmation(() -> {
            EqInterfaceRegistry.INSTANCE.getEqBaseModel().getEqManager().createPreset(selectedPresetName, allChannelsBandList);
        });
    }

    @Override
    public void onEqCtrlrUpdate(ParametricEqController paramEqCtrlr) {

    }

    private ParametricEqController getEqController() {
        // Fetched on every call rather than cached, so callers always see the manager's current
        // controller and must null-check it.
        return eqPresetModel.getEqManager().getEqController();
    }

    @Override
    public int getMinFrequency(int index) {
        if(index == 1 || index == 4) {
            return MIN_FREQUENCY_SHELF_FILTER;
        } else {
            return MIN_FREQUENCY_BAND_FILTER;
        }
    }

    @Override
    public int getMaxFrequency() {
        return MAX_FREQUENCY;
    }

    @Override
    public float getMinGain() {
        return MIN_GAIN;
    }

    @Override
    public float getMaxGain() {
        return MAX_GAIN;
    }

    @Override
    public float getMinBw(int index) {
        // Same band split as getMinFrequency; setBw applies this floor.
        if(index == 1 || index == 4) {
            return 0.8f;
        } else {
            return 0.2f;
        }
    }

    @Override
    public float getMaxBw() {
        return 4.0f;
    }

    @Override
    public float getNextGain(float currentGain) {

        // Java's float remainder keeps the dividend's sign. 1.7 leaves about 0.2, giving about
        // 2.0; -1.2 leaves about -0.2, so subtracting it gives about -1.0. Exact multiples such as
        // -1.5 take the first branch.
        float allowedGainSteps = currentGain % GAIN_STEP_VALUE;

        // when currentGain is with allowed gain step(0.5f) . (0.0f, 0.5f, 1.0f, 1.5f, 2.0f and so on)
        if(allowedGainSteps == 0) {
            return currentGain + GAIN_STEP_VALUE;
        }

        if(currentGain < 0) {

            /**
             * Here we will get -1.0f when current gain is:
             * -1.1, -1.2, -1.3, and -1.4
             */
            return currentGain - (allowedGainSteps);
        } else {

            /**
             * Here we will get 2.0f when current gain is:
             * 1.6, 1.7, 1.8, and 1.9
             */
            return currentGain + (GAIN_STEP_VALUE - allowedGainSteps);
        }
    }

    @Override
    public float getPreviousGainValue(float currentGain) {

        // With the same remainder, 2.7 steps to about 2.5, and -1.2 leaves about -0.2, so
        // subtracting (-0.2 + 0.5) gives about -1.5. An exact multiple such as 1.0 steps to 0.5.
        float allowedGainSteps = currentGain % GAIN_STEP_VALUE;

        // when currentGain is with allowed gain step(0.5f) . (0.0f, 0.5f, 1.0f, 1.5f, 2.0f and so on)
        if(allowedGainSteps == 0) {
            return currentGain - GAIN_STEP_VALUE;
        }

        if(currentGain < 0) {

            /**
             * Here we will get -1.5f when current gain is:
             * -1.1, -1.2, -1.3, and -1.4
             */
            return currentGain - (allowedGainSteps + GAIN_STEP_VALUE);
        } else {

            /**
             * Here we will get 2.5f when current gain is:
             * 2.6, 2.7, 2.8, and 2.9
             */
            return currentGain - allowedGainSteps;
        }
    }
}
