/*
 * Runs device discovery as a state machine with three state objects built once in the constructor,
 * starting in the stopped state. start and stop register or unregister connectionListener on the
 * communicator and pass the request to the current state. States move the machine through
 * setState, which calls onExit on the old state and then onEntry on the new one. The scanning and
 * discovering states share one ThreadSafeBtDevList, while discoveredDevices is the list given to
 * listeners and cleared on each new start. Results reach the listener through
 * notifyDiscoveryComplete.
 */
package com.galrera.implementation.controller.discoveryMgr;

import discovery.ConnectionForwarder;

import androidx.annotation.NonNull;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.controller.ldc.DiscoveryMgr;
import com.galrera.implementation.controller.scanner.DeviceScanner;
import com.galrera.implementation.models.common.BTListeningDevice;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ThreadUtils;
import com.galrera.interfaces.ShureListeningDevice;

import java.util.ArrayList;
import java.util.List;

public class BTDiscoveryMgr implements DiscoveryMgr {

    private final static String TAG = "LDControl:BTDiscoveryMgr";

    public DiscoveryMgr.Listener listener;

    public final ScanningState scanningState;
    public final DiscoveringState discoveringState;
    public final StoppedState stoppedState;
    public BTDiscoveryMgrState state;

    public final ArrayList discoveredDevices;
    public final Communicator communicator;

    public final ConnectionForwarder connectionListener;

    public BTDiscoveryMgr(@NonNull DeviceScanner deviceScanner, @NonNull Communicator communicator) {

        ThreadSafeBtDevList threadSafeBtDevList = new ThreadSafeBtDevList();
        discoveredDevices = new ArrayList();
        connectionListener = new ConnectionForwarder(this);

        scanningState = new ScanningState(this, deviceScanner, threadSafeBtDevList);
        discoveringState = new DiscoveringState(this, communicator, threadSafeBtDevList);
        stoppedState = new StoppedState(this);
        state = stoppedState;

        this.communicator = communicator;

        LDCLog.i(TAG, "Discovery Mgr Created");
    }

    @Override
    public void setupListener(Listener discoveryListener) {

        this.listener = discoveryListener;
    }

    @Override
    public Boolean isActive() {
        // Any state other than stopped counts as active, so the per-device connecting phase is
        // active too.
        return this.state != stoppedState;
    }

    @Override
    public boolean start() {
        LDCLog.d(TAG, "start Invoked");

        // If a PDL clear is flagged, start blocks the calling thread for 2000 ms and then resets
        // the flag itself before scanning.
        if(BTListeningDevice.clearPdlInProgress == true) {

            LDCLog.d(TAG, "Clear PDL In Progress. Delaying Start Scan");
            final int clearPdlDelayTimeMillis = 2000;
            ThreadUtils.sleep(clearPdlDelayTimeMillis);
            BTListeningDevice.clearPdlInProgress = false;
            LDCLog.d(TAG, "Clear PDL Completed. Starting Scan Again");
        }

        // The forwarder is registered before the state handles the start, so it is in place before
        // any state begins connecting.
        this.communicator.AddListener(this.connectionListener);
        this.state.onStartScan(this.discoveredDevices);
        return true;
    }

    @Override
    public boolean stop() {

        LDCLog.d(TAG, "stop Invoked");
        // Unregistered first, and only then is the current state told to stop.
        this.communicator.RemoveListener(this.connectionListener);
        this.state.onStopScan();
        return true;
    }

    public BTDiscoveryMgrState getScanningState(){
        return scanningState;
    }

    public BTDiscoveryMgrState getDiscoveringState(){
        return discoveringState;
    }

    public BTDiscoveryMgrState getStoppedState(){
        return stoppedState;
    }

    // Sets the state internally
    public void setState(@NonNull BTDiscoveryMgrState newState){
        // The old state exits before the field changes and the new one enters after it. An onEntry
        // that calls setState again therefore finishes its nested transition before this call
        // returns. For example, DiscoveringState with an empty list leaves state set to stopped.
        // Setting the same state again still runs its onExit and onEntry.
        state.onExit();
        state = newState;

        // Invoke onEntry on the newly set state
        newState.onEntry();
    }
    @Override
    public List<ShureListeningDevice> GetDiscoveredDevices() {

        // Returns the live list, not a copy, so callers see later additions and the clear on the
        // next start.
        return discoveredDevices;
    }

    // Called directly by DIscoveryIng state
    public final void notifyDiscoveryComplete(boolean status){

        // Nothing is sent without a listener. A false status hands the listener a new empty list
        // instead of discoveredDevices.
        if(listener != null){

            if(status == true) {
                listener.onDiscoveryComplete(this.discoveredDevices);
            } else {
                ArrayList<ShureListeningDevice> dummyList = new ArrayList<>();
                listener.onDiscoveryComplete(dummyList);
            }
        }
    }
}
