/*
 * Drives a single-device firmware update over the GAIA v2 upgrade protocol. It links the
 * FirmwareUpdater API to an FwUpgradeGaiaV2MgrExt manager and to the Communicator link. An update
 * starts either from a downloader or from a package file (onStatusUpdate also takes a file path).
 * A file start first runs a device error check, whose result arrives at GaiaV2UpdaterObserver.
 * Manager callbacks (resume points, progress, errors, finish, disconnect) become phase updates and
 * listener events. Abort shares abortHandler and the static abort-in-progress flag with the
 * observer, which clears them when the device confirms.
 */
package com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater;

import firmware.update.AbortState;
import firmware.update.DfuTimeoutTask;
import firmware.update.DownloadStarter;
import firmware.update.GaiaV2ReconnectTask;

import android.os.AsyncTask;

import com.qualcomm.qti.libraries.v2.vmupgrade.UpgradeError;
import com.qualcomm.qti.libraries.v2.vmupgrade.codes.ResumePoints;
import com.qualcomm.qti.libraries.v2.vmupgrade.codes.ReturnCodes;
import com.galrera.implementation.common.UpgradeGaiaV2Manager;
import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.IUpdateModule;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;
import com.galrera.interfaces.FirmwareUpdater;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader;

import java.io.File;
import java.util.Timer;

public class GaiaV2FwUpdaterModule extends FwUpdaterModuleBase implements FirmwareUpdater, UpgradeGaiaV2Manager.GaiaCmdListenerBase, IUpdateModule
{
    private static final String TAG = "LDControl:FwUpdaterModule";

    /**
     * Built in the constructor with this module as its listener and a transport chosen from the
     * connection type.
     */
    public final FwUpgradeGaiaV2MgrExt upgradeManager;
    /**
     * Last resume point reported by the manager; set to -1 on each file start, a value
     * onResumePointChanged maps to no phase.
     */
    public int resumePoint;
    /**
     * Zeroed on each file start and on every packet received from the device.
     */
    public int reconnectAttempts = 0;
    /**
     * Holds the abort timeout timer and the lock that GaiaV2UpdaterObserver takes when the device
     * confirms the abort.
     */
    public final AbortState abortHandler = new AbortState(this);
    /**
     * Receives the error-check, abort-confirm, validation and secondary-progress callbacks, and is
     * passed to checkDeviceForError on each file start.
     */
    public final GaiaV2UpdaterObserver observer = new GaiaV2UpdaterObserver(this);

    public GaiaV2FwUpdaterModule(ShureListeningDevice device, Communicator comm, FwUpdateModuleCallback aFwUpdtCallback)
    {
        super(device, comm, aFwUpdtCallback);
        // build a upgrade manager here
        int transport = comm.IsConnectionTypeBle() ? 0 : 1;
        upgradeManager = new FwUpgradeGaiaV2MgrExt(this, transport);

        FirmwareUpdater.PhaseData stoppedPhase = new FirmwareUpdater.PhaseData(FirmwareUpdater.DFU_PHASE.STOPPED, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE, 0, 0, -1);
        FirmwareUpdater.PhaseData downloadingPhase = new FirmwareUpdater.PhaseData(FirmwareUpdater.DFU_PHASE.DOWNLOADING, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE, 0, 3, 5);
        FirmwareUpdater.PhaseData initializingPhase = new FirmwareUpdater.PhaseData(FirmwareUpdater.DFU_PHASE.INITIALIZING, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE, 4, 10, 30);
        FirmwareUpdater.PhaseData transferPhase = new FirmwareUpdater.PhaseData(FirmwareUpdater.DFU_PHASE.TRANSFER, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE, 11, 80, -1);
        FirmwareUpdater.PhaseData validationPhase = new FirmwareUpdater.PhaseData(FirmwareUpdater.DFU_PHASE.VALIDATION, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE, 81, 82, 2);
        FirmwareUpdater.PhaseData rebootPhase = new FirmwareUpdater.PhaseData(FirmwareUpdater.DFU_PHASE.REBOOT, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE, 83, 96, 40);
        FirmwareUpdater.PhaseData commitPhase = new FirmwareUpdater.PhaseData(FirmwareUpdater.DFU_PHASE.COMMIT, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE, 97, 98, 2);
        FirmwareUpdater.PhaseData finalizePhase = new FirmwareUpdater.PhaseData(FirmwareUpdater.DFU_PHASE.FINALIZE, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE, 99, 100, 2);
        // The list is cleared first so each phase has exactly one entry, added in the order the
        // update passes through them. The third and fourth arguments run 0-3, 4-10, 11-80, 81-82,
        // 83-96, 97-98 and 99-100 across the list.
        this.phaseDataList.clear();
        this.phaseDataList.add(stoppedPhase);
        this.phaseDataList.add(downloadingPhase);
        this.phaseDataList.add(initializingPhase);
        this.phaseDataList.add(transferPhase);
        this.phaseDataList.add(validationPhase);
        this.phaseDataList.add(rebootPhase);
        this.phaseDataList.add(commitPhase);
        this.phaseDataList.add(finalizePhase);
    }

