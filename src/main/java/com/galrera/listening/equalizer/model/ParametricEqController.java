package com.galrera.listening.equalizer.model;

import com.galrera.listening.equalizer.types.Preset;

/**
 * Interface to a parametric equalizer.
 */
public interface ParametricEqController {
    public enum EQ_CONTROLLER_TYPE {
        SOFTWARE_EQ,
        HARDWARE_EQ
    };

    /**
     * Lets callers tell whether this controller is the software or the hardware kind.
     */
    public EQ_CONTROLLER_TYPE getEqControllerType();
    /**
     * Check if the equalizer exists or not.
     * @return - true if initialized and enabled, false otherwise
     */
    public boolean isEqualizable();

    /**
     * Set the frequency for the given band.
     * @param index
     * @param freq - new frequency (Hz)
     */
    public void setFreq(int index, float freq);

    /**
     * Set the bandwidth for the given band.
     * @param index
     * @param bw - new bandwidth (Octaves)
     */
    public void setBw(int index, float bw);

    /**
     * Set the gain for the given band.
     * @param index
     * @param gain - new gain (dB)
     */
    public void setGain(int index, float gain);

    /**
     * Set the global gain.  Ordinarily, the parameter is dB, but can also be
     * in linear units.
     * @param gain - new gain (dB)
     */
    public void setMasterGain(float gain);

    /**
     * Set the band parameters
     * @param index   - index to adjust
     * @param freqIndex  - new center frequency
     * @param gain  - new gain (dB)
     * @param bw - new bandwidth (Octaves)
     */
    public void setBandParameters(int index, int freqIndex, float gain, float bw);

    /**
     * Enable or disable the equalizer.
     * @param enable - if true, turn on; if false, turn off
     */
    public void setEnabled(boolean enable);

    /**
     * Set a new equalizer preset
     * @param preset
     */
    public void setEqPreset(Preset preset);

    public Preset getCurrentPreset();

    public boolean isEqEnabled();

    public String getEqDevName();

    /**
     * True when turning the equalizer on may change the ANC level, so callers can check before
     * enabling.
     */
    public boolean turnEqOnMayProduceAncLevelChange();

    /**
     * The listener is told of later on/off changes of this controller.
     */
    public void setEqEnabledListener(EqEnabledListener listener);

    /**
     * Receives the controller that changed along with its new state, so one listener can serve
     * several controllers.
     */
    public static interface EqEnabledListener {
        public void onEqEnabledChange(ParametricEqController ctrlr, boolean newState);
    }
}
