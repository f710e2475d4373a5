/*
 * Drives a firmware update of one listening device through a GAIA upgrade manager, with an
 * optional download of the image first. Start(FwDownloader) downloads the image on a background
 * thread, and its listener then calls Start(File), which runs a device error check. When that
 * check completes, the image is handed to the upgrade manager: a .bin file directly, or a .pack
 * file after it is unpacked. The manager calls back here for resume points, progress, errors and
 * completion. These become phase, progress and error events for every registered Listener and
 * started, completed or aborted calls on the module callback. Abort waits up to two minutes for a
 * device confirmation, and a lost link is retried up to four times while upgrading.
 */
package com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater;

import android.os.AsyncTask;

import com.qualcomm.qti.libraries.vmupgrade.UpgradeError;
import com.qualcomm.qti.libraries.vmupgrade.codes.ResumePoints;
import com.qualcomm.qti.libraries.vmupgrade.codes.ReturnCodes;
import com.galrera.implementation.common.UpgradeGaiaManager;
import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.BTListeningDevice;
import com.galrera.implementation.models.common.IUpdateModule;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;
import com.galrera.implementation.utils.ThreadUtils;
import com.galrera.interfaces.FirmwareUpdater;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class does Firmware updating
 */

public class FwUpdaterModule implements FirmwareUpdater, UpgradeGaiaManager.GaiaCmdListenerBase, IUpdateModule {

    private static final String TAG = "LDControl:FwUpdaterModule";


    private final ShureListeningDevice mBtDevice;
    /**
     * Built once by initPhaseData, with one entry per phase, and searched by GetPhaseData.
     */
    private List<PhaseData> mPhaseData = new ArrayList<>();

    /**
     * Every callback below fans out to each entry in turn, on whatever thread the event arrives
     * on.
     */
    protected List<Listener> mListenerList = new ArrayList<>();

    /**
     * Static, so it is shared by every instance. It is true from an abort request until the device
     * confirms or the confirm timer fires. When the retry branch of startAsyncReconnect is not
     * taken, a true flag makes it only log instead of reporting a failure.
     */
    public static Boolean _IsDFUAbortInProgress = false;
    //2 mins
    private static short ABORT_REQ_ACK_TIMEOUT_SECS = 120;

    AbortReqCfmChecker mAbortReqCfmChecker = new AbortReqCfmChecker();

    /**
     * Last resume point reported by the upgrade manager; Start sets it to -1 before a new run.
     */
    int mResumePoint;

    private final FwUpgradeGaiaMgrExt mUpgradeMgr;
    private final Communicator mCommunicator;

    private File mCurrentImgFile;

    private final FwUpdateModuleCallback mUpdaterModuleCb;
    private FwDownloader mFwDownloader = null;

    private FwImgFileSelector mFwImgFileSelector;
    private static final int ASYNC_SLEEP_MSEC = 3000;


    public FwUpdaterModule(ShureListeningDevice mBtDevice, Communicator communicator, FwUpdateModuleCallback mFwModuleCb) {
        this.mBtDevice = mBtDevice;
        this.mCommunicator = communicator;
        this.mUpdaterModuleCb = mFwModuleCb;

        // The RWCP flag is passed as an int: 1 for any connection that is not BLE, 0 for BLE.
        int isTransportRWCP = !communicator.IsConnectionTypeBle() ? 1 : 0;
        this.mUpgradeMgr = new FwUpgradeGaiaMgrExt(this, isTransportRWCP);
        initPhaseData();
        mFwImgFileSelector = new FwImgFileSelector(mBtDevice,communicator.GetContext());
    }
    private static final int MAX_FW_UPDATE_RECONNECT_ATTEMPT = 4;


    /**
     * Counts reconnect attempts since the last received packet; processUpdatePacket and
     * Start(File) set it back to 0.
     */
    private int mFwUpdateReconnectAttemptCount = 0;

