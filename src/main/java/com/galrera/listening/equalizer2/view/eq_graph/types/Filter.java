/*
 * Models a single second-order IIR section whose five coefficients are derived from a filter type,
 * centre or corner frequency, gain in dB, bandwidth and sample rate. Constructors and setters
 * clamp the sample rate, frequency and bandwidth, and calculateCoeffs dispatches to one per-type
 * routine that overwrites the shared coefficient fields. getGain(float) then evaluates the stored
 * coefficients on the unit circle to give the response in dB at a normalised frequency.
 * Coefficients are only refreshed by calculateCoeffs, which runs through update() or the freq,
 * gain and bandwidth setters, so one of those must run after construction or setType before the
 * response is read.
 */
package com.galrera.listening.equalizer2.view.eq_graph.types;

// A one biquad IIR filter
public class Filter {

    /**
     * Counts the enum constants, currently 5.
     */
    public final static int N_FILTER_TYPES = FilterType.values().length;

    public enum FilterType {
        LOW_SHELF, PEAK, HIGH_SHELF, LOW_CUT, HIGH_CUT
    }

     // @formatter:off
    private double numeratorCoeff0;
    private double numeratorCoeff1;
    private double numeratorCoeff2;

    /**
     * The feedback coefficient a0 has been divided out of every stored value, so getGain uses 1 +
     * a1·z⁻¹ + a2·z⁻² as the denominator.
     */
    private double denominatorCoeff1;
    private double denominatorCoeff2;

    private FilterType type;
    private float freq;
    private float bandwidth;
    private float gain;
    private float sampleRate;   // sample rate
    // @formatter:on

    public Filter(FilterType type, float sampleRate) {
        // No coefficients are computed here, so they stay 0 until update() or a setter runs; a
        // zero numerator makes getGain return negative infinity.
        this.type = type;
        this.freq = 1000; // default
        this.gain = 0; // default
        this.bandwidth = 2; // default
        this.sampleRate = sampleRate;
        checkFrequency();
    }

    public Filter(float sampleRate) {
        this.type = FilterType.PEAK;// default
        this.freq = 1000; // default
        this.gain = 0; // default
        this.bandwidth = 2; // default
        this.sampleRate = sampleRate;
        checkFrequency();
    }

    public Filter(FilterType type, float freq, float gain, float bandwidth, float sampleRate) {
        this.type = type;
        this.freq = freq;
        this.gain = gain;
        this.bandwidth = bandwidth;
        this.sampleRate = sampleRate;
        // Frequency is clamped first against the already corrected sample rate, then bandwidth is
        // limited to the range 0.001 to 25.
        checkFrequency();
        checkBandwidth();
    }

    /**
     * Every branch rewrites all five coefficients from the current fields, so the previous type
     * leaves nothing behind.
     */
    private void calculateCoeffs() {
        switch (type) {
        case HIGH_SHELF:
            computeFilterCoeffsHighShelf(freq, gain, bandwidth);
            break;
        case LOW_SHELF:
            computeFilterCoeffsLowShelf(freq, gain, bandwidth);
            break;
        case PEAK:
            computeFilterCoeffsPeak(freq, gain, bandwidth);
            break;
        case HIGH_CUT:
            computeFilterCoeffsHighCut(freq, gain, bandwidth);
            break;
        case LOW_CUT:
            computeFilterCoeffsLowCut(freq, gain, bandwidth);
            break;
        }
    }

    static final float MAX_BANDWIDTH = 25;

    static final float MIN_BANDWIDTH = 0.001f;

    /**
     * For example, 30 becomes 25 and 0 becomes 0.001.
     */
    private void checkBandwidth() {
        if (bandwidth < MIN_BANDWIDTH) {
            bandwidth = MIN_BANDWIDTH;
        } else if (bandwidth > MAX_BANDWIDTH) {
            bandwidth = MAX_BANDWIDTH;
        }
    }

    static final float MIN_SAMPLE_RATE = 40f;

    /**
     * The sample rate floor of 40 keeps the Nyquist limit at 20 Hz or more, and freq is held
     * within 0 to sampleRate/2, so 30000 at 48000 Hz becomes 24000.
     */
    private void checkFrequency() {
        if (sampleRate < MIN_SAMPLE_RATE) {
            sampleRate = MIN_SAMPLE_RATE;
        }

        if (freq < 0) {
            freq = 0;
        } else if (freq > sampleRate / 2.0f) {
            freq = sampleRate / 2.0f;
        }
    }

