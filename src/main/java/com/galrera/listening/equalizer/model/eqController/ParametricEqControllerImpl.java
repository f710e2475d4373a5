/*
 * Forwards equalizer changes from the UI to the media session as custom actions, so the session's
 * playback side applies them in software. Each band setter builds a Bundle with the checked band
 * index and only the parameters being changed, then sends it under the single
 * "action_set_eq_params" action. setEnabled sends an "enabled" flag through the same action.
 * Preset and master-gain calls only log, the enable listener is ignored, and the query methods
 * return fixed values.
 */
package com.galrera.listening.equalizer.model.eqController;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;

import com.galrera.listening.equalizer.helper.EqBandHelper;
import com.galrera.listening.equalizer.model.ParametricEqController;
import com.galrera.listening.equalizer.types.Preset;

/**
 * An implementation of a ParametricEqController that allows client interaction with the equalizer
 * through Android's Media Controller class which controls the Equalizer through DSP.
 */
public class ParametricEqControllerImpl implements ParametricEqController {

    /**
     * Read once from the activity at construction. It is null when no media controller is attached
     * to that activity, and every sender then drops the request without error.
     */
    private final MediaControllerCompat mediaController;

    public ParametricEqControllerImpl(Activity context) {
        mediaController = MediaControllerCompat.getMediaController(context);
    }

    @Override
    public void setFreq(int bandIndex, float frequency) {
        if (mediaController != null) {
            Bundle extras = new Bundle();
            // The index passes through EqBandHelper.checkBandNumber before it is sent, so the
            // receiver gets the helper's checked value rather than the raw argument.
            extras.putInt("band", EqBandHelper.checkBandNumber(bandIndex));
            extras.putFloat("freq", frequency);
            // The same action name is shared by every setter, so a bundle carrying only "freq" is
            // a partial update for that band.
            mediaController.getTransportControls().sendCustomAction("action_set_eq_params", extras);
        }
    }

    @Override
    public void setMasterGain(float gain) {
        Log.w(getClass().getName(), "setMasterGain - Not supported for S/W EQ Controller");
    }

    @Override
    public void setGain(int bandIndex, float gain) {
        if (mediaController != null) {
            Bundle extras = new Bundle();
            extras.putInt("band", EqBandHelper.checkBandNumber(bandIndex));
            extras.putFloat("gain", gain);
            mediaController.getTransportControls().sendCustomAction("action_set_eq_params", extras);
        }
    }

    @Override
    public void setBw(int bandIndex, float bw) {
        if (mediaController != null) {
            Bundle extras = new Bundle();
            extras.putInt("band", EqBandHelper.checkBandNumber(bandIndex));
            extras.putFloat("bw", bw);
            mediaController.getTransportControls().sendCustomAction("action_set_eq_params", extras);
        }

    }

    @Override
    public void setBandParameters(int bandIndex, int freq, float gain, float bw) {
        if (mediaController != null) {
            Bundle extras = new Bundle();
            extras.putInt("band", EqBandHelper.checkBandNumber(bandIndex));
            // The int frequency is widened to a float so the key has the same type that setFreq
            // sends; for example, 1000 becomes 1000.0f.
            extras.putFloat("freq", freq);
            extras.putFloat("gain", gain);
            extras.putFloat("bw", bw);
            mediaController.getTransportControls().sendCustomAction("action_set_eq_params", extras);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (mediaController != null) {
            Bundle extras = new Bundle();
            extras.putBoolean("enabled", enabled);
            mediaController.getTransportControls().sendCustomAction("action_set_eq_params", extras);
        }
    }

    @Override
    public void setEqEnabledListener(EqEnabledListener listener) { /** not applicable for S/W EQ */}

    @Override
    public void setEqPreset(Preset preset) {
        Log.w(getClass().getName(), "setEqPreset - Not supported for this EQ Controller");
    }

    @Override
    public Preset getCurrentPreset() {
        Log.w(getClass().getName(), "getCurrentPreset - Not supported for this EQ Controller");
        // Callers must handle null, since this controller keeps no current preset.
        return null;
    }

    @Override
    public boolean isEqEnabled() {
        // Always false regardless of what setEnabled last sent, because the enabled state is not
        // tracked on this side.
        return false;
    }

    @Override
    public boolean isEqualizable() {
        return true;
    }

    @Override
    public boolean turnEqOnMayProduceAncLevelChange() { return false; }

    @Override
    public EQ_CONTROLLER_TYPE getEqControllerType() {
        return EQ_CONTROLLER_TYPE.SOFTWARE_EQ;
    }

    @Override
    public String getEqDevName() {
        return null;
    }
}
