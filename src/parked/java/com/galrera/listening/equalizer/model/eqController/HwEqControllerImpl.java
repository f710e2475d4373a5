/*
 * Adapts the app's ParametricEqController calls to a connected device's hardware equalizer through
 * an HwEqMessageThrottle held in messenger. DeviceManager lifecycle callbacks set and clear
 * mActiveListeningDevice and messenger, and register or remove mEqCtrlrListener on the device's
 * HwEqControllerV2. Every setter forwards only while messenger is non-null and maps app band
 * numbers with getEqBand. setEqPreset sends the preset id, name and a four-band filter map, then
 * blocks in checkResult until the device reports the same preset or ten polls pass. The device
 * listener only logs what the hardware reports.
 */
package com.galrera.listening.equalizer.model.eqController;

import android.util.Log;

import com.galrera.interfaces.HwEqControllerV2;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.listening.devices.main.model.DeviceManager;
import com.galrera.listening.devices.main.model.DeviceManagerImpl;
import com.galrera.listening.equalizer.model.ParametricEqController;
import com.galrera.listening.equalizer.types.Preset;

import java.util.HashMap;
import java.util.Map;

public class HwEqControllerImpl extends DeviceManagerImpl.EmptyListener implements ParametricEqController {
    private static final String TAG = "HwEqControllerImpl";
    private ShureListeningDevice mActiveListeningDevice;
    /**
     * Receives the enabled state only when the audio codec changes.
     */
    private EqEnabledListener listener;
    /**
     * Non-null only while a device is active; every setter tests it before forwarding anything.
     */
    private HwEqMessageThrottle messenger;

    public HwEqControllerImpl(DeviceManager deviceManager) {
        Log.d(TAG, "HW Eq Initialized");
        // Registering on both lists means the lifecycle callbacks below are the only places that
        // set or clear messenger and the active device.
        deviceManager.registerDiscoveryListener(this);
        deviceManager.registerListener(this);
    }

    @Override
    public void onAudioCodecChanged(DeviceManager.Codec codecName) {
        // isEqEnabled is read through messenger, so a codec change re-reports the current state
        // rather than a cached value.
        if (listener != null) {
            listener.onEqEnabledChange(this, this.isEqEnabled());
        }
    }

    @Override
    public void setFreq(int band, float freq) {
        if (messenger != null) {
            Log.d(TAG,"Setting Band: " + band + " Freq: " + freq);
            // The frequency is truncated to an int, so 1000.7 is sent as 1000.
            messenger.setFreq(getEqBand(band), (int) freq);
        } else {
            Log.w(TAG, "Eq Channel Not Open: " + band + " Freq: " + freq);
        }
    }

    @Override
    public void setMasterGain(float masterGain) {

        if (messenger != null) {
            // Exact float comparison against the throttle's stored value; sending 0.0 while the
            // throttle already holds 0.0 is dropped.
            if (messenger.getMasterGain() != masterGain) {
                Log.d(TAG,"Setting Master Gain: " + masterGain +"dB");
                messenger.setMasterGain(masterGain);
            } else {
                Log.w(TAG, "MasterGain values same. Ignoring");
            }
        } else {
            Log.w(TAG, "Eq Channel Not Open For Set Master Gain");
        }
    }

    @Override
    public void setGain(int band, float gain) {
        if (messenger != null) {
            messenger.setGain(getEqBand(band), gain);
            Log.d(TAG,"Setting Band: " + band + " Gain: " + gain);
        } else {
            Log.w(TAG, "Eq Channel Not Open: " + band + " Gain: " + gain);
        }
    }

    @Override
    public void setBw(int band, float bw) {
        if (messenger != null) {
            messenger.setBw(getEqBand(band), bw);
            Log.d(TAG,"Setting Band: " + band + " BW: " + bw);
        } else {
            Log.w(TAG, "Eq Channel Not Open: " + band + " BW: " + bw);
        }
    }

    @Override
    public void setBandParameters(int band, int band_freq, float bandGain, float bandBw) {
        // Without a messenger this returns silently, unlike the other setters, which log a
        // warning.
        if (messenger != null) {
            Log.d(TAG,"Setting Band Param: " + band + " Freq: " + band_freq
                    + " Gain: " + bandGain + " BW: " + bandBw);
            messenger.setBandParameters(getEqBand(band), band_freq, bandGain, bandBw);
        }
    }

