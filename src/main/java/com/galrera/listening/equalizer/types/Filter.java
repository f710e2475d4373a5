/*
 * Models one second-order IIR equalizer stage: a peak or shelf type with a frequency, a gain in dB
 * and a bandwidth, all turned into five normalised coefficients b0, b1, b2, a1 and a2.
 * Constructors only store and clamp the parameters, so the coefficients stay zero until a
 * frequency, gain or bandwidth setter, or update(), runs calculateCoeffs, which dispatches on the
 * type. getGain(float) then evaluates the magnitude response of those coefficients at a normalised
 * frequency. Its result therefore reflects the parameters only after a recalculation.
 */
package com.galrera.listening.equalizer.types;

public class Filter {

    /**
     * Floor applied to the sample rate, so the Nyquist limit used in checkFrequency is at least 20
     * Hz.
     */
    static final float MIN_SAMPLE_RATE = 40.0f;
    static final float MAX_BANDWIDTH = 25.0f;
    static final float MIN_BANDWIDTH = 0.001f;
    public static final int N_FILTER_TYPES = FilterType.values().length;
    private float sampleRate;
    private FilterType type;
    private float freq;
    private float gain;
    private float bandwidth;
    /**
     * Stored already divided by a0, so the response formula in getGain uses 1 as the leading
     * denominator term.
     */
    private double b0, b1, b2;  //numerator coefficients
    private double a1, a2;      //denominator coefficients

    public Filter(FilterType type, float freq, float gain, float bandwidth, float sampleRate) {
        this.type = type;
        this.freq = freq;
        this.gain = gain;
        this.bandwidth = bandwidth;
        this.sampleRate = sampleRate;
        // The parameters are clamped here, but no coefficients are computed yet.
        checkFrequency();
        checkBandwidth();
    }

    public Filter(FilterType type, float sampleRate) {
        this.type = type;
        // Defaults to 1000 Hz, 0 dB and a bandwidth of 2. At 0 dB, A is 1, so the coefficients
        // computed from these defaults pass the signal unchanged for every filter type.
        this.freq = 1000.0f;
        this.gain = 0.0f;
        this.bandwidth = 2.0f;
        this.sampleRate = sampleRate;
        checkFrequency();
    }

    public Filter(float Fs) {
        this.type = FilterType.PEAK;
        this.freq = 1000.0f;
        this.gain = 0.0f;
        this.bandwidth = 2.0f;
        this.sampleRate = Fs;
        checkFrequency();
    }

    /**
     * Raises the sample rate to MIN_SAMPLE_RATE first, then keeps freq within 0..sampleRate/2. For
     * example, at 44100 Hz a request for 30000 Hz becomes 22050.
     */
    private void checkFrequency() {
        if (sampleRate < MIN_SAMPLE_RATE) {
            sampleRate = MIN_SAMPLE_RATE;
        }
        if (freq < 0) {
            freq = 0;
        } else if (freq > sampleRate / 2) {
            freq = sampleRate / 2;
        }
    }

    /**
     * Keeps the bandwidth within 0.001..25; zero or negative requests become 0.001.
     */
    private void checkBandwidth() {
        if (bandwidth < MIN_BANDWIDTH) {
            bandwidth = MIN_BANDWIDTH;
        } else if (bandwidth > MAX_BANDWIDTH) {
            bandwidth = MAX_BANDWIDTH;
        }
    }


    /**
     * Sets the Filter Type
     */
    public void setType(FilterType type) {
        // The coefficients are not recalculated here; call update() or another setter afterwards
        // for the new type to take effect.
        this.type = type;
    }

    /**
     * Sets the Frequency on a Filter
     */
    public void setFreq(float filtFreq) {
        freq = filtFreq;
        // Clamps before rebuilding the coefficients, so the formulas never see a frequency above
        // Nyquist.
        checkFrequency();
        calculateCoeffs();
    }

    /**
     * Sets the Gain on a Filter
     */
    public void setGain(float filtGain) {
        // The gain is not clamped; any dB value goes straight into the coefficient formulas.
        gain = filtGain;
        calculateCoeffs();
    }

    /**
     * Sets the Bandwidth on a Filter
     */
    public void setBandwidth(float filtBandwidth) {
        bandwidth = filtBandwidth;
        checkBandwidth();
        calculateCoeffs();
    }

    /**
     * Recalculates the Filter Coefficients
     */
    public void update() {
        calculateCoeffs();
    }

    /**
     * Gets the Frequency
     */
    public float getFreq() {
        return freq;
    }

    /**
     * Gets the Gain
     */
    public float getGain() {
        return gain;
    }

    /**
     * Gets the Bandwidth
     */
    public float getBandwidth() {
        return bandwidth;
    }


    /**
     * Calculates the filter gain
     */
    public double getGain(float omega) {

        double gain;
        double num_r, num_i;
        double den_r, den_i;

        // omega is a fraction of the sample rate, so only values strictly between 0 and 0.5 (below
        // Nyquist) are evaluated; everything else returns 0 dB. For example, 1000 Hz at 48000 Hz
        // gives omega ≈ 0.0208.
        if (0.0 >= omega || omega >= 0.5) {
            gain = 0.0;
        } else {
            double omegaRad = omega * 2.0 * Math.PI;

            // Evaluates the transfer function at e^{-jw} and e^{-2jw}, split into cosine (real)
            // and sine (imaginary) parts for the numerator and the denominator.
            double omega0 = -1 * omegaRad;
            double omega1 = -2 * omegaRad;

            double cosOmega0 = Math.cos(omega0);
            double cosOmega1 = Math.cos(omega1);
            double sinOmega0 = Math.sin(omega0);
            double sinOmega1 = Math.sin(omega1);

            num_r = b0 + b1 * cosOmega0 + b2 * cosOmega1;
            num_i = b1 * sinOmega0 + b2 * sinOmega1;
            den_r = 1.0 + a1 * cosOmega0 + a2 * cosOmega1;
            den_i = a1 * sinOmega0 + a2 * sinOmega1;

            // Divides the complex numerator by the denominator by multiplying with the conjugate
            // of the denominator and dividing by its squared magnitude.
            double den_mag = den_r * den_r + den_i * den_i;
            double real = (num_r * den_r + num_i * den_i) / den_mag;
            double imag = (num_i * den_r - num_r * den_i) / den_mag;

            // Converts the magnitude to decibels: a unity response gives 0 dB, and a zero
            // magnitude gives negative infinity.
            gain = 20.0 * Math.log10(Math.sqrt(real * real + imag * imag));
        }

        return gain;
    }