    @Override
    public void startAsyncReconnect() {
        Runnable mTaskRunnable = new Runnable() {
            @Override
            public void run() {
                // Because && short-circuits, the counter only grows while upgrading. With a
                // maximum of 4, the checks see 0, 1, 2 and 3 and retry, and the fifth sees 4 and
                // falls through. So at most four reconnects happen between received packets.
                if (mUpgradeMgr.isUpgrading() && mFwUpdateReconnectAttemptCount++ < MAX_FW_UPDATE_RECONNECT_ATTEMPT) {
                    // Waits 3 s on the background thread before each attempt, which spaces the
                    // retries out.
                    ThreadUtils.sleep(ASYNC_SLEEP_MSEC);
                    LDCLog.d(TAG, "Attempting FWUpdate Reconnect [" + mFwUpdateReconnectAttemptCount + "]..");
                    // The cast requires the device given to the constructor to be a
                    // BTListeningDevice, or it throws a ClassCastException.
                    final BTListeningDevice lbtDevice = (BTListeningDevice)mBtDevice ;
                    mCommunicator.Connect(lbtDevice.getBtDevice(), Communicator.CONNECTION_TYPE.SECURE_RFCOMM);

                }
                else if(_IsDFUAbortInProgress){
                    LDCLog.w(TAG,"Ignoring Reconnect... Abort In Progress");
                }
                else {
                    // Reached when no upgrade is running or the attempts are used up. Both cases
                    // report DEVICE_ERROR with zero codes, tell the callback the update aborted,
                    // and reset the manager's error-recovery state.
                    if (mUpgradeMgr.isUpgrading() == false)
                        LDCLog.e(TAG, "Upgrade Manager Not Running. Will report DFU Failure");
                    else
                        LDCLog.d(TAG, "Firmware Reconnect Attempt Reached MAX (4) Attempts. [Failed to Connect to Device]. Will Report DFU Failure");
                    Listener.UPGRADE_ERROR_TYPE errorType = Listener.UPGRADE_ERROR_TYPE.DEVICE_ERROR;
                    for (Listener listener : mListenerList) {
                        listener.onError(errorType, 0, 0);
                    }
                    mUpdaterModuleCb.onFwAborted();
                    mUpgradeMgr.resetErrorRecovery();
                }
            }
        };
        AsyncTask.execute(mTaskRunnable);
    }

    /*Processes an incoming packet and resets the reconnect attempt counter*/
    @Override
    public boolean processUpdatePacket(byte[] packet) {
        // Any packet from the device shows the link is up, so the reconnect budget starts over.
        mFwUpdateReconnectAttemptCount = 0;
        return mUpgradeMgr.onReceiveGAIAPacket(packet);
    }

    @Override
    public void resumeUpgradeAfterReboot() {
        mUpgradeMgr.onGaiaReady();
    }

    /**
     * A Handler class to check for the abort confirmation from device
     */
    private class AbortReqCfmChecker
    {
        /**
         * Non-null only while a confirmation is awaited. Both RemindTask and onAbortConfirmed null
         * it under the mutex, so a timeout that fires after a confirmation skips
         * onAbortCfmTimeout.
         */
        private Timer mTimer;
        //We need a mutex so that both the timer thread and callback thread don't clash.
        //if one of them enters, we should lock everything else and do the work
        private ReentrantLock mutex = new ReentrantLock();

        /**
         * Each abort request gets a fresh timer; with the 120 s constant the task fires after
         * 120000 ms unless onAbortConfirmed cancels it first.
         */
        public void Reminder(int remainingSeconds) {
            mTimer = new Timer();
            mTimer.schedule(new RemindTask(), remainingSeconds * 1000);
            _IsDFUAbortInProgress = true;
        }

