package com.galrera.interfaces;

import java.util.List;

/**
 * Discovery runs asynchronously. Register a ShureDeviceDiscoveryListener before StartScan, because
 * discovered devices are reported through its callbacks. StartScan may return before discovery
 * completes, so its boolean does not mean any device was found. StopScan also ends the discovery
 * callbacks. Scans may be started and stopped repeatedly.
 */
public interface ShureListeningDeviceCntrlr {
    /**
     * Starts discovery of ShureListeningDevice.
     *
     * Initiates discovery of ShureListeningDevice and ShureListeningDevice is notified using
     * callback APIs of ShureDeviceDiscoveryListener when the device is identified.
     *
     * Notes:
     *      - A device discovery listener shall be registered before calling this API to receive
     *        asynchronous event related to discovery.
     *      -  Discovery may take some time to complete. The API may return before the device
     *         discovery is complete.
     */
    boolean StartScan();

    /**
     * Stops discovery of ShureListeningDevice.
     *
     * Stops discovery process and callbacks related to device discovery from ShureListeningDevice
     * are stopped.
     * Note: Discovery process can be started and stopped any number of times over the life time
     *       of an installed application.
     *
     */
    boolean StopScan();

    /**
     * Gets all the discovered ShureListeningDevice.
     * @return Returns list of discovered ShureListeningDevice or empty list if no ShureListeningDevice
     *         is discovered.
     */
    List<ShureListeningDevice> GetDiscoveredDevices();

    /**
     * Sets Listener that will receive device discovery related events from ShureListeningDevice
     * discovery process.
     * Note: A listener has to be registered to receive asynchronous discovery event.
     *
     * @param listener Is the listener to set to receive asynchronous event related to discovery
     *                 process.
     */
    void RegisterListener(ShureDeviceDiscoveryListener listener);
    /**
     * Removes the listener previously set for receiving discovery related events from
     * ShureListeningDevice.
     *
     * @param listener Is the listener to remove.
     */
    void RemoveListener(ShureDeviceDiscoveryListener listener);
}
