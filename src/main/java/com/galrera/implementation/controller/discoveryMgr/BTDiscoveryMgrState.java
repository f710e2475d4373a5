/*
 * Declares what each discovery state must handle: the entry and exit hooks called by
 * BTDiscoveryMgr.setState, start and stop scan requests, and connection events for one device.
 */
package com.galrera.implementation.controller.discoveryMgr;

import androidx.annotation.NonNull;

import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.ShureListeningDevice;

import java.util.List;

public interface BTDiscoveryMgrState {
    void onEntry();
    void onExit();
    // scan events
    void onStartScan(@NonNull List<ShureListeningDevice> discoveredDevices);
    void onStopScan();
    // connection events
    void onConnected(@NonNull BTDevice status);
    void onData(@NonNull byte[] data);
    void onDisconnected(@NonNull BTDevice status);
    void onConnectTimeout(@NonNull BTDevice status);
}