        class RemindTask extends TimerTask {
            @Override
            public void run() {
                LDCLog.w(TAG, "AbortConfirm Timer Time out!");
                //Make sure we lock the mutex
                mutex.lock();
                // Cleared before the null check, so the flag drops even when the confirmation
                // already cancelled the timer.
                _IsDFUAbortInProgress = false;
                try {
                    if (mTimer != null) {
                        mTimer.cancel(); //Terminate the timer thread
                        mTimer = null;
                        // Reached only when no confirmation took the lock first and cleared
                        // mTimer.
                        onAbortCfmTimeout();
                    }
                } catch (Exception e) {
                } finally {
                    mutex.unlock();
                }
            }
        }

        public void onAbortConfirmed() {
            //as soon got the confirmation make sure the thread is locked for the critical section
            mutex.lock();
            try {
                _IsDFUAbortInProgress = false;
                if (mTimer != null) {
                    mTimer.cancel(); //Terminate the timer thread and reset it
                    mTimer = null;
                }
            } finally {
                mutex.unlock();
            }

        }
    }

    @Override
    public void onVMUpgradeDisconnected() {
        // A disconnect resets the manager only while an upgrade is running; otherwise it is just
        // logged.
        if(mUpgradeMgr.isUpgrading()) {
            LDCLog.i(TAG, "VM Upgrade Disconnected");
            mUpgradeMgr.reset();
        }
        else
        {
            LDCLog.w(TAG, "VM Upgrade Disconnected when NOT Upgrading");
        }
    }

    @Override
    public void onResumePointChanged(int resumePoint) {
        this.mResumePoint = resumePoint;
        LDCLog.v(TAG,"Resume point changed: " + ResumePoints.getLabel(this.mResumePoint));
        // Only some resume points map to a phase; for the others getPhase returns null and
        // listeners get no phase event.
        DFU_PHASE phase = getPhase(this.mResumePoint);
        if (phase != null) {
            sendPhaseUpdate(phase);
        }
    }

    @Override
    public void onUpgradeError(UpgradeError error) {
        LDCLog.i(TAG,"UpgradeError: "+error.getError() + " Error Code: " + StringUtils.getIntToHexadecimal(error.getReturnCode()));
        for (Listener listener : mListenerList) {
            // The error type and the return code both come from the same UpgradeError; the third
            // argument is -1 on this path.
            listener.onError(getUpdateError(error), getReturnErrorCode(error), -1);
        }
    }

    @Override
    public void onUploadProgress(double progress) {
        for (Listener listener : mListenerList) {
            // Manager progress is forwarded unchanged, tagged as SINGLE_DEVICE.
            listener.onTransferProgress(progress,DFU_UNIT.SINGLE_DEVICE);
        }
    }

    @Override
    public boolean sendGAIAUpgradePacket(byte[] packet, boolean encrypt) {
        // Returns false without a communicator; otherwise it returns whatever SendPacket reports.
        if(mCommunicator != null)
            return mCommunicator.SendPacket(packet);
        return false;
    }

    /*Upgrade is finished */
    @Override
    public void onUpgradeFinish() {
        LDCLog.i(TAG, "Upgrade Finshed.");
        // Success goes to the listeners first, then to the module callback. After that, recovery
        // state is reset and any downloaded files are deleted.
        for (Listener listener : mListenerList) {
            listener.onSuccess();
        }
        mUpdaterModuleCb.onFwUpdateCompleted();
        mUpgradeMgr.resetErrorRecovery();
        cleanupDownload();
    }

    @Override
    public void askConfirmation(int label) {
        LDCLog.v(TAG,"askConfirmation: "+label);
        // Every confirmation the manager asks for is answered with true, without asking the
        // listeners.
        mUpgradeMgr.sendConfirmation(label, true);
        if(label == 1)
        {
            LDCLog.d(TAG, "Last Packet Confirmation Sent.");
        }
    }

    @Override
    public void RegisterListener(Listener listener) {
        // Duplicates are ignored, so each listener receives an event once.
        if(!mListenerList.contains(listener))
        {
            mListenerList.add(listener);
        }
    }

