/*
 * Implements each AsyncExecutor operation by wrapping the matching task object in a new Thread and
 * starting it, so every call returns at once.
 */
package com.galrera.implementation.modules.fwUpdater.Tw1PairUpdater;

import tasks.ModelNameKeepAliveTask;

import app.devicecontrol.StopDeviceTask;

import app.firmwareupdate.DeferredCallRunner;
import app.firmwareupdate.FirmwareUpdateThread;

import com.galrera.implementation.models.common.HeadsetBtDevice;
import com.galrera.implementation.models.common.TruewirelessBtDevice;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.ShureBTDeviceListener;

import java.io.File;

public class AsyncExecutorImp implements AsyncExecutor
{
    @Override
    public void stopDevice(TruewirelessBtDevice InDevice)
    {
        try
        {
            // The try covers only building the task and starting the thread; an exception thrown
            // later inside the task happens on the new thread and is not caught or logged here.
            new Thread(new StopDeviceTask(InDevice, 1)).start();
        }
        catch (Throwable InT)
        {
            LDCLog.e("LDControl:AsyncExecutorImp", "Stopping Device failed: " + InT.getMessage());
        }
    }
    @Override
    public void stopDevice(HeadsetBtDevice InDevice)
    {
        try
        {
            // For a headset this runs ModelNameKeepAliveTask with 11, not the StopDeviceTask used
            // by the true wireless overload.
            new Thread(new ModelNameKeepAliveTask(InDevice,11)).start();
        }
        catch (Throwable InT)
        {
            LDCLog.e("LDControl:AsyncExecutorImp", "Starting DenaliDevice failed: " + InT.getMessage());
        }
    }

    @Override
    public void startDevice(TruewirelessBtDevice InDevice, ShureBTDeviceListener InEventListener, int InKeepAliveDelayMS)
    {
        try
        {
            // The delay passes through unchanged; the sequencer supplies its 20000 ms keep-alive
            // constant.
            new Thread(new DeferredCallRunner(InDevice, InEventListener, InKeepAliveDelayMS)).start();
        }
        catch (Throwable InT)
        {
            LDCLog.e("LDControl:AsyncExecutorImp", "Starting TelstarDevice failed: " + InT.getMessage());
        }
    }
    @Override
    public void startDFU(TruewirelessBtDevice InDevice, File firmwareFile)
    {
        try
        {
            new Thread(new FirmwareUpdateThread(InDevice, firmwareFile)).start();
        }
        catch (Throwable InT)
        {
            LDCLog.e("LDControl:AsyncExecutorImp", "Starting DFU Failed: " + InT.getMessage());
        }
    }
}
