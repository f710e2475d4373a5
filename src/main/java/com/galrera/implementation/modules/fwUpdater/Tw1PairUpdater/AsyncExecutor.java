/*
 * Declares the asynchronous stop, start and firmware-update calls that the pair update sequencer
 * makes on devices, so each call can return before the device work finishes.
 */
package com.galrera.implementation.modules.fwUpdater.Tw1PairUpdater;

import com.galrera.implementation.models.common.HeadsetBtDevice;
import com.galrera.implementation.models.common.TruewirelessBtDevice;
import com.galrera.interfaces.ShureBTDeviceListener;

import java.io.File;

public  interface AsyncExecutor
{
    void stopDevice(TruewirelessBtDevice InDevice);
    void stopDevice(HeadsetBtDevice InDevice);
    void startDFU(TruewirelessBtDevice InDevice, File firmwareFile);
    void startDevice(TruewirelessBtDevice InDevice, ShureBTDeviceListener InEventListener, int InKeepAliveDelayMS);
}