    @Override
    public boolean isEqualizable() {
        return messenger != null && messenger.isEqualizable();
    }

    @Override
    public void setEnabled(boolean enabled) {
        Log.d(TAG,"HardwareEq Status Set to: " + enabled);
        if (messenger != null) {
            messenger.setEnabled(enabled);
        }
    }

    @Override
    public boolean isEqEnabled() {
        return messenger != null && messenger.isEnabled();
    }

    @Override
    public void setEqPreset(Preset preset) {
        if (messenger != null) {
            // A modified preset is sent as its id with an empty name and no band map, and it is
            // not verified afterwards.
            if (preset.isPresetModified()) {
                Log.i(TAG, "Sending Empty Preset Name For PresetModified Condition");
                messenger.setPreset(preset.getPresetId(), "");
            } else {
                Log.i(TAG, "Sending Preset");
                // Band data comes from getBandDataMap, so the preset needs at least four bands;
                // checkResult then blocks the calling thread for up to about 2 s.
                messenger.setPreset(preset.getPresetId(), preset.getPresetName(), getBandDataMap(preset));
                checkResult(preset);
            }
        } else {
            Log.w(TAG, "setEqPreset - Hw Not Ready for Preset Setting");
        }
    }

    @Override
    public Preset getCurrentPreset() {
        // Null when no device is active; otherwise whatever the throttle currently reports.
        return messenger == null ? null : messenger.getEqualizerData();
    }

    @Override
    public boolean turnEqOnMayProduceAncLevelChange() {
        return messenger != null && messenger.turnEqOnMayProduceAncLevelChange();
    }

    @Override
    public EQ_CONTROLLER_TYPE getEqControllerType() { return EQ_CONTROLLER_TYPE.HARDWARE_EQ; }

    @Override
    public void setEqEnabledListener(EqEnabledListener listener) {
        this.listener = listener;
    }

    @Override
    public String getEqDevName() {
        if (mActiveListeningDevice != null) {
            return mActiveListeningDevice.GetModelName();
        } else {
            return null;
        }
    }

    @Override
    public void onDeviceReady(ShureListeningDevice listeningDevice) {
        mActiveListeningDevice = listeningDevice;
        // A device without hardware EQ still becomes the active device, so getEqDevName returns
        // its model name while the setters report the channel as not open.
        if (mActiveListeningDevice.IsHwEqSupported()) {
            mActiveListeningDevice.GetHwEqControllerV2().RegisterListener(mEqCtrlrListener);
            messenger = new HwEqMessageThrottle(mActiveListeningDevice);
            Log.d(TAG, "onDeviceReady - Setting Active Listening Device: " + mActiveListeningDevice.GetMacAddress());
        }
    }

    @Override
    public void onNoDevicesFound() {
        // Mirrors the onDeviceReady test: a device that never got a listener or messenger is left
        // as the active device.
        if (mActiveListeningDevice == null ||
                mActiveListeningDevice.GetHwEqControllerV2() == null || !mActiveListeningDevice.IsHwEqSupported()) {
            // nothing to clean up, return
            return;
        }
        mActiveListeningDevice.GetHwEqControllerV2().RemoveListener(mEqCtrlrListener);
        mActiveListeningDevice = null;
        messenger = null;
    }
    @Override
    public void onPeerDisconnected(ShureListeningDevice listeningDevice) {
        // The argument is not compared with the active device; whichever device is active is
        // released.
        if (mActiveListeningDevice != null) {
            Log.d(TAG, "onPeerDisconnected - Removing Active Listening Device: " + mActiveListeningDevice.GetMacAddress());
            mActiveListeningDevice.GetHwEqControllerV2().RemoveListener(mEqCtrlrListener);
            mActiveListeningDevice = null;
            messenger = null;
        }
    }
    @Override
    public void onPeerConnected(ShureListeningDevice listeningDevice) {
        // Unlike onDeviceReady, the hardware-EQ support check is skipped, any current device is
        // replaced, and a fresh throttle is built.
        mActiveListeningDevice = listeningDevice;
        mActiveListeningDevice.GetHwEqControllerV2().RegisterListener(mEqCtrlrListener);
        messenger = new HwEqMessageThrottle(mActiveListeningDevice);
        Log.d(TAG, "onPeerConnected - Setting Active Listening Device: " + mActiveListeningDevice.GetMacAddress());
    }