    /**
     * Here bandwidth acts as a quality divisor in sin(ω)/(2·bandwidth), unlike the shelf and peak
     * routines. At DC the level equals A, so a gain of 6 gives 10^0.15 ≈ 1.41, about +3 dB.
     */
    private void computeFilterCoeffsHighCut(double freq, double gain, double bandwidth) {
        double A = Math.pow(10, gain / 40);
        final double omega = ((Math.PI * 2) * freq) / sampleRate;
        final double sn = Math.sin(omega);
        final double cs = Math.cos(omega);
        final double alpha = sn / (2 * bandwidth);
        final double beta0 = (1 - cs);
        final double beta1 = A * (1 - cs);
        final double beta2 = (1 - cs);
        final double norm = (1 + alpha);
        numeratorCoeff0 = beta0 * A / 2 / norm;
        numeratorCoeff1 = beta1 / norm;
        numeratorCoeff2 = beta2 * A / 2 / norm;
        denominatorCoeff1 = (-2 * cs) / norm;
        denominatorCoeff2 = (1 - alpha) / norm;
    }

    /**
     * A is 10^(gain/40), the square root of the linear gain, and the bandwidth enters through
     * sinh(ln2/2·bandwidth·ω/sin ω).
     */
    private void computeFilterCoeffsHighShelf(double freq, double db_gain, double bandwidth) {
        double A = Math.pow(10, db_gain / 40);
        double rawAlpha;
        double omega = (2 * Math.PI) * freq / this.sampleRate;

        rawAlpha = omega / Math.sin(omega) * (Math.log(2) / 2 * bandwidth);
        double alpha = Math.sin(omega) * Math.sinh(rawAlpha);

        double beta0 = A * ((A + 1) + (A - 1) * Math.cos(omega) + (2 * Math.sqrt(A)) * alpha);
        double beta1 = -2 * A * ((A - 1) + (A + 1) * Math.cos(omega));
        double beta2 = A * ((A + 1) + (A - 1) * Math.cos(omega) - (2 * Math.sqrt(A)) * alpha);
        double norm = ((A + 1) - (A - 1) * Math.cos(omega) + (2 * Math.sqrt(A)) * alpha);

        double alpha1 = 2 * ((A - 1) - (A + 1) * Math.cos(omega));
        double alpha2 = (A + 1) - (A - 1) * Math.cos(omega) - (2 * Math.sqrt(A)) * alpha;

        numeratorCoeff0 = beta0 / norm;
        numeratorCoeff1 = beta1 / norm;
        numeratorCoeff2 = beta2 / norm;
        denominatorCoeff1 = alpha1 / norm;
        denominatorCoeff2 = alpha2 / norm;
    }

    /**
     * Mirrors the high cut with the numerator built from 1 + cos ω; at the Nyquist frequency the
     * level equals A, again half the gain in dB.
     */
    private void computeFilterCoeffsLowCut(double freq, double gain, double bandwidth) {
        double A = Math.pow(10, gain / 40);
        final double omega = ((Math.PI * 2) * freq) / sampleRate;
        final double sn = Math.sin(omega);
        final double cs = Math.cos(omega);
        final double alpha = sn / (2 * bandwidth);
        final double beta0 = A * (1 + cs);
        final double beta1 = -A * (1 + cs);
        // beta0 and beta2 share the unhalved value and are halved only when normalised below.
        final double beta2 = beta0;
        final double norm = 1 + alpha;
        numeratorCoeff0 = beta0 / 2 / norm;
        numeratorCoeff1 = beta1 / norm;
        numeratorCoeff2 = beta2 / 2 / norm;
        denominatorCoeff1 = (-2 * cs) / norm;
        denominatorCoeff2 = (1 - alpha) / norm;
    }

    private void computeFilterCoeffsLowShelf(double freq, double db_gain, double bandwidth) {
        double A = Math.pow(10, db_gain / 40);
        double rawAlpha;
        double omega = (2 * Math.PI) * freq / this.sampleRate;

        rawAlpha = omega / Math.sin(omega) * (Math.log(2) / 2 * bandwidth);
        double alpha = Math.sin(omega) * Math.sinh(rawAlpha);

        double beta0 = A * ((A + 1) - (A - 1) * Math.cos(omega) + (2 * Math.sqrt(A)) * alpha);
        double beta1 = 2 * A * ((A - 1) - (A + 1) * Math.cos(omega));
        double beta2 = A * ((A + 1) - (A - 1) * Math.cos(omega) - (2 * Math.sqrt(A)) * alpha);
        double norm = ((A + 1) + (A - 1) * Math.cos(omega) + (2 * Math.sqrt(A)) * alpha);

        double alpha1 = -2 * ((A - 1) + (A + 1) * Math.cos(omega));
        double alpha2 = (A + 1) + (A - 1) * Math.cos(omega) - (2 * Math.sqrt(A)) * alpha;

        numeratorCoeff0 = beta0 / norm;
        numeratorCoeff1 = beta1 / norm;
        numeratorCoeff2 = beta2 / norm;
        denominatorCoeff1 = alpha1 / norm;
        denominatorCoeff2 = alpha2 / norm;
    }