    @Override
    public void Abort()
    {
        if( this.upgradeManager != null )
        {
            // Only an upgrade in progress gets a device-side abort. Otherwise just the
            // error-recovery state is reset, and no timer is started.
            if(this.upgradeManager.isUpgrading())
            {
                LDCLog.i(TAG,"Sending Abort Request");
                // The timer is stored in abortHandler before abort() is sent, so onAbortConfirm
                // can cancel it. If no confirmation comes within 120000 ms (two minutes),
                // DfuTimeoutTask runs with abortHandler and argument 0.
                Timer timer = new Timer();
                this.abortHandler.timer = timer;
                timer.schedule(new DfuTimeoutTask(this.abortHandler, 0), 120000);
                // Static, so it is shared by every FwUpdaterModuleBase instance; the observer's
                // onAbortConfirm is what sets it back to false.
                FwUpdaterModuleBase._IsDFUAbortInProgress = true;
                this.upgradeManager.abort();
                // Pack files are removed right after the request, without waiting for the device's
                // confirmation.
                this.cleanUpPackFiles();
            }
            else
            {
                LDCLog.i(TAG,"Upgrade Not Started. Reseting DFU Error Recovery States");
                this.upgradeManager.resetErrorRecovery();
            }
        }
    }

    @Override
    public void askConfirmation(int confirmation)
    {
        LDCLog.v(TAG,"askConfirmation: "+confirmation);
        // The second argument is always true here; only a confirmation of 1 is logged as the
        // last-packet confirmation.
        this.upgradeManager.sendConfirmation(confirmation, true);
        if(confirmation==1)
            LDCLog.d(TAG,"Last Packet Confirmation Sent.");
    }

    @Override
    public void Start(FwDownloader aDownloader)
    {
        this.downloader = aDownloader;
        // An earlier run's file is not this download's, and cleanUpPackFiles must not delete it.
        this.firmwareFile = null;
        String aServerURL = this.downloader.getConfig().mServerUrl;
        // An empty server URL only logs an error. No phase change or listener registration
        // happens, so listeners see no event at all.
        if( aServerURL.length() > 0 )
        {
            this.notifyPhaseUpdate(FirmwareUpdater.DFU_PHASE.DOWNLOADING);
            this.downloader.registerListener(this.downloaderListener);
            // The download runs on AsyncTask's shared background executor, so this call returns at
            // once.
            AsyncTask.execute(new DownloadStarter(this.downloader));
        }
        else
        {
            LDCLog.e(TAG,"Bad Server URL for firmware download");
        }
    }

