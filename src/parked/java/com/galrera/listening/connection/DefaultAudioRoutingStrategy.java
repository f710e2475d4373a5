/*
 * Keeps one name per connected device type and reports the route as the lowest type in the map's
 * ordering, or the speaker when nothing is connected. Route requests, Bluetooth active-device
 * callbacks and cleanup do nothing.
 */
package com.galrera.listening.connection;

import java.util.Map;
import java.util.TreeMap;

class DefaultAudioRoutingStrategy extends BaseAudioRoutingStrategy
{
    /**
     * A TreeMap orders enum keys by declaration order, which makes the first key the preferred
     * route.
     */
    private Map<ConnectionManager.DeviceType, String> connectedDevicesList = new TreeMap<>();

    @Override
    public void addConnectedDevice(ConnectionManager.DeviceType deviceType, String deviceName)
    {
        // A type that is already present is ignored without notifying, so the first name
        // registered for it is kept until it is removed.
        if (!connectedDevicesList.containsKey(deviceType))
        {
            connectedDevicesList.put(deviceType, deviceName);
            notifyAnalytics(deviceType, deviceName);
            notifyConnection(deviceType, deviceName);
        }
    }

    @Override
    public void addConnectedDevice(ConnectionManager.DeviceType deviceType, String deviceName, boolean requestCurrentRoute)
    {
        addConnectedDevice(deviceType, deviceName);
    }

    @Override
    public void removeConnectedDevice(ConnectionManager.DeviceType deviceNameType)
    {
        connectedDevicesList.remove(deviceNameType);
        // Disconnection is notified even when the type was not present.
        notifyDisconnection();
    }

    @Override
    public String getCurrentDeviceName()
    {
        String deviceName = "";
        ConnectionManager.DeviceType type = getCurrentDeviceType();

        if (!type.equals(ConnectionManager.DeviceType.DEVICE_SPEAKER))
        {
            deviceName = connectedDevicesList.get(type);
        }

        return deviceName;
    }

    @Override
    public ConnectionManager.DeviceType getCurrentDeviceType()
    {
        if (connectedDevicesList.isEmpty())  // speaker is default
        {
            return ConnectionManager.DeviceType.DEVICE_SPEAKER;
        }

        return (ConnectionManager.DeviceType) connectedDevicesList.keySet().toArray()[0];
    }

    @Override
    public void requestCurrentRoute()
    {

    }

    @Override
    public void onNoActiveBtDeviceFound()
    {

    }

    @Override
    public void onActiveBtDeviceFound(@SuppressWarnings("unused") String deviceName)
    {

    }

    @Override
    public void cleanup()
    {

    }
}