    /**
     * At ω = omega the numerator and denominator reduce to j·2αA·sin ω and j·2α·sin ω/A, so the
     * response there is exactly A², the full gain: 6 dB gives A ≈ 1.41 and A² ≈ 2.
     */
    private void computeFilterCoeffsPeak(double freq, double gain, double bandwidth) {

        final double A = Math.pow(10, gain / 40);

        final double omega = ((Math.PI * 2) * freq) / sampleRate;
        final double sn = Math.sin(omega);
        final double cs = Math.cos(omega);

        final double alpha = sn * Math.sinh((Math.log(2) / 2 * bandwidth * omega / sn));
        final double beta0 = 1 + (alpha * A);
        final double beta1 = -2 * cs;
        final double beta2 = 1 - (alpha * A);
        final double alpha1 = beta1;
        final double alpha2 = 1 - (alpha / A);
        final double alpha0 = 1 + (alpha / A);

        numeratorCoeff0 = beta0 / alpha0;
        numeratorCoeff1 = beta1 / alpha0;
        numeratorCoeff2 = beta2 / alpha0;
        denominatorCoeff1 = alpha1 / alpha0;
        denominatorCoeff2 = alpha2 / alpha0;
    }

    public float getBandwidth() {
        return this.bandwidth;
    }

    public float getFreq() {
        return this.freq;
    }

    /**
     * Returns the configured gain setting, not a computed response.
     */
    public float getGain() {
        return gain;
    }

    /**
     * @param frequencyNorm (Normalised) frequency at which amplitude is requested.
     * @return Requested amplitude in dB.
     */
    public double getGain(float frequencyNorm) {
        // frequencyNorm is frequency divided by sample rate, so 0.5 is Nyquist; anything outside
        // the open interval 0 to 0.5 reports 0 dB.
        if (0.0f >= frequencyNorm
                || frequencyNorm >= 0.5) {
            return 0.0;
        }

        // These are the real and imaginary parts of z⁻¹ and z⁻² at z = e^{jω}.
        final double omega = frequencyNorm * 2 * Math.PI;
        final double c_z1 = Math.cos(-1 * omega);
        final double c_z2 = Math.cos(-2 * omega);
        final double s_z1 = Math.sin(-1 * omega);
        final double s_z2 = Math.sin(-2 * omega);

        // For frequencyNorm 0.25, ω = π/2, so the numerator becomes (b0 − b2) − j·b1 and the
        // denominator (1 − a2) − j·a1.
        final double beta_real = numeratorCoeff0 + (numeratorCoeff1 * c_z1) + (numeratorCoeff2 * c_z2);
        final double beta_img = (numeratorCoeff1 * s_z1) + (numeratorCoeff2 * s_z2);

        final double alpha_real = 1 + (denominatorCoeff1 * c_z1) + (denominatorCoeff2 * c_z2);
        final double alpha_img = (denominatorCoeff1 * s_z1) + (denominatorCoeff2 * s_z2);

        // Divides numerator by denominator by multiplying with the denominator's conjugate over
        // its squared magnitude.
        final double alpha_magSquared = alpha_img * alpha_img + alpha_real * alpha_real;
        final double result_real = (beta_real * alpha_real + beta_img * alpha_img) / alpha_magSquared;
        final double result_img = (-1 * beta_real * alpha_img + beta_img * alpha_real) / alpha_magSquared;
        // Converts the complex response magnitude to decibels.
        return 20 * Math.log10(Math.sqrt(result_real * result_real + result_img * result_img));
    }

    public void setBandwidth(float bandwidth) {
        this.bandwidth = bandwidth;
        checkBandwidth();
        calculateCoeffs();
    }

    public void setFreq(float freq) {
        this.freq = freq;
        checkFrequency();
        calculateCoeffs();
    }

    /**
     * Gain is not clamped, unlike frequency and bandwidth.
     */
    public void setGain(float gain) {
        this.gain = gain;
        calculateCoeffs();
    }

    /**
     * Coefficients keep the old type's values until update() or another setter runs.
     */
    public void setType(FilterType type) {
        this.type = type;
    }

    public void update() {
        calculateCoeffs();
    }

}