    @Override
    public void RemoveListener(Listener listener) {
        if(mListenerList.contains(listener))
        {
            mListenerList.remove(listener);
        }
    }

    @Override
    public void Start(File file) {
        if(mUpgradeMgr != null){

            // Kept for startAsyncFwUpdate, which reads it after the device check completes, and
            // for cleanupDownload.
            mCurrentImgFile = file;
            mUpdaterModuleCb.onFwUpdateStarted();
            mFwUpdateReconnectAttemptCount = 0;
            // The update only starts when the recovery listener gets onErrorRecoveryComplete; a
            // failed check reports DEVICE_ERROR and aborts instead.
            mUpgradeMgr.checkDeviceForError(mUpdateErrorRecoveryListener);
            mResumePoint = -1;
            LDCLog.i(TAG,"Resume Point Reset. Started Pre-condition Setup");
            sendPhaseUpdate(DFU_PHASE.INITIALIZING);
        }
    }

    @Override
    public void Start(final FwDownloader downloader) {
        mFwDownloader = downloader;
        // An earlier run's file is not this download's, and cleanUp must not delete it.
        mCurrentImgFile = null;
        // An empty server URL is only logged: no phase, listener or callback event is sent.
        if(downloader.getConfig().mServerUrl.length() > 0)
        {
            sendPhaseUpdate(DFU_PHASE.DOWNLOADING);
            downloader.registerListener(mDownloadListener);
            Runnable downloadRunnable = new Runnable() {
                @Override
                public void run() {
                    // The download starts on a background thread after 1 s. The listener's
                    // onSuccess then calls Start(File) with the downloaded path.
                    ThreadUtils.sleep(1000);
                    LDCLog.i(TAG, "Starting Download from: " + downloader.getConfig().mServerUrl);
                    downloader.start();
                }
            };
            AsyncTask.execute(downloadRunnable);
        }
        else
        {
            LDCLog.e(TAG, "Bad Server URL for firmware download");
        }
    }

    @Override
    public void Abort() {
        if(mUpgradeMgr != null) {
            if(mUpgradeMgr.isUpgrading()) {
                LDCLog.i(TAG, "Sending Abort Request");
                // The confirm timer is armed before the abort is sent, so even a quick
                // confirmation finds a timer to cancel.
                mAbortReqCfmChecker.Reminder(ABORT_REQ_ACK_TIMEOUT_SECS);
                mUpgradeMgr.abort();
                // Downloaded files are removed at once, without waiting for the device to confirm.
                cleanupDownload();
            }
            else
            {
                //If Upgrade was NOT started, only the error recovery states are reset
                LDCLog.i(TAG,"Upgrade Not Started. Reseting DFU Error Recovery States");
                mUpgradeMgr.resetErrorRecovery();
            }
        }
    }

    /**
     * Returns true if the firmware is in process of upgrade
     */
    @Override
    public boolean IsUpgrading() {
        if(mUpgradeMgr != null) {
            return mUpgradeMgr.isUpgrading();
        }
        return false;
    }

    /**
     * Get the phase data specific to the DFU operation.
     * @param phase DFU Phase
     * @param unit DFU unit
     * @return Phase data that also has progress etc.
     */
    @Override
    public PhaseData GetPhaseData(DFU_PHASE phase, DFU_UNIT unit) {
        // Matches on phase alone, since every entry is built with SINGLE_DEVICE; a phase missing
        // from the list is logged and gives null.
        for (PhaseData d : mPhaseData) {
            if (d.mPhase == phase)
                return d;
        }
        LDCLog.e(TAG, "Phase search error: !!!" + phase.toString());
        return null;
    }

    @Override
    public String getDbgErrorCodeStr(int errorId){
        return ReturnCodes.getReturnCodesMessage(errorId);
    }


    @Override
    public void Start(File file, boolean performSecondaryCleanup){
        LDCLog.w(TAG,"Start DFU API called that ignores secondary Cleanup");
        Start(file);
    }

