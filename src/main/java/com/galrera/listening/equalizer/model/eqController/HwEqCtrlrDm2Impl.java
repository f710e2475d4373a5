/*
 * Implements ParametricEqController for device model 2, where every per-band setter and
 * setEqPreset first asks isHwReadyForEq and otherwise only logs a warning. In this class,
 * isHwReadyForEq returns false. setBandParameters skips that check: it logs and calls
 * sendFilterParam, which arms a one-shot Timer guarded by mTimerRunning. setEqPreset logs the
 * preset by id and then calls checkResult, which polls getCurrentPreset for a matching name. The
 * Bluetooth device handed to setActiveBtDevice is only stored.
 */
package com.galrera.listening.equalizer.model.eqController;

import android.util.Log;

import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice;
import com.galrera.listening.equalizer.model.ParametricEqController;
import com.galrera.listening.equalizer.types.Preset;

import java.util.Timer;
import java.util.TimerTask;

public class HwEqCtrlrDm2Impl implements ParametricEqController {
    private static final String TAG = "HwEqControllerImpl";
    /**
     * Timer built by sendFilterParam; it is replaced each time a new window starts.
     */
    private Timer mTimer;
    /**
     * Starts open, and each setter that passes the readiness check sets it to false.
     */
    private boolean mIsEqCommGateOpen = true;
    /**
     * True from scheduling until the timer task first runs, so calls to sendFilterParam in that
     * window create no new Timer.
     */
    boolean mTimerRunning = false ;
    /**
     * Stays null until setActiveBtDevice is called.
     */
    private ShureBtDevice mShureBtDev = null;

    public HwEqCtrlrDm2Impl() {
        Log.d(TAG, "HW Eq Ctrlr DM-2 Created");
    }

    public void setActiveBtDevice(ShureBtDevice btDevice) {
        mShureBtDev = btDevice ;
    }


    @Override
    public void setFreq(int bandIndex, float frequency) {
        if(isHwReadyForEq(bandIndex)) {
            Log.d(TAG,"Setting Band: " + bandIndex + " Freq: " + frequency);
            mIsEqCommGateOpen = false;
        } else {
            Log.w(TAG, "Eq Channel Not Open For Band: " + bandIndex + " Freq: " + frequency);
        }
    }

    @Override
    public void setMasterGain(float masterGain) {
        Log.e(TAG, "setMaster Gain Not Implemented for Device Model 2");
        // not applicable
    }

    @Override
    public void setGain(int bandIndex, float gain) {
        if(isHwReadyForEq(bandIndex)) {
            mIsEqCommGateOpen = false;
            Log.d(TAG,"Setting Band: " + bandIndex + " Gain: " + gain);
        } else {
            Log.w(TAG, "Eq Channel Not Open For Band: " + bandIndex + " Gain: " + gain);
        }
    }

    @Override
    public void setBw(int bandIndex, float bw) {
        if(isHwReadyForEq(bandIndex))
        {
            mIsEqCommGateOpen = false;
            Log.d(TAG, "Setting Band: " + bandIndex + " BW: " + bw);
        } else {
            Log.w(TAG, "Eq Channel Not Open For Band: " + bandIndex + " BW: " + bw);
        }

    }

    @Override
    public void setBandParameters(int band, int band_freq, float bandGain, float bandBw) {
        // Unlike the per-band setters this does no readiness check; the parameters are only logged
        // before the timer window is started.
        Log.i(TAG, "Setting Band Param: " + band + " Freq: " + band_freq + " Gain: "
                + bandGain + " BW: " + bandBw);
        sendFilterParam();
    }

    @Override
    public void setEnabled(boolean enable) {
        Log.d(TAG,"HardwareEq Status Set to: " + enable);
    }

    @Override
    public boolean isEqualizable() {
        return true;
    }

    @Override
    public Preset getCurrentPreset() {
        return null;
    }

    @Override
    public void setEqPreset(Preset preset) {
    	// Readiness for a whole preset is tested with band index 0.
    	if(isHwReadyForEq(0)) {
	        int presetId = preset.getPresetId();
	        // Ids 0 to 5 log a built-in preset name; any other id, negative ones included, takes
	        // the default branch as a user preset.
	        switch (presetId) {
	            case 0:
	                Log.d(TAG,"setEqPreset - Setting EQ_PRESET_EMPTY");
	                break;
	            case 1:
	                Log.d(TAG,"setEqPreset - Setting EQ_PRESET_DE_ESS");
	                break;
	            case 2:
	                Log.d(TAG,"setEqPreset - Setting EQ_PRESET_LOUDNESS");
	                break;
	            case 3:
	                Log.d(TAG,"setEqPreset - Setting EQ_PRESET_LOW_BOOST");
	                break;
	            case 4:
	                Log.d(TAG,"setEqPreset - Setting EQ_PRESET_VOCAL_BOOST");
	                break;
	            case 5:
	                Log.d(TAG,"setEqPreset - Setting EQ_PRESET_FLAT");
	                break;
	
	            default:
	                Log.d(TAG,"setEqPreset - Setting User EQ Preset");
	        }
	
	        checkResult(preset);
    	} else {
    		Log.w(TAG, "setEqPreset - Hw Not Ready for Preset Setting");
    	}

    }
    
    /**
     * Compares the current preset's name with the requested one up to five times, sleeping 100 ms
     * after each miss, so it blocks for about 500 ms at most; after the fifth miss it returns
     * without logging.
     */
    void checkResult(Preset preset) {
        int attempt = 0;
        int maxTries = 5;
        while (attempt++ < maxTries) {
            if (getCurrentPreset().getPresetName().equals(preset.getPresetName())) {
                Log.v(TAG, "checkResult - Preset Set Name Match Confirmed. Attempt (" + attempt + ")");
                return;
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ioe) {
                    // Restores the interrupt flag so callers can still see it; the loop keeps
                    // polling.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public boolean turnEqOnMayProduceAncLevelChange() {
        return false;
    }

    // not applicable
    @Override
    public EQ_CONTROLLER_TYPE getEqControllerType() { return EQ_CONTROLLER_TYPE.HARDWARE_EQ; }

    // not applicable
    @Override
    public void setEqEnabledListener(EqEnabledListener listener) {
    }

    // not applicable
    @Override
    public boolean isEqEnabled() {
        return false;
    }

    public boolean isHardwareEqSupported() {
        return false;
    }

    public boolean isHardwareEqSupported(ShureBtDevice shureBtDev) {
        return false;
    }

    // not applicable
    @Override
    public String getEqDevName() {
        return null;
    }

    private boolean isHwReadyForEq(int band) {
        return false;
    }
    // Eq-Band Parameter Set functions
    private void sendFilterParam() {
        if( !mTimerRunning ) {
            mTimer = new Timer();
            // Final copy so the task cancels the Timer it was scheduled on, even if mTimer is
            // replaced later.
            final Timer timer = mTimer;
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The first run, 50 ms after scheduling, cancels the timer, so the 200 ms
                    // period never fires again; clearing the flag lets the next sendFilterParam
                    // start a new window.
                    timer.cancel();
                    mTimerRunning = false;
                }
            };
            mTimerRunning = true;
            mTimer.schedule(timerTask, 50, 200 );
        }
    }

    private void sendNextFilterData() {
    }
}
