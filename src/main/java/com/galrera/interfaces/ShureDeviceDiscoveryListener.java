/*
 * Callbacks a device discovery client receives, with one available and one unavailable method for
 * each product family. Each callback passes the device typed as the general ShureListeningDevice.
 * onScanComplete hands over a list of devices once a scan finishes.
 */
package com.galrera.interfaces;

import java.util.List;

public interface ShureDeviceDiscoveryListener {

    void onChibiDeviceAvailable(ShureListeningDevice chibiDevice);

    void onChibiDeviceUnAvailable(ShureListeningDevice chibiDevice);
    
    void onDenaliDeviceAvailable(ShureListeningDevice denaliDevice);
    
    void onDenaliDeviceUnAvailable(ShureListeningDevice denaliDevice);

    void onTw2DeviceAvailable(ShureListeningDevice tw2Device);

    void onTw2DeviceUnAvailable(ShureListeningDevice tw2Device);

    /**
     * Receives the scan's results as a List; its contents come from the caller.
     */
    void onScanComplete(List<ShureListeningDevice> deviceList);

    void onTelstarDeviceAvailable(ShureListeningDevice telstarDevice);

    void onTelstarDeviceUnAvailable(ShureListeningDevice telstarDevice);

    void onVanHalenDeviceAvailable(ShureListeningDevice vanHalenDevice);

    void onVanHalenDeviceUnAvailable(ShureListeningDevice vanHalenDevice);

    void onSyverenDeviceAvailable(ShureListeningDevice syverenDevice);

    void onSyverenDeviceUnAvailable(ShureListeningDevice syverenDevice);
}