    private void initPhaseData() {
        // In list order the numeric ranges cover 0 to 100 without gaps; for example, TRANSFER
        // spans 11 to 80 and VALIDATION continues at 81 to 82.
        PhaseData stopped = new PhaseData(DFU_PHASE.STOPPED, DFU_UNIT.SINGLE_DEVICE, 0, 0, -1);
        PhaseData download = new PhaseData(DFU_PHASE.DOWNLOADING, DFU_UNIT.SINGLE_DEVICE, 0, 3, 5);

        PhaseData init = new PhaseData(DFU_PHASE.INITIALIZING, DFU_UNIT.SINGLE_DEVICE, 4, 10, 30);

        //Transfers the file to the earbud
        PhaseData transfer = new PhaseData(DFU_PHASE.TRANSFER, DFU_UNIT.SINGLE_DEVICE, 11, 80, -1);

        PhaseData validate = new PhaseData(DFU_PHASE.VALIDATION, DFU_UNIT.SINGLE_DEVICE, 81, 82, 2);

        PhaseData reboot = new PhaseData(DFU_PHASE.REBOOT, DFU_UNIT.SINGLE_DEVICE, 83, 96, 40);

        PhaseData commit = new PhaseData(DFU_PHASE.COMMIT, DFU_UNIT.SINGLE_DEVICE, 97, 98, 2);

        PhaseData finalize = new PhaseData(DFU_PHASE.FINALIZE, DFU_UNIT.SINGLE_DEVICE, 99, 100, 2);

        // Cleared first, so a repeated call does not duplicate the phases.
        mPhaseData.clear();
        mPhaseData.add(stopped);
        mPhaseData.add(download);
        mPhaseData.add(init);
        mPhaseData.add(transfer);
        mPhaseData.add(validate);
        mPhaseData.add(reboot);
        mPhaseData.add(commit);
        mPhaseData.add(finalize);
    }

    private void sendPhaseUpdate(final DFU_PHASE phase)
    {
        LDCLog.d(TAG, "Phase Updated: " + phase.toString());
        for (Listener listener : mListenerList) {
            listener.onDFUPhaseUpdate(phase, DFU_UNIT.SINGLE_DEVICE);
        }
    }

    //Maps the current resume point to the DFU phase reported to the listeners
    private DFU_PHASE getPhase(int resumePoint)
    {
        DFU_PHASE phase = null;
        // Resume points 0, 2, 3 and 4 map to TRANSFER, REBOOT, COMMIT and FINALIZE; any other
        // value, such as 1, gives null and a warning.
        if(this.mResumePoint == 0){
            phase = DFU_PHASE.TRANSFER;
        }
        else if(this.mResumePoint == 2) {
            phase = DFU_PHASE.REBOOT;
        }
        else if(this.mResumePoint == 3){
            phase = DFU_PHASE.COMMIT;
        }
        else if(this.mResumePoint == 4) {
            phase = DFU_PHASE.FINALIZE;
        }
        else{

            LDCLog.w(TAG,"No Phase mapping for Resume point: " + resumePoint);
        }
        return phase;
    }

    private void onAbortCfmTimeout() {
        LDCLog.e(TAG,"Abort Confirm Timeout");
        // When no confirmation arrives, recovery state is reset and the abort is reported anyway,
        // so the callback is not left waiting.
        mUpgradeMgr.resetErrorRecovery();
        mUpdaterModuleCb.onFwAborted();;
    }

    private void cleanupDownload() {
        // cleanUp only deletes while a downloader is set, so it has to run before mFwDownloader is
        // cleared below.
        cleanUp(mCurrentImgFile);
        mCurrentImgFile = null;
        if(mFwDownloader != null) {
            // Detaching the listener keeps a later download event from calling Start(File) again.
            mFwDownloader.removeListener(mDownloadListener);
            mFwDownloader = null;
        }
    }




