/*
 * Declares the range checks and step functions for editing one band of a manual EQ preset:
 * frequency, bandwidth and gain each get clamping, previous/next stepping and min/max bounds, and
 * the lower bounds for frequency and bandwidth depend on a band number.
 */
package com.galrera.listening.equalizer2.presenter;

public interface ManualEqPresetHelper {

    float getCheckedHz(int bandNumber, float userEnteredHz);

    double getPreviousFrequencyValue(double freq);

    double getNextFrequencyValue(double freq);

    float getCheckedOct(int bandNumber, float userEnteredOctValue);

    float getPreviousBwValue(float item);

    float getNextBwValue(float item);

    float getPreviousGainValue(float item);

    float getNextGain(float item);

    float checkGain(float newGain);

    float checkFrequency(int bandNumber,double newFreq);

    float checkBw(int bandNumber, float newBw);

    int getMinFrequency(int bandNumber);

    int getMaxFrequency();

    float getMinGain();

    float getMaxGain();

    float getMinBw(int bandNumber);

    float getMaxBw();

    float roundToOneDecimal(float value);
}
