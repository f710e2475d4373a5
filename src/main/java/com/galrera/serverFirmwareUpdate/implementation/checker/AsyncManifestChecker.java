/*
 * Downloads a firmware manifest in the background, parses it into entries and keeps them for
 * lookup by model name. start resets state, loads entries parsed from the stored download path,
 * and runs the first check either now or after a delay through a Timer. Each check runs on its own
 * thread, reports to the listener, and then schedules the next check using the normal or retry
 * period read from storage. The state flag, the listener and the manifest holder are shared
 * between the caller's thread, timer threads and check threads. stop clears them, which ends the
 * cycle.
 */
package com.galrera.serverFirmwareUpdate.implementation.checker;

import android.os.Looper;

import com.galrera.serverFirmwareUpdate.implementation.common.FileDownloader;
import com.galrera.serverFirmwareUpdate.implementation.common.PersistentStorage;
import com.galrera.serverFirmwareUpdate.implementation.common.SLog;
import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class AsyncManifestChecker implements AsyncChecker
{

    public static String TAG = "AsyncManifestMonitor";

    /**
     * Only start sets eSTARTED; stop and a finished single-shot run set eSTOPPED, which
     * scheduleNextCheck checks before rescheduling.
     */
    private STATE                      mState      = STATE.eSTOPPED;
    FwManifestChecker.Listener mListener;
    FileDownloader             mFileDownloader;
    FwManifestChecker.Config mCfg;
    private PersistentStorage mStorage;
    private ThreadSafeManifestData     mManifestData;
    private Timer                      mTimer;
    private ManifestParser             mParser;
    /**
     * When true, scheduleNextCheck stops after the first check, whatever its status.
     */
    private boolean                    mIsSingleShot;

    /**
     * Status strings passed from checkManifestData to scheduleNextCheck; only the failed value
     * selects the retry period.
     */
    private static final String GET_INFO_FAILED = "Failed";
    private static final String GET_INFO_COMPLETED = "Complete";

    public enum STATE {
        eSTARTED,
        eSTOPPED
    }

    @Override
    public FwManifestChecker.ManifestData getManifestData(UUID guid)
    {
        return null;
    }

    @Override
    public FwManifestChecker.ManifestData getManifestData (String modelName)
    {
        FwManifestChecker.ManifestData foundMData = null;

        // Null before start and after stop; in that case no entry is returned and a warning is
        // logged.
        if (mManifestData != null)
        {
            List<FwManifestChecker.ManifestData> mDataList = mManifestData.getManifestData();

            // keep the entry with the highest version for this model
            for (FwManifestChecker.ManifestData mData : mDataList)
            {
                // Model names match regardless of case, so "abc" matches "ABC".
                if (mData.modelName.equalsIgnoreCase(modelName))
                {
                    if (foundMData == null)
                    {
                        foundMData = mData;
                    }
                    else
                    {
                        // isV2Lower returns true when its first argument is the higher version, so
                        // a later entry replaces the current pick only if it is newer; on a tie
                        // the first one seen stays.
                        if (isV2Lower(mData.version, foundMData.version))
                        {
                            foundMData = mData;
                        }
                    }
                }
            }
        }
        else{
            SLog.w(TAG, "Manifest Data Not Initialized");
        }


        return foundMData;
    }

    public AsyncManifestChecker(PersistentStorage storage,
                                ManifestParser parser,
                                FileDownloader fileDownloader) {
        mStorage = storage;
        mParser = parser;
        mFileDownloader = fileDownloader;
    }

    /**
     * Every check gets a fresh thread with its own Looper. Any Throwable is logged and, if no check
     * was scheduled yet, the next check is scheduled as after a failed download.
     */
    private void doAsyncStart(){
        try{
            Thread threadTask = new Thread( new Runnable() {
                @Override
                public void run()
                {
                    // Records whether the normal path already scheduled the next check, so a
                    // failure afterwards does not schedule a second one.
                    boolean scheduled = false;
                    try
                    {
                        // Listener callbacks run on this thread, not on the caller's. Looper.loop
                        // runs the messages already posted, then the thread ends.
                        Looper.prepare();
                        mListener.onStart();
                        String status = checkManifestData();
                        scheduleNextCheck(status);
                        scheduled = true;
                        Looper.myLooper().quitSafely();
                        Looper.loop();
                    }
                    catch(Throwable t)
                    {
                        SLog.e(TAG, "Caught Exception Starting Async Task. Msg: " + t.getMessage());
                        if (!scheduled)
                        {
                            // If stop cleared the listener before this thread ran, onStart throws
                            // and this call sees eSTOPPED, so nothing is rescheduled.
                            scheduleNextCheck(GET_INFO_FAILED);
                        }
                    }
                }
            });
            threadTask.start();
        }catch(Throwable t){
            SLog.e(TAG,"Starting Async Check Failed: " + t.getMessage());
        }

    }


    private Boolean isV2Lower(String version1, String version2)
    {

        String[] v2Digs= version1.split("\\.");
        int v2Major = Integer.parseInt(v2Digs[0]);
        int v2Minor = Integer.parseInt(v2Digs[1]);
        int v2Build = Integer.parseInt(v2Digs[2]);
        int v2BugFix = 0;

        if (v2Digs.length == 4)
        {
            v2BugFix = Integer.parseInt(v2Digs[3]);
        }

        String[] v3Digs = version2.split("\\.");
        int v3Major = Integer.parseInt(v3Digs[0]);
        int v3Minor = Integer.parseInt(v3Digs[1]);
        int v3Build = Integer.parseInt(v3Digs[2]);
        int v3BugFix = 0;

        if (v3Digs.length == 4)
        {
            v3BugFix = Integer.parseInt(v3Digs[3]);
        }

        // Compares major, then minor, then build, then bug-fix, moving on only while the earlier
        // parts are equal.
        return (v2Major > v3Major) ||
                (
                 (v2Major == v3Major)   &&
                 (v2Minor > v3Minor ||
                 (v2Minor == v3Minor)   &&
                 (v2Build > v3Build     ||
                 (v2Build == v3Build)   &&
                  (v2BugFix > v3BugFix))));
    }

    private void scheduleNextCheck(final String status){
        // Cancels any earlier timer so this call leaves at most one timer pending.
        if (mTimer != null)
        {
            mTimer.cancel();
            mTimer = null;
        }
        // A single-shot run ends here and marks the checker stopped, so isRunning turns false
        // after its one check.
        if (mIsSingleShot || (mState == STATE.eSTOPPED))
        {
            SLog.d(TAG, "AsyncMonitor Stopped. Will not Reschedule");
            mState = STATE.eSTOPPED;
            return;
        }


        // The period is read from storage at each scheduling, so a value saved there applies from
        // the next check. Example: a period of 3600000 and a retry of 60000 give a one-hour wait
        // after success and a one-minute wait after a failure.
        long timeTillNextCheckMSec = mStorage.getPeriodMsec();
        if (status.equals(GET_INFO_FAILED))
        {
            timeTillNextCheckMSec = mStorage.getRetryPeriodMSec();
        }

        SLog.d(TAG, "Last Check Response = " + status + " timeTillNextCheck = " + timeTillNextCheckMSec +" MSec");

        // A new Timer is created each time because a cancelled java.util.Timer cannot schedule
        // further tasks.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                doAsyncStart();
            }
        }, timeTillNextCheckMSec);
    }

    public String checkManifestData(){
        String status = GET_INFO_FAILED;
        // The same path is used as the download target, for parsing and by start, so the last
        // downloaded manifest is loaded again at the next start.
        String downloadPath = mStorage.getManifestFileFullDownloadPath(mCfg.mManifestUrl);
        File manifestDownloadFile = new File(downloadPath);
        if(mFileDownloader.download(mCfg.mManifestUrl,mCfg.mUserId,mCfg.mPassword,manifestDownloadFile)){

            // store the time of manifest check
            mStorage.setManifestCheckTimeMSec(System.currentTimeMillis());

            // Notify that CheckUpdate was Successful
            List<FwManifestChecker.ManifestData> newManifest = mParser.parse(mStorage.getManifestFileFullDownloadPath(mCfg.mManifestUrl));
            // Replaces the whole list; readers already holding the old list keep seeing the old
            // entries.
            mManifestData.updateManifestData(newManifest);
            SLog.v(TAG, "checkManifestData(): mManifestDataList.size() = " + newManifest.size());

            status = GET_INFO_COMPLETED;
            // If onResult throws, the status never reaches the caller, and doAsyncStart's catch
            // schedules the next check with the retry period instead.
            mListener.onResult(newManifest);

        }else{
            // A failed download leaves the held entries unchanged and leads to a retry after the
            // retry period.
            mListener.onError(FwManifestChecker.Listener.FW_CHECK_ERROR.eCONNECTION_FAILED);
        }
        return(status);
    }

    @Override
    public boolean isRunning(){
        if(STATE.eSTARTED == mState){
            return( true);
        }
        else
        {
            return (false);
        }
    }

    @Override
    public void start(long initStartDelayMSec, FwManifestChecker.Listener listener,
                      FwManifestChecker.Config cfg, Boolean isSingleShot) {

        mIsSingleShot = isSingleShot;
        mListener = listener;
        mCfg = cfg;

        // Drops entries from any previous run before loading those parsed from the stored file.
        if (mManifestData != null)
        {
            mManifestData.clear();
            mManifestData = null;
        }
        mManifestData = new ThreadSafeManifestData(mStorage.getManifestFileFullDownloadPath(mCfg.mManifestUrl));
        mState = STATE.eSTARTED;

        // A zero or negative delay runs the first check right away on a new thread; otherwise a
        // Timer starts it later.
        if (initStartDelayMSec <= 0)
        {
            doAsyncStart();
        }
        else
        {
            if (mTimer != null)
            {
                mTimer.cancel();
                mTimer = null;
            }
            mTimer = new Timer();
            mTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    doAsyncStart();
                }
            }, initStartDelayMSec);

        }
    }

    @Override
    public void stop() {
        // A check already under way does not schedule another, because scheduleNextCheck sees
        // eSTOPPED.
        mListener = null;
        mManifestData = null;
        mState = STATE.eSTOPPED;
        if (mTimer != null)
        {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Holds the parsed entries and loads its first list from the given file when constructed; get
     * and update are synchronized on the holder.
     */
    public class ThreadSafeManifestData {
        public ThreadSafeManifestData (String fileFullPath)
        {
            mManifestDataList = new ArrayList<>();
            mManifestDataList.clear();
            // The parsed list replaces the empty one created above.
            mManifestDataList = mParser.parse(fileFullPath);

        }

        private List<FwManifestChecker.ManifestData> mManifestDataList;

        public void clear()
        {
            mManifestDataList.clear();
        }

        public synchronized List<FwManifestChecker.ManifestData> getManifestData(){
            return(mManifestDataList);
        }

        public synchronized void updateManifestData(List<FwManifestChecker.ManifestData> newData ){
            mManifestDataList = newData;
        }

    }

}
