/*
 * Implements DeviceScanner by reporting one new SimBTDevice and then a successful completion, both
 * synchronously inside startScan, so the scan has ended before startScan returns and isScanning
 * answers false.
 */
package com.galrera.implementation.communicator.tcp;

import androidx.annotation.NonNull;

import com.galrera.implementation.controller.scanner.DeviceScanner;

public class SimDeviceScanner implements DeviceScanner {

    public Listener listener;
    @Override
    public void startScan(@NonNull Listener listener) {

        this.listener = listener;
        SimBTDevice device = new SimBTDevice();
        this.listener.onDeviceDiscovered(device);
        this.listener.onScanOperationCompleted(Listener.SCAN_STATUS_CODE.eSCAN_COMPLETED_SUCCESS);
    }

    @Override
    public Boolean isScanning() {
        return false;
    }
}
