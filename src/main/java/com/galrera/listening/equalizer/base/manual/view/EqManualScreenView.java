/*
 * Defines the contract for the manual EQ editing screen. Its methods cover the screen's lifecycle,
 * redrawing a band's gain, frequency or bandwidth, switching the EQ grid between normal and
 * attenuated, and showing the dialogs for creating a preset or turning EQ on. Through the nested
 * Listener the view reads stepping and range limits and sends band edits and preset operations
 * back. inflateView receives the EqManualPresenter and EqPresetModel the screen works with.
 */
package com.galrera.listening.equalizer.base.manual.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galrera.listening.equalizer.base.manual.presenter.EqManualPresenter;
import com.galrera.listening.equalizer.base.presets.model.EqPresetModel;
import com.galrera.listening.equalizer.types.Preset;

public interface EqManualScreenView {
    void setArgs(Bundle args);
    void setActivity(AppCompatActivity activity);
    void setEQTitle(String presetName);


    /**
     * Callbacks the view calls into. The getPrevious/getNext methods return the neighbouring step
     * value for gain, frequency and bandwidth. The min methods for frequency and bandwidth take a
     * band number, while the max methods apply to every band.
     */
    interface Listener {
        void onDestroy();
        void getCurrentPreset();
        void setSelectedBandNum(int selectedBandNum);
        void setGain(int selectedBandNumber, float gainValue);
        void setFreq(int selectedBandNumber, float freqValue);
        void setBw(int selectedBandNumber, float bwValue);
        float getPreviousGainValue(float gain);
        float getNextGain(float gain);
        float getMinGain();
        float getMaxGain();
        double getPreviousFrequencyValue(double freq);
        double getNextFrequencyValue(double freq);
        int getMinFrequency(int selectedBandNumber);
        int getMaxFrequency();
        float getNextBwValue(float currentBandwidth);
        float getPreviousBwValue(float currentBandwidth);
        float getMinBw(int bandNumber);
        float getMaxBw();
        boolean isEqEnabled();
        void createPreset(String name, Preset.Band[] bands);

        void setBands(Preset.Band[] bands);

        void setBandParameters(int band, int type, float frequency, float gain);

        int getBandNumber();

        void setBandParamsOnStart(int bandNumber, int type, float freq, float gain);

        void updatePreset(Preset preset);
    }

    void setListener(Listener listener);

    void cancelGesture();

    void showCreateNewPresetDialog(String name);

    void onEqValueChange();

    void onPresetCreated(Preset preset);

    void updateGain(int band, float gain);

    void updateFreq(int band, float freq);

    void updateBw(int band, float bw);

    /**
     * Receives the action to perform, to be run only once the user confirms turning EQ on.
     */
    void confirmTurnEqOn(Runnable onConfirmationRunnable);

    void changeEqGridForAttenuated();

    void changeEqGridForNormal();

    void onPause();

    void onResume();

    void onBackPressed();

    void onDestroy();

    void inflateView(EqManualPresenter manualPresenter, EqPresetModel eqPresetModel);
}
