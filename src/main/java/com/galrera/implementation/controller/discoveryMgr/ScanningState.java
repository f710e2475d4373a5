/*
 * Starts the device scanner on entry with a ScanListener bound to this state. It acts only on a
 * stop request, which clears the shared device list and moves the manager to the stopped state.
 * Start requests and connection events are logged and ignored, and incoming data is dropped.
 */
package com.galrera.implementation.controller.discoveryMgr;

import discovery.ScanListener;

import androidx.annotation.NonNull;

import com.galrera.implementation.controller.scanner.DeviceScanner;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.ShureListeningDevice;

import java.util.List;

public class ScanningState implements BTDiscoveryMgrState {
    private static final String TAG = "LDControl:ScanningState";

    public final BTDiscoveryMgr manager;
    public final DeviceScanner scanner;
    public final ThreadSafeBtDevList devList;

    public final ScanListener scanCallback;


    public ScanningState(@NonNull BTDiscoveryMgr manager,
                         @NonNull DeviceScanner scanner,
                         @NonNull  ThreadSafeBtDevList devList){

        this.scanCallback = new ScanListener(this);
        this.manager = manager;
        this.scanner = scanner;
        this.devList = devList;
    }

    @Override
    public void onEntry() {
        LDCLog.d(TAG, "onEntry");
        // The scan starts inside setState's onEntry. With a scanner that reports synchronously,
        // such as SimDeviceScanner, its callbacks run before setState returns.
        this.scanner.startScan(this.scanCallback);
    }

    @Override
    public void onExit() {
        LDCLog.d(TAG, "onExit");
    }

    @Override
    public void onStartScan(@NonNull List<ShureListeningDevice> discoveredDevices) {
        LDCLog.w(TAG, "Already scanning..Ignoring scan request");
    }

    @Override
    public void onStopScan() {

        // Clearing here means devices found so far are not carried into a later start.
        this.devList.clear();

        BTDiscoveryMgrState stoppedState = manager.getStoppedState();
        manager.setState(stoppedState);
    }

    @Override
    public void onConnected(@NonNull BTDevice status) {
        LDCLog.w(TAG, "Unhandled onConnected Event");
    }

    @Override
    public void onData(@NonNull byte[] data) {
    }

    @Override
    public void onDisconnected(BTDevice status) {
        LDCLog.w(TAG, "Unhandled onDisconnected Event");
    }

    @Override
    public void onConnectTimeout(BTDevice status) {
        LDCLog.w(TAG, "Unhandled onConnectTimeout Event");
    }
}