    @Override
    public void Start(File aFwPkgFile)
    {
        // call pre-condition checking then do the real start
        if(this.upgradeManager!=null)
        {
            this.firmwareFile = aFwPkgFile;
            this.callback.onFwUpdateStarted();
            this.reconnectAttempts = 0;
            // Starts a device error check rather than the upgrade. The observer's
            // onErrorRecoveryComplete later runs GaiaV2StartTask. If recovery fails instead,
            // onErrorRecoveryFailed reports DEVICE_ERROR and an abort.
            this.upgradeManager.checkDeviceForError(observer);
            // -1 is not one of the resume points onResumePointChanged turns into a phase.
            this.resumePoint = -1;
            LDCLog.i(TAG,"Resume Point Reset. Started Pre-condition Setup");
            this.notifyPhaseUpdate(FirmwareUpdater.DFU_PHASE.INITIALIZING);
        }
    }

    @Override
    public void Start(File aFwPkgFile,boolean _fAckMultiFWCleanup)
    {
        // The cleanup flag is ignored, so this behaves exactly like Start(File).
        LDCLog.w(TAG,"Start DFU API called that ignores secondary Cleanup");
        this.Start(aFwPkgFile);
    }

    @Override
    public FirmwareUpdater.PhaseData GetPhaseData(FirmwareUpdater.DFU_PHASE aPhase, FirmwareUpdater.DFU_UNIT aUnit)
    {
        // The unit is ignored because every entry in this module's phase list is SINGLE_DEVICE.
        return this.getPhaseData(aPhase);
    }

    @Override
    public boolean IsUpgrading()
    {
        return this.upgradeManager!=null? this.upgradeManager.isUpgrading(): false;
    }

    @Override
    public void RegisterListener(FirmwareUpdater.Listener aListener)
    {
        // Duplicate registrations are ignored, so each listener gets each event once.
        if(!this.listeners.contains(aListener))
            this.listeners.add(aListener);
    }

    @Override
    public void RemoveListener(FirmwareUpdater.Listener aListener)
    {
        if(this.listeners.contains(aListener))
            this.listeners.remove(aListener);
    }

    @Override
    public boolean processUpdatePacket(byte[] payload)
    {
        // Any packet from the device shows the link is alive, so the reconnect counter starts over
        // before the manager parses the packet.
        this.reconnectAttempts = 0;
        return this.upgradeManager.onReceiveGAIAPacket(payload);
    }

    @Override
    public void resumeUpgradeAfterReboot()
    {
        // Only forwards the ready signal to the manager after the device reboots; continuing the
        // upgrade is left to the manager.
        this.upgradeManager.onGaiaReady();
    }

    @Override
    public boolean sendGAIAUpgradePacket(byte[] aPacket, boolean forcePacketEnc)
    {
        // forcePacketEnc is ignored. The result is false when there is no communicator, otherwise
        // whatever SendPacket returns.
        return this.communicator!=null? this.communicator.SendPacket(aPacket): false;
    }

    @Override
    public void startAsyncReconnect()
    {
        // Reconnect work runs off the calling thread in GaiaV2ReconnectTask, with this module
        // passed in.
        AsyncTask.execute(new GaiaV2ReconnectTask(this));
    }

    @Override
    public final void onStatusUpdate(String infoMsg)
    {
        // infoMsg is taken as the path of the package file and passed to Start(File), which begins
        // the device error check.
        File aFwFile = new File(infoMsg);
        this.Start(aFwFile);
    }

    @Override
    public String getDbgErrorCodeStr(int aDbgCode)
    {
        // Turns a device return code into the library's readable message for diagnostics.
        return ReturnCodes.getReturnCodesMessage(aDbgCode);
    }

    @Override
    public String getDbgExceptionCodeStr(int aDbgCode)
    {
        return "";
    }
    @Override
    public FirmwareUpdater getFirmwareUpdater()
    {
        return this;
    }

    @Override
    public void onRWCPEnabled(boolean isCommandAccepted)
    {
    }

    @Override
    public void onRWCPNotSupported()
    {
    }

