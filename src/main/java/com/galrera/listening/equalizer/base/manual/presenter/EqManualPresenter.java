package com.galrera.listening.equalizer.base.manual.presenter;

import com.galrera.listening.equalizer.types.Preset;

/**
 * Presenter for the manual EQ screen.
 */
public interface EqManualPresenter {

    /** GUIDELINE: Call this method from Activity/Fragment's corresponding onCreateView callbacks */
    void inflateView();

    /** GUIDELINE: Call this method from Activity/Fragment's corresponding onResume callbacks */
    void onResume();

    /** GUIDELINE: Call this method from Activity/Fragment's corresponding onPause callbacks */
    void onPause();

    /** GUIDELINE: Call this method from Activity/Fragment's corresponding onDestroy callbacks */
    void onDestroy();

    void onSaveButtonClicked();

    void updateEqName();

    /**
     * Receives the full band set after an edit; the implementation replaces the active preset with
     * an unsaved, modified copy.
     */
    void onEqValueChange(Preset.Band[] bands);

    void onGainAttenuationChange(float dB);

    void onEqGraphTouched();

    /**
     * Band numbers are 1-based; bands 1 and 4 have higher minimum frequency and bandwidth than the
     * rest.
     */
    void setFreq(int eqBandNumber, float value);

    void setGain(int eqBandNumber, float value);

    void setBw(int eqBandNumber, float value);

    /**
     * The activity is typed as Object and passed on to the main model as is.
     */
    void registerMediaControllerForActivity(Object activity);
}
