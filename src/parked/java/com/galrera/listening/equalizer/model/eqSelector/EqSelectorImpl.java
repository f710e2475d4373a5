/*
 * Chooses between the headset's hardware equalizer and the software one for the parked
 * device-manager stack, and pushes the choice to registered listeners. The device manager reports
 * ready and peer-connected events, which store the device and hand listeners the hardware
 * controller when hardware EQ applies. No-device and peer-disconnected events clear the device and
 * hand listeners the software controller. Hardware support is recomputed from the active device on
 * every check. For the Denali type it also depends on the "in_app_eq" preference, the codec and
 * the ANC state.
 */
package com.galrera.listening.equalizer.model.eqSelector;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.galrera.interfaces.ShureDenaliDevice;
import com.galrera.interfaces.ShureHeadsetDevice;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.listening.devices.main.model.DeviceManager;
import com.galrera.listening.devices.main.model.DeviceManagerImpl;
import com.galrera.listening.equalizer.model.EqSelector;
import com.galrera.listening.equalizer.model.ParametricEqController;
import com.galrera.listening.equalizer.model.eqController.HwEqControllerImpl;
import com.galrera.listening.equalizer.model.eqController.ParametricEqControllerImpl;
import com.galrera.listening.feature.FeatureManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This class instantiates a ParametricEqController class according to
 * whether the Shure Audio device offers DSP (i.e. Can the Audio Device
 * handle the Equalization) Vs. Software Side EQ.
 *
 */
public class EqSelectorImpl extends DeviceManagerImpl.EmptyListener implements DeviceManager.ReadyDeviceListener, EqSelector {

    /**
     * Used only to read the default shared preferences for the "in_app_eq" flag.
     */
    private final Context context;
    private static final String TAG = EqSelectorImpl.class.getSimpleName();
    private List<EqSelector.Listener> mEqUpdateListeners;

    private FeatureManager featureManager;

    /**
     * ANC level at which a Denali device in ANC mode, with in-app EQ on, is kept on software EQ.
     */
    private static final int ANC_MAX = 2;


    private ParametricEqController mSoftwarePeqCtrlr;
    private ParametricEqController mHardwarePeqCtrlr;
    /**
     * Refreshed from the preference on each Denali check and read by isLdacOn and isMaxAncOn, so
     * it must be set before those two run.
     */
    private boolean inAppEqStatus;


    public EqSelectorImpl(Context context, DeviceManager deviceManager, FeatureManager manager) {
        this.featureManager = manager;
        this.context = context;
        mEqUpdateListeners = new ArrayList<>();
        // Without a device manager no hardware controller exists and no device events arrive, so
        // only software controllers are ever returned.
        if (deviceManager != null) {
            deviceManager.registerDiscoveryListener(this);
            deviceManager.registerListener(this);
            mHardwarePeqCtrlr = new HwEqControllerImpl(deviceManager);
            Log.i(TAG, "EqSelector Initialized");

        }
    }

    /**
     * Each call with an activity builds a new software controller from it, in hardware mode too;
     * that instance is also what restoreSwPeq hands to listeners later.
     */
    @Override
    public ParametricEqController getEqController(Activity context) {
        if (isHardwareEqSupported()) {
            if (context != null) {
                mSoftwarePeqCtrlr = new ParametricEqControllerImpl(context);
            }
            return mHardwarePeqCtrlr;
        } else if(context != null) {
            mSoftwarePeqCtrlr = new ParametricEqControllerImpl(context);
            return mSoftwarePeqCtrlr;
        }
        return null;
    }

    @Override
    public void registerEqUpdateListener(EqSelector.Listener eqUpdateListener) {
        if (!mEqUpdateListeners.contains(eqUpdateListener)) {
            mEqUpdateListeners.add(eqUpdateListener);
            Log.v(TAG, "Added: " + eqUpdateListener.getClass().toString() + ". Listener Size: " + mEqUpdateListeners.size());
        }
    }

    @Override
    public void removeEqUpdateListener(EqSelector.Listener eqUpdateListener) {
        if (mEqUpdateListeners.contains(eqUpdateListener)) {
            mEqUpdateListeners.remove(eqUpdateListener);
            Log.v(TAG, "Removed: " + eqUpdateListener.getClass().toString() + ". Listener Size: " + mEqUpdateListeners.size());
        }
    }