    /**
     * Handles the manager's extension events. It continues the update after the device check,
     * finishes an abort on confirmation, and reports validation and secondary-unit progress.
     */
    private final FwUpgradeGaiaMgrExt.FwUpdateExtnObserver mUpdateErrorRecoveryListener = new FwUpgradeGaiaMgrExt.FwUpdateExtnObserver() {

        @Override
        public void onErrorRecoveryComplete() {
            LDCLog.v(TAG,"Completed Device Error check.");
            startAsyncFwUpdate();
        }

        @Override
        public void onErrorRecoveryFailed(int reason) {
            LDCLog.w(TAG," Device Recovery Failed. DFU update may fail.");
            Listener.UPGRADE_ERROR_TYPE erorType = Listener.UPGRADE_ERROR_TYPE.DEVICE_ERROR;
            for (Listener listener : mListenerList) {
                listener.onError(erorType,reason,-1);
            }
            mUpdaterModuleCb.onFwAborted();
            mUpgradeMgr.resetErrorRecovery();
        }

        @Override
        public void onAbortConfirm() {
            LDCLog.i(TAG,"Abort Confirmed from Device");
            // Cancels the timeout first, so onAbortCfmTimeout cannot report the same abort a
            // second time.
            mAbortReqCfmChecker.onAbortConfirmed();
            mUpdaterModuleCb.onFwAborted();
            mUpgradeMgr.resetErrorRecovery();
            cleanupDownload();
        }

        @Override
        public void onValidationStarted() {
            LDCLog.i(TAG,"Validation Done Req Issued");
            sendPhaseUpdate(DFU_PHASE.VALIDATION);
        }

        @Override
        public void onEarbudDfuTransferProgress(byte transferPercent) {
            double progress = (double)transferPercent;
            for (Listener listener : mListenerList) {
                // At 1 percent each listener first receives the TRANSFER phase for the SECONDARY
                // unit, then the progress value.
                if(transferPercent == 1) {
                    //send the transfer phase
                    listener.onDFUPhaseUpdate(DFU_PHASE.TRANSFER,DFU_UNIT.SECONDARY);
                }
                listener.onTransferProgress(progress,DFU_UNIT.SECONDARY);
            }
        }

        private void startAsyncFwUpdate() {
            /**
             * Trigger next set of commands asynchronously.
             */
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    ThreadUtils.sleep(1000);
                    /**
                     * If file is .bin invoke the start api directly
                     */
                    if (mCurrentImgFile.getName().endsWith(".bin")) {
                        LDCLog.i(TAG, "Starting DFU with : " + mCurrentImgFile);
                        mUpgradeMgr.start(mCurrentImgFile);
                    }
                    else {
                        /**
                         * If file is .pack unpack the file before invoking the start API
                         */
                        if (mCurrentImgFile.getName().endsWith(".pack")){

                            LDCLog.i(TAG, "Unpacking : " + mCurrentImgFile);
                            // A null result means the pack yielded no image; that is reported as
                            // BAD_FIRMWARE_FILE, and the downloaded files are deleted.
                            File imgFile = mFwImgFileSelector.getImgFromPackFile(mCurrentImgFile);
                            if(imgFile != null) {
                                LDCLog.i(TAG, "Starting DFU with : " + imgFile);
                                mUpgradeMgr.start(imgFile);
                            } else {
                                LDCLog.e(TAG, "Unpack Failure. Bad Pack File: " + mCurrentImgFile);
                                doErrorHandling(Listener.UPGRADE_ERROR_TYPE.BAD_FIRMWARE_FILE,-1, -1);
                            }
                        } else {
                            LDCLog.e(TAG, "Bad FileName");
                            doErrorHandling(Listener.UPGRADE_ERROR_TYPE.BAD_FIRMWARE_FILE,-1, -1);
                            // Here, after the error event and cleanup, the module callback is also
                            // told the update aborted.
                            mUpdaterModuleCb.onFwAborted();
                        }
                    }
                }
            });
        }
    };

    private FwDownloader.Listener mDownloadListener = new FwDownloader.Listener() {
        @Override
        public void onProgress(int percent) {
            LDCLog.d(TAG, "Firmware Img Download Progress: " + percent + "%");
        }

        @Override
        public void onSuccess(String path) {
            //Download finished. Start the Manager

            final File newFile = new File(path);
            // Re-enters the flow at Start(File), which sends INITIALIZING and runs the device
            // check.
            Start(newFile);
        }

        @Override
        public void onError(DOWNLOAD_ERROR errorType, int code, String message) {
            LDCLog.d(TAG, "Error: " + errorType);
            // The downloader's code is passed on as the fatal code; the message text is not
            // forwarded.
            doErrorHandling(FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.DOWNLOAD_FAILURE, code,-1);
        }
    };

    private Listener.UPGRADE_ERROR_TYPE getUpdateError(UpgradeError error) {
        Listener.UPGRADE_ERROR_TYPE type = Listener.UPGRADE_ERROR_TYPE.UNKNOWN_UPGRADE_ERROR;
        // Codes 1 to 5 are each mapped to a type; any other value stays UNKNOWN_UPGRADE_ERROR.
        switch (error.getError()) {
            case 2:
                type = Listener.UPGRADE_ERROR_TYPE.BAD_FIRMWARE_FILE;
                break;
            case 5:
                type = Listener.UPGRADE_ERROR_TYPE.DEVICE_BUSY_UPDATING;
                break;
            case 1:
                type = Listener.UPGRADE_ERROR_TYPE.DEVICE_NOT_READY;
                break;
            case 4:
                type = Listener.UPGRADE_ERROR_TYPE.EXCEPTION;
                break;
            case 3:
                type = Listener.UPGRADE_ERROR_TYPE.DEVICE_ERROR;
                break;
        }
        return type;
    }

    private int getReturnErrorCode(UpgradeError error) {
        int type = -1;
        // Only code 3, which getUpdateError maps to DEVICE_ERROR, carries the device return code;
        // every other code gives -1.
        switch (error.getError()) {
            case 3:
                type = error.getReturnCode();
            break;
        }
        return type;
    }

    /**
     * Notifies every listener and then deletes the downloaded files; the module callback is not
     * called here.
     */
    private void doErrorHandling(Listener.UPGRADE_ERROR_TYPE errorType,int fatalDevErrCode, int throwable){
        for (Listener listener : mListenerList) {
            listener.onError(errorType,fatalDevErrCode,throwable);
        }
        cleanupDownload();
    }

    @Override
    public void onRWCPNotSupported() {
    }

    /**
     * Called when RWCP is found to be enabled
     * @param enabled
     */
    @Override
    public void onRWCPEnabled(boolean enabled)
    {
    }


    /**
     * Clean up the image file .bin and pack file .pack
     * @param binFile currently used .bin file
     */
    public void cleanUp(File binFile) {
        //Only clean up when a downloader is in use
        if (binFile == null || mFwDownloader == null) {
            return;
        }
        LDCLog.d(TAG, "Cleaning up Pack files");
        // For example, /data/fw/img.pack gives the folder path /data/fw/img. Files in that folder
        // are deleted before the folder, and then the file itself.
        int extIndex =  binFile.getPath().lastIndexOf(46); //checking the last index of '.'
        if(extIndex == -1) {
            return;
        } else {
            String path = binFile.toString().substring(0, extIndex);
            File dir = new File(path);
            if (dir.exists()) {
                for (File packedFile : dir.listFiles()) {
                    packedFile.delete();
                }
            }
            dir.delete();
            if(binFile.exists()) { //clean up the lose bin file
                binFile.delete();
            }
        }
    }

    @Override
    public String getDbgExceptionCodeStr(int exid) {
        return "";
    }

    @Override
    public FirmwareUpdater getFirmwareUpdater() {
        // The module acts as its own FirmwareUpdater.
        return this;
    }
}
