/*
 * Converts between plot pixels and equalizer values. Frequency runs along x on a base-2 log scale,
 * and gain runs linearly along y, with maxG at row 0 and minG at row height-1. pointsPerOctave is
 * recomputed whenever the width or the frequency range changes, and it stays 0 until both are
 * valid. Every conversion clamps to the configured ranges.
 */
package com.galrera.listening.equalizer2.view.eq_graph.view.custom;

import app.util.CommonUtils;

class EqualizerGrid {

    private static final double LOG2 = (float) Math.log(2.0f);
    private float minG;
    private float maxG;
    private float minF;
    private float maxF;
    private float width;
    private float height;
    private double pointsPerOctave;

    public EqualizerGrid() {
    }

    public void setWidth(float width) {
        this.width = width;
        pointsPerOctave = pointsPerOctave(minF, maxF, width);
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Base-2 logarithm.
     */
    private double log2(float x) {
        return Math.log(x) / LOG2;
    }

    public void setFreqRange(float minF, float maxF) {
        this.minF = minF;
        this.maxF = maxF;
        pointsPerOctave = pointsPerOctave(minF, maxF, width);
    }

    public void setGainRange(float minG, float maxG) {
        this.minG = minG;
        this.maxG = maxG;
    }

    /**
     * For example, a width of 1000 and a range of 20–20000 Hz span about 9.97 octaves, which gives
     * about 100.3 pixels per octave.
     */
    public double pointsPerOctave(float minF, float maxF, float width) {
        if (width <= 0 || minF <= 0 || maxF <= minF) {
            return 0;
        }
        return (width / log2(maxF / minF));
    }

    /**
     * For example, 1000 Hz lies log2(50) ≈ 5.64 octaves above 20 Hz, which at that width is column
     * 566.
     */
    public int getXPosForFrequency(float frequency) {
        final float LIMITEDF = limitFrequency(frequency);
        double x = pointsPerOctave * log2(LIMITEDF / minF);
        return (int) Math.floor(x);
    }

    /**
     * For example, with height 201 and a ±10 range, a gain of 5 gives 0.25 × 200 = row 50.
     */
    public float getYPosForGain(float gain) {
        final float LIMITEDG = limitGain(gain);
        float res = 1.0f - ((LIMITEDG - minG) / (maxG - minG));
        return (height - 1) * res;
    }

    public float getFrequencyForXPos(float xPos) {
        final float f = (float) (Math.pow(2.0, xPos / pointsPerOctave) * minF);
        return limitFrequency(f);
    }

    public float getGainForYPos(float yPos) {
        // The row is normalized with 0 at the bottom, then mapped back through
        // CommonUtils.mapValue and clamped.
        final float yPosLimited = 1.0f - (yPos / (height - 1));
        float g = CommonUtils.mapValue(maxG, minG, yPosLimited, minG);
        return limitGain(g);
    }

    public float getExtentForBandwidth(float bandwidthOct) {
        return bandwidthOct * (float) pointsPerOctave;
    }

    public float limitFrequency(float f) {
        f = Math.min(maxF, f);
        f = Math.max(minF, f);
        return f;
    }

    public float limitGain(float g) {
        g = Math.min(maxG, g);
        g = Math.max(minG, g);
        return g;
    }
}
