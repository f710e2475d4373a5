/*
 * Handles the upgrade manager's extension callbacks for one GaiaV2FwUpdaterModule and acts on that
 * module's abort state, listener list, callback and manager. Abort confirmation clears the static
 * abort flag and cancels the timer that Abort() set, under the abort state's lock, then reports
 * the abort and cleans up. An error-check result either starts the upgrade in the background or
 * reports a device error and an abort.
 */
package com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater;

import firmware.update.AbortState;
import firmware.update.GaiaV2StartTask;

import android.os.AsyncTask;

import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.FirmwareUpdater;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.locks.ReentrantLock;

public final class GaiaV2UpdaterObserver implements FwUpgradeGaiaV2MgrExt.FwUpdateExtnObserver
{
    private static final String TAG = "LDControl:FwUpdaterModule";

    public final GaiaV2FwUpdaterModule module;

    public GaiaV2UpdaterObserver(GaiaV2FwUpdaterModule module)
    {
        this.module = module;
    }

    @Override
    public final void onAbortConfirm()
    {
        LDCLog.i(TAG,"Abort Confirmed from Device");
        AbortState abort = this.module.abortHandler;
        ((ReentrantLock) abort.lock).lock();
        try
        {
            FwUpdaterModuleBase._IsDFUAbortInProgress = false;
            // stop the pending abort timeout
            Timer timer = (Timer) abort.timer;
            // The timer is null when none is pending, for example on a second confirmation, so it
            // is cancelled at most once.
            if (timer != null)
            {
                timer.cancel();
                abort.timer = null;
            }
        }
        finally
        {
            ((ReentrantLock) abort.lock).unlock();
        }
        module.callback.onFwAborted();
        module.upgradeManager.resetErrorRecovery();
        module.cleanUpPackFiles();
    }

    @Override
    public final void onEarbudDfuTransferProgress(byte pec)
    {
        final ArrayList<FirmwareUpdater.Listener> listeners = module.listeners;
        // The byte is widened unchanged, so a pec of 40 is reported as 40.0 secondary progress.
        double currentProgress = pec;
        for (FirmwareUpdater.Listener listener: listeners)
        {
            // A value of 1 also announces the TRANSFER phase for the secondary unit, before that
            // unit's progress, to each listener.
            if (pec == 0x01) {
                listener.onDFUPhaseUpdate(FirmwareUpdater.DFU_PHASE.TRANSFER, FirmwareUpdater.DFU_UNIT.SECONDARY);
            }
            listener.onTransferProgress(currentProgress, FirmwareUpdater.DFU_UNIT.SECONDARY);
        }
    }

    @Override
    public final void onErrorRecoveryComplete()
    {
        LDCLog.v(TAG,"Completed Device Error check.");
        // The upgrade start runs in GaiaV2StartTask on a background executor, with this observer
        // passed in.
        AsyncTask.execute(new GaiaV2StartTask(this));
    }

    @Override
    public final void onErrorRecoveryFailed(int exceptionCt)
    {
        LDCLog.w(TAG," Device Recovery Failed. DFU update may fail.");
        ArrayList<FirmwareUpdater.Listener> listeners = module.listeners;
        for(FirmwareUpdater.Listener listener : listeners)
        {
                // The count from the failed recovery is passed in the return-code slot. The module
                // then reports an abort and resets recovery, leaving pack files in place.
                listener.onError(FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.DEVICE_ERROR, /*return code*/exceptionCt, -1);
        }
        module.callback.onFwAborted();
        module.upgradeManager.resetErrorRecovery();
    }

    @Override
    public final void onValidationStarted()
    {
        LDCLog.i(TAG,"Validation Done Req Issued");
        module.notifyPhaseUpdate(FirmwareUpdater.DFU_PHASE.VALIDATION);
    }
}
