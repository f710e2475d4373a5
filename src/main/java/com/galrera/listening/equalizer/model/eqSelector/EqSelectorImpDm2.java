/*
 * Decides whether equalizer calls go to the connected headset's hardware EQ or to the software
 * controller, and tells registered listeners whenever that choice changes. The presenter drives it
 * through the anonymous state listener. A ready or reconnected device that supports hardware EQ
 * becomes the hardware controller's active device, and listeners get the hardware controller. Any
 * disconnect clears the device, and listeners get the latest software controller. getEqController
 * answers the same question on demand, so callers fetch a controller once and then follow the
 * update callbacks.
 */
package com.galrera.listening.equalizer.model.eqSelector;

import android.app.Activity;
import android.util.Log;

import com.galrera.listening.devices2.presenter.implementation.sm.DevCtrlPresenter;
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice;
import com.galrera.listening.equalizer.model.EqSelector;
import com.galrera.listening.equalizer.model.ParametricEqController;
import com.galrera.listening.equalizer.model.eqController.HwEqCtrlrDm2Impl;
import com.galrera.listening.equalizer.model.eqController.ParametricEqControllerImpl;

import java.util.ArrayList;
import java.util.List;

public class EqSelectorImpDm2 implements EqSelector{
    private static final String TAG = "EqSelectorImpDm2";

    /**
     * Keeps registration order and holds each listener at most once, because registration checks
     * contains first.
     */
    private List<EqSelector.Listener> mEqUpdateListeners;

    private ParametricEqController mSoftwarePeqCtrlr;
    /**
     * Created only when a presenter is supplied; without one it stays null, and getEqController
     * can only return a software controller or null.
     */
    private HwEqCtrlrDm2Impl mHwEqCtrlr;

    /**
     * Registered with the presenter in the constructor, which also creates mHwEqCtrlr, so these
     * callbacks can rely on it being non-null.
     */
    private DevCtrlPresenter.DeviceStateListener deviceStateListener = new DevCtrlPresenter.DeviceStateListener() {
        @Override
        public void onDeviceReady(ShureBtDevice activeSpp) {
            Log.i(TAG, "onDeviceReady - Device " + activeSpp.getDeviceType() + " Ready");
            // A device without hardware EQ support changes nothing here: the previous controller
            // stays in force and listeners are not notified.
            if(mHwEqCtrlr.isHardwareEqSupported(activeSpp)){
                mHwEqCtrlr.setActiveBtDevice(activeSpp);
                notifyForHwEqSwitch(activeSpp);
            }
        }


        @Override
        public void onDeviceDisconnect(ShureBtDevice disconnectedSpp) {
            Log.i(TAG, "onDeviceDisconnect - Setting To Software Eq");
            // Clearing the active device is what sends later getEqController calls to the software
            // branch.
            mHwEqCtrlr.setActiveBtDevice(null);
            notifyForSwEqSwitch();
        }

        @Override
        public void onPeerDisconnect(ShureBtDevice inactiveSpp) {
            Log.i(TAG, "onPeerDisconnect - Setting To Software Eq");
            mHwEqCtrlr.setActiveBtDevice(null);
            notifyForSwEqSwitch();
        }

        @Override
        public void onPeerReconnect(ShureBtDevice inactiveSpp) {
            Log.i(TAG, "onPeerReconnect - Device " + inactiveSpp.getDeviceType() + " Peer Connected");
            if(mHwEqCtrlr.isHardwareEqSupported(inactiveSpp)){
                mHwEqCtrlr.setActiveBtDevice(inactiveSpp);
                notifyForHwEqSwitch(inactiveSpp);
            }
        }
    };

    public EqSelectorImpDm2(DevCtrlPresenter presenter) {
        mEqUpdateListeners = new ArrayList<>();
        if(presenter != null){
            presenter.setDevStateListener(deviceStateListener);
            mHwEqCtrlr = new HwEqCtrlrDm2Impl();
            Log.i(TAG, "EqSelector Initialized");
        }
    }

    /**
     * A new software controller is built on every call with an activity, in hardware mode too. It
     * replaces the one handed to listeners on the next switch back to software EQ.
     */
    @Override
    public ParametricEqController getEqController(Activity context) {
        if (mHwEqCtrlr != null && mHwEqCtrlr.isHardwareEqSupported()) {
            if (context != null) {
                mSoftwarePeqCtrlr = new ParametricEqControllerImpl(context);
            }
            return mHwEqCtrlr;
        } else if(context != null) {
            mSoftwarePeqCtrlr = new ParametricEqControllerImpl(context);
            return mSoftwarePeqCtrlr;
        }
        // Returns null when hardware EQ is unavailable and no activity was given, since a software
        // controller needs the activity's media controller.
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

    private void notifyForHwEqSwitch(ShureBtDevice hwEqSupportedDevice){
        Log.i(TAG, "notifyForHwEqSwitch - Notified Listeners For HwEqCtrlrSwitch " + hwEqSupportedDevice.getDeviceType());
        for (EqSelector.Listener eqUpdateListener : mEqUpdateListeners) {
            eqUpdateListener.onEqCtrlrUpdate(mHwEqCtrlr);
        }
    }

    private void notifyForSwEqSwitch(){
        Log.i(TAG, "notifyForSwEqSwitch - Notified Listeners For SwEqCtrlrSwitch");
        for (EqSelector.Listener eqUpdateListener : mEqUpdateListeners) {
            // mSoftwarePeqCtrlr stays null until getEqController has been called with an activity,
            // so listeners can receive null here.
            eqUpdateListener.onEqCtrlrUpdate(mSoftwarePeqCtrlr);
        }
    }
}