    /**
     * Null whenever no device is active. switchToHwEq sets it before the support check, and
     * restoreSwPeq clears it.
     */
    private ShureListeningDevice mActiveListeningDevice;

    private boolean isHardwareEqSupported() {
        boolean isHwSupported = false;

        if (mActiveListeningDevice != null) {
            // For a Denali device the in-app EQ preference is read before getHwEqSupportStatus,
            // because that method's codec and ANC checks block hardware EQ only when the flag is
            // true.
            if (isDenali()) {
                inAppEqStatus = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("in_app_eq", false);
                isHwSupported = getHwEqSupportStatus();
            } else {
                isHwSupported = mActiveListeningDevice.IsHwEqSupported();
            }
        }

        return isHwSupported;

    }

    @Override
    public void onDeviceReady(ShureListeningDevice activeDevice) {
        Log.i(TAG, "onDeviceReady - Setting Active Listening Device: " + activeDevice.GetDeviceType().toString());
        switchToHwEq(activeDevice);
    }

    @Override
    public void onNoDevicesFound() {
        // Because restoreSwPeq nulls the device, repeated no-device or disconnect events notify
        // listeners only once.
        if (mActiveListeningDevice != null) {
            Log.i(TAG, "onNoDevicesFound - Removing Active Device: " + mActiveListeningDevice.GetDeviceType().toString());
            restoreSwPeq();
        }
    }

    @Override
    public void onPeerDisconnected(ShureListeningDevice disconnectedDevice) {
        if (mActiveListeningDevice != null) {
            Log.i(TAG, "onPeerDisconnected - Removing Active Device: " + mActiveListeningDevice.GetDeviceType().toString());
            restoreSwPeq();
        }
    }

    @Override
    public void onPeerConnected(ShureListeningDevice activeDevice) {
        Log.i(TAG, "onPeerConnected - Setting Active Listening Device: " + activeDevice.GetDeviceType().toString());
        switchToHwEq(activeDevice);
    }

    private void switchToHwEq(ShureListeningDevice activeDevice) {
        // The device is stored even when it lacks hardware EQ support, so a later no-device or
        // disconnect event still reaches restoreSwPeq.
        mActiveListeningDevice = activeDevice;
        // When hardware EQ does not apply, listeners are not notified and keep whatever controller
        // they already had.
        if (isHardwareEqSupported()) {
            Log.i(TAG, "switchToHwEq - HwEqSupported Device Found: " + activeDevice.GetDeviceType().toString());
            for (EqSelector.Listener eqUpdateListener : mEqUpdateListeners) {
                eqUpdateListener.onEqCtrlrUpdate(mHardwarePeqCtrlr);
            }
            fetchActivePresetData();
        }
    }
    private void fetchActivePresetData() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(() -> {});
    }

    private void restoreSwPeq() {
        mActiveListeningDevice = null;
        Log.i(TAG, "restoreSwPeq - Restoring Software Eq");

        for (EqSelector.Listener eqUpdateListener : mEqUpdateListeners) {
            eqUpdateListener.onEqCtrlrUpdate(mSoftwarePeqCtrlr);
        }
    }

    private Boolean isDenali() {
        return mActiveListeningDevice.GetDeviceType() == ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE;
    }

    private boolean isMaxAncOn() {
        // The cast is reached only for Denali devices, since getHwEqSupportStatus runs only after
        // isDenali returns true.
        ShureDenaliDevice denaliDevice = (ShureDenaliDevice) mActiveListeningDevice;
        return denaliDevice.GetPlaybackMode() == ShureHeadsetDevice.PLAYBACK_MODES.eANC &&
                denaliDevice.GetANCLevel() == ANC_MAX && inAppEqStatus;
    }

    private boolean isLdacOn() {
        return mActiveListeningDevice.GetAudioCodec() == ShureListeningDevice.AudioCodec.eLDAC && inAppEqStatus;
    }

    /**
     * Worked example: a Denali in ANC mode at level 2 with in_app_eq true returns false and stays
     * on software EQ, while the same device at level 1 falls through to IsHwEqSupported. With LDAC
     * and in_app_eq true it returns false whatever the ANC state. With in_app_eq false, only the
     * device flag decides.
     */
    private boolean getHwEqSupportStatus() {

        if (isLdacOn()) {
            return false;
        } else if (isMaxAncOn()) {
            return false;
        }

        return mActiveListeningDevice.IsHwEqSupported();
    }
}