    /**
     * The app band number is used directly as the enum ordinal. Band 2 gives values()[2], while 0,
     * negatives and numbers at or past values().length give EQ_BAND_UNDEFINED.
     */
    private HwEqControllerV2.EQ_BAND_NO getEqBand(int band) {
        return band < 1 || band >= HwEqControllerV2.EQ_BAND_NO.values().length ?
                HwEqControllerV2.EQ_BAND_NO.EQ_BAND_UNDEFINED :
                HwEqControllerV2.EQ_BAND_NO.values()[band];
    }

    /**
     * Preset bands 0 to 3 go to EQ_BAND_1 to EQ_BAND_4: a low shelf, two parametric bands and a
     * high shelf. Frequencies are truncated to int, and a preset with fewer than four bands throws
     * ArrayIndexOutOfBoundsException.
     */
    private Map<HwEqControllerV2.EQ_BAND_NO, HwEqControllerV2.FilterData> getBandDataMap(Preset preset) {
        Map<HwEqControllerV2.EQ_BAND_NO, HwEqControllerV2.FilterData> bandDataMap = new HashMap<HwEqControllerV2.EQ_BAND_NO, HwEqControllerV2.FilterData>();
        Preset.Band[] bands = preset.getBands();
        HwEqControllerV2.FilterData hwFltrData = new HwEqControllerV2.FilterData(HwEqControllerV2.FILTER_TYPE.LOW_SHELF_2, (int)bands[0].getFrequency(), (float)bands[0].getGain(), 0f, (float)bands[0].getBw());
        bandDataMap.put(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_1, hwFltrData);

        hwFltrData = new HwEqControllerV2.FilterData(HwEqControllerV2.FILTER_TYPE.PARAMETRIC_EQUALIZER, (int)bands[1].getFrequency(), (float)bands[1].getGain(), 0f, (float)bands[1].getBw());
        bandDataMap.put(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_2, hwFltrData);

        hwFltrData = new HwEqControllerV2.FilterData(HwEqControllerV2.FILTER_TYPE.PARAMETRIC_EQUALIZER, (int)bands[2].getFrequency(), (float)bands[2].getGain(), 0f, (float)bands[2].getBw());
        bandDataMap.put(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_3, hwFltrData);

        hwFltrData = new HwEqControllerV2.FilterData(HwEqControllerV2.FILTER_TYPE.HIGH_SHELF_2, (int)bands[3].getFrequency(), (float)bands[3].getGain(), 0f, (float)bands[3].getBw());
        bandDataMap.put(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_4, hwFltrData);
        return bandDataMap;
    }

    private void checkResult(Preset preset) {
        // Id 0 is never verified.
        if (preset.getPresetId() == 0) {
            // nothing to check
            return;
        }
        Log.i(TAG, "checkResult - Starting Preset Check for: " + preset.getPresetName());
        int attempt = 0;
        int maxTries = 10;
        // Up to ten polls 200 ms apart; a match needs both the name and the id to agree.
        while (attempt++ < maxTries) {
            Preset currentPreset = getCurrentPreset();
            if (currentPreset.getPresetName().equals(preset.getPresetName())
                    && currentPreset.getPresetId() == preset.getPresetId()) {
                Log.i(TAG, "checkResult - Preset Set Name [" + currentPreset.getPresetName() +"] Match Confirmed. Attempt (" + attempt + ")");
                break;
            } else {
                Log.v(TAG, "checkResult - Sleeping...[" + attempt + "]");
                delay(200);
            }
        }
        // After ten misses, the final loop test leaves attempt at 11, which is the number the
        // warning prints.
        if (attempt >= maxTries) {
            Log.w(TAG, "checkResult - SET EQ Preset Took Longer than (" + attempt +") attempts");
        }
    }

