/*
 * Implements the FwManifestChecker facade on top of an AsyncChecker. It keeps the listener and the
 * check and retry periods, saves period changes to persistent storage, and turns auto-check
 * requests into start and stop calls on the checker. startAutoCheck waits out the rest of the
 * period since the last stored check, while manual checks and restarts stop any running checker
 * and begin at once. The listener is handed to the checker only when a check starts.
 */
package com.galrera.serverFirmwareUpdate.implementation.checker;

import com.galrera.serverFirmwareUpdate.implementation.common.PersistentStorage;
import com.galrera.serverFirmwareUpdate.implementation.common.SLog;
import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker;

import java.util.UUID;

/**
 *  Implementation of the Firmware Checker Interface
 */


public class FwManifestCheckerImp implements FwManifestChecker{

    private static final String TAG = "FwServerCheckerImpl";
    private static final long NO_DELAY_TILL_NEXT_CHECK = 0L;

    private PersistentStorage mPStorage;
    private long              mManifestCheckTimeMSec;
    private long              mRetryPeriodMSec;
    private Listener          mListener;
    private AsyncChecker      mAsyncChecker;

    @Override
    public ManifestData getManifest(String modelName) { return(mAsyncChecker.getManifestData(modelName)); }

    @Override
    public ManifestData getManifest(UUID guid) { return(mAsyncChecker.getManifestData(guid)); }

    public FwManifestCheckerImp(AsyncChecker mChecker, PersistentStorage pStorage){
        mAsyncChecker = mChecker;
        mPStorage = pStorage;
        // Cached from storage once; setPeriod and setRetryPeriod keep the cache and storage in
        // step.
        mManifestCheckTimeMSec = mPStorage.getPeriodMsec();
        mRetryPeriodMSec = mPStorage.getRetryPeriodMSec();
    }

    /**
     * Example with a period of 3600000 ms: a last check 1000000 ms ago gives a delay of 2600000.
     * No stored check (0), or a last check more than one period ago, gives 0.
     */
    private long getTimeTillNextManifestCheckTime(){
        long lastCheckTimeMSec = mPStorage.getlastManifestCheckTimeMsec();
        long currentTimeMSec = System.currentTimeMillis();
        long deltaMSec = (currentTimeMSec - lastCheckTimeMSec);
        // If the clock reads earlier than the stored time, delta is negative and the returned
        // delay exceeds one period.
        if ((lastCheckTimeMSec>0) && (deltaMSec<=mManifestCheckTimeMSec)) {
             return (mManifestCheckTimeMSec - deltaMSec);
        }
        else
        {
            return( NO_DELAY_TILL_NEXT_CHECK);
        }
    }

    @Override
    public void doManualCheck(Config cfg) {
        // Always stop the current check and start a new one
        SLog.d(TAG, "Starting manual check");
        if(mAsyncChecker.isRunning())
        {
            mAsyncChecker.stop();
        }

        // Starts repeating checks, not a single one, with no initial delay.
        mAsyncChecker.start(NO_DELAY_TILL_NEXT_CHECK, mListener, cfg, false);
    }

    @Override
    public long getCurrentPeriod() {
        return mManifestCheckTimeMSec;
    }

    @Override
    public Listener getListener() {
        return mListener;
    }

    @Override
    public long getRetryPeriod() { return mRetryPeriodMSec; }

    @Override
    public void registerListener(Listener listener) {
        // A null listener is ignored; removeListener is the way to clear it.
        if(listener != null) {
            mListener = listener;
        }
    }

    @Override
    public void removeListener(Listener listener) {
        // Clears only when the same object is passed; a running checker keeps the listener it was
        // started with.
        if(mListener == listener){
            mListener = null;
        }
    }

    @Override
    public void restartAutoCheck(Config cfg) {
        if(mAsyncChecker.isRunning())
        {
            mAsyncChecker.stop();
        }
        // Behaves the same as doManualCheck: any running checker is stopped and repeating checks
        // restart at once with the new cfg.
        mAsyncChecker.start(NO_DELAY_TILL_NEXT_CHECK, mListener, cfg, Boolean.FALSE);
    }

    @Override
    public void setPeriod(long mSec) {
        mManifestCheckTimeMSec = mSec;
        // Saved so that a checker reading this same storage picks up the new period at its next
        // scheduling.
        mPStorage.setPeriodMsec(mManifestCheckTimeMSec);
    }

    @Override
    public void setRetryPeriod(long mSec) {
        mRetryPeriodMSec = mSec;
        mPStorage.setRetryPeriodMSec(mRetryPeriodMSec);
    }

    @Override
    public void startAutoCheck(Config cfg) {
        // A running checker is left untouched, so a new cfg passed here has no effect until it
        // stops.
        if(!mAsyncChecker.isRunning()) {
            long delayTillNextCheckMesc  = getTimeTillNextManifestCheckTime();
            mAsyncChecker.start(delayTillNextCheckMesc, mListener, cfg, Boolean.FALSE);
        }else{
            SLog.w(TAG, "Already STARTED");
        }
    }

    @Override
    public void stopAutoCheck() {
        if(mAsyncChecker.isRunning()) {
            SLog.w(TAG, "Stopping Auto Checker");
            mAsyncChecker.stop();
        }else{
            SLog.w(TAG, "Already Stopped");
        }
    }

}
