/*
 * Implements the manual EQ limits as fixed numbers: frequency from 20 Hz (40 for bands 1 and 4) to
 * 20000, bandwidth from 0.2 (0.8 for bands 1 and 4) to 4, and gain from -10 to 10. The check
 * methods clamp a value into these ranges, but the gain and bandwidth steps do not, so stepping up
 * from a gain of 10 gives 10.5.
 */
package com.galrera.listening.equalizer2.presenter;

public class ManualEqPresetHelperImpl implements ManualEqPresetHelper {

    @Override
    public float getCheckedHz(int bandNumber, float userEnteredHz) {
        // Clamps from below only, with no 20000 cap: band 1 given 30 returns 40.
        int minHz = getMinFrequency(bandNumber);

        return Math.max(minHz, userEnteredHz);
    }

    /**
     * The ascending order matters: the step methods treat idx + 1 as the next higher band and idx
     * - 1 as the next lower one.
     */
    public static final double[] bandFrequencies = {20, 25, 31.5, 40, 50, 63, 80, 100, 125, 160, 200, 250,
            315, 400, 500, 630, 800, 1000, 1250, 1600, 2000, 2500, 3150,
            4000, 5000, 6300, 8000, 10000, 12500, 16000, 20000};

    // Finds the index of the nearest predefined band frequency
    public static int nearestBandIndex(double freq) {
        int nearest = 0;
        double minDiff = Math.abs(bandFrequencies[0] - freq);
        for (int i = 1; i < bandFrequencies.length; i++) {
            double diff = Math.abs(bandFrequencies[i] - freq);
            // Strict less-than keeps the first of two equally near bands, so 22.5 maps to 20, not
            // 25.
            if (diff < minDiff) {
                minDiff = diff;
                nearest = i;
            }
        }
        return nearest;
    }

    // Returns the next predefined frequency from the band table.
    // If the user typed a non-predefined value, this snaps to the next real band.
    @Override
    public double getNextFrequencyValue(double freq) {
        // Example: 1200 is nearest 1250 and below it, so it snaps to 1250; 1100 is nearest 1000
        // and above it, so it steps on to 1250.
        int idx = nearestBandIndex(freq);
        if (freq < bandFrequencies[idx]) {
            return bandFrequencies[idx];
        }
        // If at or past the nearest, return the next band
        return Math.min(bandFrequencies[Math.min(idx + 1, bandFrequencies.length - 1)], 20000.0);
    }

    // Returns the previous predefined frequency from the band table.
    // If the user typed a non-predefined value, this snaps to the previous real band.
    @Override
    public double getPreviousFrequencyValue(double freq) {
        // Example: 1000 returns 800; 1100 is nearest 1000 and above it, so it returns 1000;
        // anything at or below 20 returns 20.
        int idx = nearestBandIndex(freq);
        if (freq > bandFrequencies[idx]) {
            return bandFrequencies[idx];
        }
        // If at or below the nearest, return the previous band
        return Math.max(bandFrequencies[Math.max(idx - 1, 0)], 20.0);
    }

    // Steps the gain to the adjacent multiple of 0.5.

    @Override
    public float getNextGain(float gain) {
        // Java's % keeps the sign of gain: 1.2 gives about 0.2 but -1.2 gives about -0.2, hence
        // the separate negative branch.
        float remainder = gain % 0.5f;
        if (remainder == 0f) {
            return gain + 0.5f;
        } else if (gain < 0f) {
            // Subtracting a negative remainder moves up toward zero, so -1.2 becomes -1.0; for 1.2
            // the last branch gives 0.3 + 1.2 = 1.5.
            return gain - remainder;
        } else {
            return (0.5f - remainder) + gain;
        }
    }

    @Override
    public float getPreviousGainValue(float gain) {
        float remainder = gain % 0.5f;
        if (remainder == 0f) {
            return gain - 0.5f;
        } else if (gain < 0f) {
            // -1.2 has remainder -0.2, so the result is -1.2 - 0.3 = -1.5.
            return gain - (remainder + 0.5f);
        } else {
            return gain - remainder;
        }
    }

    @Override
    public float getNextBwValue(float bw) {
        return roundToOneDecimal(bw + 0.1f);
    }

    @Override
    public float getPreviousBwValue(float bw) {
        return roundToOneDecimal(bw - 0.1f);
    }

    @Override
    public float getCheckedOct(int bandNumber, float userEnteredOctValue) {
        float minOct = this.getMinBw(bandNumber);
        return Math.max(minOct, userEnteredOctValue);
    }

    @Override
    public float checkGain(float newGain) {
        float minGain = getMinGain();
        float maxGain = getMaxGain();

        if (newGain < minGain) {
            return minGain;
        } else if (newGain > maxGain) {
            return maxGain;
        } else {
            return newGain;
        }
    }

    @Override
    public float checkFrequency(int bandNumber, double newFreq) {
        int minFreq = getMinFrequency(bandNumber);
        int maxFreq = getMaxFrequency();
        double checkedFreq = newFreq;

        if (checkedFreq < minFreq) {
            checkedFreq = minFreq;
        } else if (checkedFreq > maxFreq) {
            checkedFreq = maxFreq;
        }

        return (float)checkedFreq;
    }

    @Override
    public float checkBw(int bandNumber, float newBw) {
        float minBw = getMinBw(bandNumber);
        float maxBw = getMaxBw();

        if (newBw < minBw) {
            return minBw;
        } else if( newBw > maxBw) {
            return maxBw;
        } else {
            return newBw;
        }
    }

    @Override
    public int getMinFrequency(int bandNumber) {
        switch(bandNumber) {
            case 1:
            case 4:
                return 40;
            default:
                return 20;
        }
    }

    @Override
    public int getMaxFrequency() {
        return 20000;
    }

    @Override
    public float getMinGain() {
        return -10f;
    }

    @Override
    public float getMaxGain() {
        return 10f;
    }

    @Override
    public float getMinBw(int bandNumber) {
        switch(bandNumber) {
            case 1:
            case 4:
                return 0.8f;
            default:
                return 0.2f;
        }
    }

    @Override
    public float getMaxBw() {
        return 4f;
    }

    @Override
    public float roundToOneDecimal(float value) {
        // Math.round on a float rounds halves up, so 0.25 becomes 2.5, then 3, then 0.3, and -0.05
        // becomes -0.5, then 0.
        return ((float) Math.round(value * 10.0f) / 10.0f);
    }
}