    private void delay(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ioe) {
            // Restores the interrupt flag; the caller's polling loop continues regardless.
            Thread.currentThread().interrupt();
        }
    }


    /**
     * Only logs device reports; none of these callbacks changes controller state or notifies
     * listener.
     */
    private final HwEqControllerV2.Listener mEqCtrlrListener = new HwEqControllerV2.Listener() {
        @Override
        public void onEqStatus(boolean enabled) {

        }

        @Override
        public void onFreqUpdate(HwEqControllerV2.EQ_BAND_NO band, int freq) {
            Log.v(TAG, "onFreqUpdate  - Band: " + band.toString() + " Freq: " + freq);
        }

        @Override
        public void onGainUpdate(HwEqControllerV2.EQ_BAND_NO band, float gain) {
            Log.v(TAG, "onGainUpdate  - Band: " + band.toString() + " Gain: " + gain);
        }

        @Override
        public void onBwUpdate(HwEqControllerV2.EQ_BAND_NO band, float bw) {
            Log.v(TAG, "onBwUpdate  - Band: " + band.toString() + " Bw: " + bw);
        }

        @Override
        public void onQUpdate(HwEqControllerV2.EQ_BAND_NO band, float Q) {
            Log.v(TAG, "onQUpdate  - Band: " + band.toString() + " Q: " + Q);
        }

        @Override
        public void onMasterGainUpdate(HwEqControllerV2.EQ_BANK_NO band, float masterGain) {

        }

        @Override
        public void onFilterUpdate(HwEqControllerV2.EQ_BAND_NO band, HwEqControllerV2.FILTER_TYPE filter) {

        }

        @Override
        public void onBandParametersUpdate(HwEqControllerV2.EQ_BAND_NO band_no, int band_freq, float band_gain, float band_bw) {
            Log.v(TAG, "onBandParametersUpdate  - Band: " + band_no.toString() +
                    " Freq: " + band_freq + " Gain: " + band_gain + " Bw: " + band_bw) ;
        }

        @Override
        public void onEqPresetInfoUpdated(int presetId, String presetName) {
            Log.v(TAG, "onEqPresetInfoUpdated - PresetId: " + presetId + " PresetName: " + presetName);
            // Each preset info update dumps the filter map read back from the device.
            logHwFilterData();
        }

        @Override
        public void onEqFailure(HwEqControllerV2.Listener.PRESET_FAILURE error) {
            Log.v(TAG, "onEqFailure ReasonCode: " + error);
        }

        private void logHwFilterData() {
            Map<HwEqControllerV2.EQ_BAND_NO, HwEqControllerV2.FilterData> mHwFilterMap = mActiveListeningDevice.GetHwEqControllerV2().GetBandFilterDataMap();
            // A map with no EQ_BAND_1 entry is treated as not yet populated.
            if (mHwFilterMap != null && mHwFilterMap.get(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_1) == null) {
                Log.w(TAG, "Filter Data Not Available/Initialized");
                return;
            }
            // Catches any exception, such as a missing band entry, and prints it so it is not
            // thrown back into the device callback.
            try {
                // The log labels 0 to 3 match the preset array indices that getBandDataMap maps to
                // EQ_BAND_1 to EQ_BAND_4.
                Log.v(TAG, "From Device Band Param: 0 Freq: " + mHwFilterMap.get(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_1).mFreq
                        + " Gain: " + mHwFilterMap.get(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_1).mGain
                        + " BW: " + mHwFilterMap.get(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_1).mBandwidth);
                Log.v(TAG, "From Device Band Param: 1 Freq: " + mHwFilterMap.get(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_2).mFreq
                        + " Gain: " + mHwFilterMap.get(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_2).mGain
                        + " BW: " + mHwFilterMap.get(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_2).mBandwidth);
                Log.v(TAG, "From Device Band Param: 2 Freq: " + mHwFilterMap.get(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_3).mFreq
                        + " Gain: " + mHwFilterMap.get(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_3).mGain
                        + " BW: " + mHwFilterMap.get(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_3).mBandwidth);
                Log.v(TAG, "From Device Band Param: 3 Freq: " + mHwFilterMap.get(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_4).mFreq
                        + " Gain: " + mHwFilterMap.get(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_4).mGain
                        + " BW: " + mHwFilterMap.get(HwEqControllerV2.EQ_BAND_NO.EQ_BAND_4).mBandwidth);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
}