    /**
     * Calculates the filter coefficients based on the current type
     */
    private void calculateCoeffs() {
        // Each branch overwrites all five coefficient fields.
        switch (type) {
            case PEAK:
                computeFilterCoeffsPeak(freq, gain, bandwidth);
                break;

            case LOW_SHELF:
                computeFilterCoeffsLowShelf(freq, gain, bandwidth);
                break;

            case HIGH_SHELF:
                computeFilterCoeffsHighShelf(freq, gain, bandwidth);
                break;
        }
    }

    /**
     * Calculates the filter coefficients (Low Shelf filter type)
     */
    private void computeFilterCoeffsLowShelf(double freq, double gain, double Q) {
        // A is the square root of the linear gain, so 6 dB gives A ≈ 1.41. omega is the corner
        // frequency in radians per sample, alpha grows with the bandwidth, and beta =
        // 2·sqrt(A)·alpha.
        double A = Math.pow(10, (gain / 40));
        double omega = 2 * Math.PI * freq / sampleRate;
        double alpha = Math.sin(omega) * Math.sinh(Math.log(2) / 2 * Q * (omega / Math.sin(omega)));
        double beta = Math.sqrt(A) * 2 * alpha;

        double b0 = A * ((A + 1) - (A - 1) * Math.cos(omega) + beta);
        double b1 = 2 * A * ((A - 1) - (A + 1) * Math.cos(omega));
        double b2 = A * ((A + 1) - (A - 1) * Math.cos(omega) - beta);

        // Every coefficient is divided by a0 below; a0 itself is never stored.
        double a0 = (A + 1) + (A - 1) * Math.cos(omega) + beta;
        double a1 = -2 * ((A - 1) + (A + 1) * Math.cos(omega));
        double a2 = (A + 1) + (A - 1) * Math.cos(omega) - beta;

        this.b0 = b0 / a0;
        this.b1 = b1 / a0;
        this.b2 = b2 / a0;
        this.a1 = a1 / a0;
        this.a2 = a2 / a0;
    }

    /**
     * Calculates the filter coefficients (High Shelf filter type)
     */
    private void computeFilterCoeffsHighShelf(double freq, double gain, double Q) {
        // Uses the same A, omega, alpha and beta as the low shelf; only the signs on the cosine
        // terms flip, which places the shelf on the high side.
        double A = Math.pow(10, (gain / 40));
        double omega = 2 * Math.PI * freq / sampleRate;
        double alpha = Math.sin(omega) * Math.sinh(Math.log(2) / 2 * Q * (omega / Math.sin(omega)));
        double beta = Math.sqrt(A) * 2 * alpha;

        double b0 = A * ((A + 1) + (A - 1) * Math.cos(omega) + beta);
        double b1 = -2 * A * ((A - 1) + (A + 1) * Math.cos(omega));
        double b2 = A * ((A + 1) + (A - 1) * Math.cos(omega) - beta);

        double a0 = (A + 1) - (A - 1) * Math.cos(omega) + beta;
        double a1 = 2 * ((A - 1) - (A + 1) * Math.cos(omega));
        double a2 = (A + 1) - (A - 1) * Math.cos(omega) - beta;

        this.b0 = b0 / a0;
        this.b1 = b1 / a0;
        this.b2 = b2 / a0;
        this.a1 = a1 / a0;
        this.a2 = a2 / a0;
    }

    /**
     * Calculates the filter coefficients (Peak filter type)
     */
    private void computeFilterCoeffsPeak(double freq, double gain, double Q) {
        // Unlike the shelves, A scales alpha directly: alpha·A in the numerator and alpha/A in the
        // denominator. A positive gain therefore raises the response at freq, and a negative gain
        // cuts it by the same number of dB.
        double A = Math.pow(10, (gain / 40));
        double omega = 2 * Math.PI * freq / sampleRate;
        double alpha = Math.sin(omega) * Math.sinh(Math.log(2) / 2 * Q * omega / Math.sin(omega));

        double b0 = 1 + alpha * A;
        double b1 = -2 * Math.cos(omega);
        double b2 = 1 - alpha * A;

        double a0 = 1 + alpha / A;
        double a1 = -2 * Math.cos(omega);
        double a2 = 1 - alpha / A;

        this.b0 = b0 / a0;
        this.b1 = b1 / a0;
        this.b2 = b2 / a0;
        this.a1 = a1 / a0;
        this.a2 = a2 / a0;
    }

    /**
     * Filter Types
     */
    public enum FilterType {
        /**
         * Declaration order fixes the ordinals and N_FILTER_TYPES; Preset.BAND_FILTER_TYPES refers
         * to these constants by name.
         */
        LOW_SHELF,
        PEAK,
        HIGH_SHELF
    }
}
