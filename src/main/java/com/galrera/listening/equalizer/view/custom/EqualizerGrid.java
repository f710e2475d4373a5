/*
 * Converts between equalizer values and pixel positions on the grid. Frequency maps
 * logarithmically onto x, so each octave spans the same width, and gain maps linearly onto y with
 * the maximum at the top. The pixels-per-octave scale is recomputed by setFreqRange and setWidth,
 * and it stays 0 until width is positive and maxF exceeds a positive minF, so both setters must
 * run before conversions are meaningful.
 */
package com.galrera.listening.equalizer.view.custom;

class EqualizerGrid {

    private static final double LOG2 = (float) Math.log(2);

    private double log2(float value) {
        return Math.log(value) / LOG2;
    }

    private double pointsPerOctave;

    /**
     * Example: a width of 1000 over 20–20000 Hz spans log2(1000) ≈ 9.97 octaves, or about 100.3
     * pixels per octave. 1000 Hz then sits log2(50) ≈ 5.64 octaves in, at x ≈ 566.
     */
    double pointsPerOctave(float minF, float maxF, float width) {
        if (width > 0. && minF > 0. && maxF > minF) {
            return width / log2(maxF / minF);
        } else {
            return 0;
        }
    }

    private float minF, maxF, minG, maxG;
    private float width, height;

    void setFreqRange(float minF, float maxF) {
        this.minF = minF;
        this.maxF = maxF;
        pointsPerOctave = pointsPerOctave(minF, maxF, width);
    }

    void setWidth(float width) {
        this.width = width;
        pointsPerOctave = pointsPerOctave(minF, maxF, width);
    }

    void setGainRange(float minG, float maxG) {
        this.minG = minG;
        this.maxG = maxG;
    }

    void setHeight(float height) {
        this.height = height;
    }

    float getFrequencyForXPos(float posX) {
        return limitFrequency((float) (minF * Math.pow(2.0, posX / pointsPerOctave)));
    }

    int getXPosForFrequency(float frequency) {
        return (int) Math.floor(log2(limitFrequency(frequency) / minF) * pointsPerOctave);
    }

    float getGainForYPos(float posY) {
        // Y is inverted: y 0 gives maxG and y = height-1 gives minG. With -10..10 dB and a height
        // of 201, y 100 gives 0 dB.
        float quotient = 1.0f - posY / (height - 1.0f);
        return limitGain(quotient * (maxG - minG) + minG);
    }

    float getYPosForGain(float gain) {
        float limitedGain = limitGain(gain);
        float quotient = 1.0f - (limitedGain - minG) / (maxG - minG);
        return quotient * (height - 1.0f);
    }

    float limitFrequency(float frequency) {
        return Math.max(minF, Math.min(maxF, frequency));
    }

    float limitGain(float gain) {
        return Math.max(minG, Math.min(maxG, gain));
    }

    public float getExtentForBandwidth(float bandwidth) {
        return bandwidth * (float) pointsPerOctave;
    }
}
