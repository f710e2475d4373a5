/*
 * Routing strategy for devices not served by MediaRouter. Connected outputs are kept in a map
 * ordered by DeviceType. The current output is the smallest key, or the speaker when the map is
 * empty. Additions and removals are reported through the inherited MediaRouteCallback. The
 * Bluetooth active-device hooks, route requests and cleanup do nothing here.
 */
package com.galrera.listening.connection;

import com.galrera.listening.connection.ConnectionManager.DeviceType;
import com.galrera.listening.connection.ConnectionManager.MediaRouteCallback;

import java.util.TreeMap;

public final class TreeMapRoutingStrategy extends BaseAudioRoutingStrategy {
    public TreeMap<DeviceType, String> connectedDevices;

    @Override
    public final void addConnectedDevice(DeviceType type, String name) {
        // A second add of the same type is ignored: the first name is kept and no notification is
        // sent.
        if (!connectedDevices.containsKey(type)) {
            connectedDevices.put(type, name);
            notifyConnection(type, name);
        }
    }

    @Override
    public final void cleanup() {

    }

    @Override
    public final String getCurrentDeviceName() {
        DeviceType deviceType = this.getCurrentDeviceType();
        // For the speaker, no map entry exists, so "" is returned instead of a lookup.
        return !deviceType.equals(DeviceType.DEVICE_SPEAKER) ? this.connectedDevices.get(deviceType) : "";
    }

    @Override
    public final DeviceType getCurrentDeviceType() {
        // The first key in enum order wins; no entry means the phone speaker
        return this.connectedDevices.isEmpty() ? DeviceType.DEVICE_SPEAKER : (DeviceType) this.connectedDevices.keySet().toArray()[0];
    }

    @Override
    public final void onActiveBtDeviceFound(String friendlyName) {
    }

    @Override
    public final void onNoActiveBtDeviceFound() {
    }

    @Override
    public final void removeConnectedDevice(DeviceType type) {
        // The disconnect callback fires even when the type was not in the map.
        this.connectedDevices.remove(type);
        MediaRouteCallback callback = mediaRouteCallback;
        if (callback != null) {
            callback.onDeviceDisconnected();
        }
    }

    @Override
    public final void requestCurrentRoute() {
    }
}
