/*
 * Works through the shared ThreadSafeBtDevList one device at a time, always treating index 0 as
 * the current device. onEntry connects to it. Once connected, the version fetcher requests the API
 * version, and incoming data goes to gaiaMgr if it is set and to the version fetcher otherwise. A
 * disconnect or connect timeout finishes the head device: any gaiaMgr is shut down, the device is
 * disconnected and removed, and the next one is connected. When the list runs out, the manager
 * moves to the stopped state and reports success.
 */
package com.galrera.implementation.controller.discoveryMgr;

import discovery.GaiaDiscoveryListener;
import discovery.VersionListener;

import androidx.annotation.NonNull;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.ShureBtApiVersionFetcherImpl;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.ShureListeningDevice;

import java.util.List;

public class DiscoveringState implements BTDiscoveryMgrState {

    private static final String TAG = "LDControl:DiscoveringState";

    public final BTDiscoveryMgr manager;
    public final Communicator communicator;
    public final ThreadSafeBtDevList devList;

    public final GaiaDiscoveryListener gaiaCallback;
    public final ShureBtApiVersionFetcherImpl versionFetcher;
    public ShureBtGaiaMgr gaiaMgr;

    public DiscoveringState(@NonNull BTDiscoveryMgr manager,
                            @NonNull Communicator communicator,
                            @NonNull ThreadSafeBtDevList devList){

        gaiaCallback = new GaiaDiscoveryListener(this);
        // One fetcher, told whether the transport is BLE, is built once and reused for every
        // device in the list.
        versionFetcher = new ShureBtApiVersionFetcherImpl(
                communicator.IsConnectionTypeBle(),
                new VersionListener(this));

        this.manager = manager;
        this.communicator = communicator;
        this.devList = devList;
    }

    @Override
    public void onEntry() {
        LDCLog.d(TAG, "onEntry");
        this.connectNextDevice();
    }

    @Override
    public void onExit() {
        LDCLog.d(TAG, "onExit");
    }

    @Override
    public void onStartScan(@NonNull List<ShureListeningDevice> discoveredDevices) {
        LDCLog.w(TAG, "Unhandled StartScan Event");
    }

    @Override
    public void onStopScan() {
        LDCLog.d(TAG, "StopScan Event");
        // Shut down and nulled before disconnecting, so a later run starts with packets routed to
        // the version fetcher.
        if (this.gaiaMgr != null) {
            this.gaiaMgr.shutDown();
            this.gaiaMgr = null;
        }
        // Only the head device is ever being connected, so only it is disconnected.
        if (this.devList.getSize() > 0) {
            this.communicator.Disconnect(this.devList.getDevice(0));
        }
        // As in Scanning, the devices not yet discovered are dropped, so the next start scans anew.
        this.devList.clear();
        // Unlike the empty-list path, this stop path sends no discovery-complete notice.
        manager.setState(manager.getStoppedState());
    }

    @Override
    public void onConnected(@NonNull BTDevice status) {

        // The event's device is not checked, and the version is requested over whatever the
        // communicator currently has open.
        LDCLog.d(TAG, "GET API Version invoked");
        this.versionFetcher.GetAPIVersion();
    }

    /**
     * Packets are routed by whether gaiaMgr exists, so until it is set every packet goes to the
     * version fetcher.
     */
    @Override
    public void onData(@NonNull byte[] data) {

        // Have we acquired GAIA manager
        if (this.gaiaMgr != null) {
            this.gaiaMgr.ProcessGaiaPkt(data);
        }
        // Could GAIA manager be acquired
        else {

            this.versionFetcher.ProcessGaiaPkt(data);
        }
    }

    @Override
    public void onDisconnected(BTDevice status) {

        // Any disconnect ends the current head device, whichever device status names.
        LDCLog.e(TAG,
                "Device Disconnected ["+status.GetName()+"] Mac Addr: "+ status.GetMacAddress());
        // Try to get next device in the list
        this.finishCurrentDevice();
    }

    @Override
    public void onConnectTimeout(BTDevice status) {

        LDCLog.e(TAG,
                "Connect Timeout For ["+status.GetName()+"] Mac Addr: "+ status.GetMacAddress());
        // Try to get next device in the list
        this.finishCurrentDevice();
    }

    /**
     * Every device is connected with SECURE_RFCOMM. When the list is empty, the stopped state is
     * set before the notice is sent, so a listener that calls start from onDiscoveryComplete finds
     * the manager stopped.
     */
    public final void connectNextDevice(){

        if (this.devList.getSize() > 0){

            BTDevice device = this.devList.getDevice(0);
            LDCLog.i(TAG, "Discovery Started For: "+
                    device.GetName()+ ", Mac Addr: "+device.GetMacAddress());

            this.communicator.Connect(device, Communicator.CONNECTION_TYPE.SECURE_RFCOMM);
        }
        else{

            // Switch state to stopped state
            BTDiscoveryMgrState stoppedState = manager.getStoppedState();
            manager.setState(stoppedState);
            // Notify manager that discovery is complete
            manager.notifyDiscoveryComplete(true);
        }
    }

    /**
     * Removing index 0 before connectNextDevice is what advances the queue. For example, with
     * three devices queued, three disconnect or timeout events lead to the stopped state and one
     * success report.
     */
    public final void finishCurrentDevice(){

        if (this.devList.getSize() > 0) {

            BTDevice device = this.devList.getDevice(0);

            LDCLog.i(TAG,
                    "Device Discovery Action Completed: [" + device.GetName() + "] Mac Addr: " + device.GetMacAddress());

            if (this.gaiaMgr != null) {
                this.gaiaMgr.shutDown();
                this.gaiaMgr = null;
            }
            this.communicator.Disconnect(device);
            this.devList.removeBTDevice(0);
            this.connectNextDevice();
        }
        else{
            // An event that arrives after the list was emptied, for example by onStopScan, ends
            // here and does nothing.
            LDCLog.w(TAG,
                    "Empty DiscoveredDevList");
        }
    }


}
