/*
 * Idle state of the discovery manager. A start request calls Stop on every previously discovered
 * device, clears that list and moves to scanning. If a firmware-update abort is flagged, it
 * instead blocks until the flag drops, waits a further 3000 ms and reports a failed, empty
 * discovery. While stopped, a disconnect is matched by MAC address against the manager's
 * discovered devices and reported to the listener as removed.
 */
package com.galrera.implementation.controller.discoveryMgr;

import androidx.annotation.NonNull;

import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.FwUpdaterModuleBase;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ThreadUtils;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.ShureListeningDevice;

import java.util.List;

public class StoppedState implements BTDiscoveryMgrState {

    private static final String TAG = "LDControl:StoppedState";

    public final BTDiscoveryMgr manager;

    public StoppedState(@NonNull BTDiscoveryMgr manager){
        this.manager = manager;
    }

    @Override
    public void onEntry() {
        LDCLog.d(TAG, "onEntry");
    }

    @Override
    public void onExit() {
        LDCLog.d(TAG, "onExit");
    }

    @Override
    public void onStartScan(@NonNull List<ShureListeningDevice> discoveredDevices) {

        LDCLog.d(TAG, "Start Scan Called");

        // Firmware update abort check via the global abort flag of FwUpdaterModuleBase.
        // While an abort is in progress, wait for it to finish and ignore this scan request.

        if(FwUpdaterModuleBase._IsDFUAbortInProgress == true) {
            LDCLog.w(TAG, "Abort In Progress. Scan ignored");
            // The flag is polled every 2000 ms on the calling thread, so BTDiscoveryMgr.start
            // stays blocked for the whole abort plus 3000 ms. For example, an abort that clears
            // after 5 s is seen at the 6 s check, and the call returns after at least 9 s.
            do {
                LDCLog.v(TAG, "Waiting For Abort Confirm");
                final int waitPeriod = 2000;
                ThreadUtils.sleep(waitPeriod);
            } while(FwUpdaterModuleBase._IsDFUAbortInProgress == true);
            final int waitPeriod = 3000;
            ThreadUtils.sleep(waitPeriod);
            LDCLog.v(TAG, "Exiting Abort Wait Loop");
            // Reports failure, so the listener gets a new empty list while the manager stays
            // stopped.
            this.manager.notifyDiscoveryComplete(false);
            return;
        }

        // Scan requested in Stopped state
        // All the previously discovered devices are disconnected always
        int size = discoveredDevices.size();
        // The list passed in is the manager's own discoveredDevices, so each device is stopped and
        // then GetDiscoveredDevices callers see it emptied.
        if(size > 0){

            for (ShureListeningDevice device : discoveredDevices){
                LDCLog.v(TAG, "Calling Stop on ["+device.GetName()+"] Mac Addr: "+ device.GetMacAddress());
                device.Stop();
            }

            discoveredDevices.clear();
        }

        BTDiscoveryMgrState scanningState = manager.getScanningState();
        manager.setState(scanningState);
    }

    @Override
    public void onStopScan() {

        LDCLog.d(TAG, "Stop Scan Called");

        // Re-entering the stopped state still runs onExit and onEntry on this same object.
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
    public void onDisconnected(@NonNull BTDevice status) {

        // Notify the listener that the disconnected device was removed
        LDCLog.i(TAG, "Device: "+status.GetName()+
                " Mac Addr: "+ status.GetMacAddress()+ " Disconnected");

        // Only the first MAC match is reported, and the device stays in the list. Nothing is
        // reported when no listener is set.
        for (Object element : manager.discoveredDevices){
            ShureListeningDevice device = (ShureListeningDevice) element;

            if(device.GetMacAddress().equals(status.GetMacAddress()) == true){
                if(this.manager.listener != null){
                    manager.listener.onDeviceRemoved(device);
                }
                break;
            }
        }
    }

    @Override
    public void onConnectTimeout(@NonNull BTDevice status) {
        LDCLog.w(TAG, "Unhandled onConnectTimeout Event");
    }

}