    @Override
    public void onResumePointChanged(int resumePoint)
    {
        this.resumePoint = resumePoint;

        LDCLog.v(TAG,"Resume point changed: " + ResumePoints.getLabel(this.resumePoint));
        // Example: resume point 2 gives REBOOT. Point 1 and any unknown value only log a warning
        // and leave the phase unchanged. VALIDATION is reached through the observer's
        // onValidationStarted instead.
        FirmwareUpdater.DFU_PHASE dfuPhase = null;
        if (this.resumePoint == 0)
            dfuPhase = FirmwareUpdater.DFU_PHASE.TRANSFER;
        else if (this.resumePoint == 2)
            dfuPhase = FirmwareUpdater.DFU_PHASE.REBOOT;
        else if (this.resumePoint == 3)
            dfuPhase = FirmwareUpdater.DFU_PHASE.COMMIT;
        else if (this.resumePoint == 4)
            dfuPhase = FirmwareUpdater.DFU_PHASE.FINALIZE;
        else
            LDCLog.w(TAG, "No Phase mapping for Resume point: " + this.resumePoint);

        // Notify phase change if mapping available.
        if (dfuPhase != null)
            notifyPhaseUpdate(dfuPhase);
    }

    @Override
    public void onUpgradeError(UpgradeError upgradeError)
    {
        LDCLog.i(TAG,"UpgradeError: " + upgradeError.getError() + " Error Code: " + StringUtils.getIntToHexadecimal(upgradeError.getReturnCode()));
        for(FirmwareUpdater.Listener listener : listeners)
        {
            FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE errType = FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.UNKNOWN_UPGRADE_ERROR;
            // Error kinds 1 to 5 map to fixed types, and anything else stays
            // UNKNOWN_UPGRADE_ERROR; the result is the same for each listener.
            switch (upgradeError.getError()) {
                case 1:
                    errType = FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.DEVICE_NOT_READY;
                    break;
                case 2:
                    errType = FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.BAD_FIRMWARE_FILE;
                    break;
                case 3:
                    errType = FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.DEVICE_ERROR;
                    break;
                case 4:
                    errType = FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.EXCEPTION;
                    break;
                case 5:
                    errType = FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.DEVICE_BUSY_UPDATING;
                    break;
                default:
                    break;
            }
            // Only DEVICE_ERROR (kind 3) carries the device's return code. For example, kind 3
            // with code 0x21 gives onError(DEVICE_ERROR, 0x21, -1), while kind 2 gives
            // onError(BAD_FIRMWARE_FILE, -1, -1).
            listener.onError(errType, upgradeError.getError() == 3 ? upgradeError.getReturnCode() : -1, -1);
        }
    }

    @Override
    public void onUpgradeFinish()
    {
        LDCLog.i(TAG,"Upgrade Finshed.");
        for(FirmwareUpdater.Listener listener : listeners)
        {
            // Listeners hear of success before the module callback. Error recovery is then reset
            // and pack files are removed.
            listener.onSuccess();
        }
        this.callback.onFwUpdateCompleted();
        this.upgradeManager.resetErrorRecovery();

        this.cleanUpPackFiles();
    }

    @Override
    public void onUploadProgress(double progress)
    {
        for(FirmwareUpdater.Listener listener : listeners)
        {
            // Progress is passed through unchanged and tagged SINGLE_DEVICE; secondary-unit
            // progress arrives through the observer instead.
            listener.onTransferProgress(progress, DFU_UNIT.SINGLE_DEVICE);
        }
    }

    @Override
    public void onVMUpgradeDisconnected(){
        // Only a disconnect during an upgrade resets the manager; otherwise it is just logged.
        if(upgradeManager.isUpgrading()){
            LDCLog.i(TAG, "VM Upgrade Disconnected");
            upgradeManager.reset();
            return;
        }
        LDCLog.w(TAG, "VM Upgrade Disconnected when NOT Upgrading");
    }
}
