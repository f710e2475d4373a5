/*
 * Pins the steps and limits of ManualEqPresetHelperImpl with direct calls. Frequency moves along
 * third-octave values and is clamped per band. Gain moves in half-decibel steps within ±10 dB.
 * Bandwidth moves in tenths, with per-band lower limits.
 */
package com.galrera.listening.equalizer2.presenter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The limits and steps of the manual band editor. */
public class ManualEqPresetHelperImplTest {

    private final ManualEqPresetHelperImpl helper = new ManualEqPresetHelperImpl();

    @Test
    public void frequencyStepsAlongThirdOctavesWithinTheBandRange() {
        assertEquals(1250.0, helper.getNextFrequencyValue(1000), 0);
        // A value between steps snaps to the next one up: 950 becomes 1000.
        assertEquals(1000.0, helper.getNextFrequencyValue(950), 0);
        assertEquals(800.0, helper.getPreviousFrequencyValue(1000), 0);
        assertEquals(20000.0, helper.getNextFrequencyValue(20000), 0);
        // Shelves (bands 1 and 4) stop at 40 Hz, the peaks at 20 Hz; all stop at 20 kHz.
        assertEquals(40f, helper.checkFrequency(1, helper.getPreviousFrequencyValue(40)), 0);
        // Stepping below 25 Hz on band 2 is clamped to 20 Hz.
        assertEquals(20f, helper.checkFrequency(2, helper.getPreviousFrequencyValue(25)), 0);
        assertEquals(20000f, helper.checkFrequency(3, 25000), 0);
    }

    @Test
    public void gainStepsByHalfDecibelsBetweenMinusAndPlusTen() {
        assertEquals(1.5f, helper.getNextGain(1.2f), 1e-6);
        // Steps go to the next multiple of 0.5 in the given direction, so -1.2 goes up to -1.0 and
        // down to -1.5.
        assertEquals(-1.0f, helper.getNextGain(-1.2f), 1e-6);
        assertEquals(-1.5f, helper.getPreviousGainValue(-1.2f), 1e-6);
        assertEquals(2.5f, helper.getPreviousGainValue(3.0f), 1e-6);
        assertEquals(10f, helper.checkGain(helper.getNextGain(10f)), 0);
        assertEquals(-10f, helper.checkGain(helper.getPreviousGainValue(-10f)), 0);
    }

    @Test
    public void bandwidthStepsByTenthsUpToFourOctaves() {
        assertEquals(1.1f, helper.getNextBwValue(1.0f), 1e-6);
        assertEquals(0.9f, helper.getPreviousBwValue(1.0f), 1e-6);
        // As asserted, band 4 does not go below 0.8 octaves, while band 2 goes down to 0.2
        // octaves.
        assertEquals(0.8f, helper.checkBw(4, helper.getPreviousBwValue(0.8f)), 0);
        assertEquals(0.2f, helper.checkBw(2, helper.getPreviousBwValue(0.2f)), 0);
        assertEquals(4f, helper.checkBw(3, helper.getNextBwValue(4f)), 0);
    }
}
