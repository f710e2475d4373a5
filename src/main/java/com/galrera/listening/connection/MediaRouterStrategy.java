/*
 * Works out which audio output is current from the media router's default route and keeps track of
 * it. Devices report names into deviceNames, a TreeMap keyed by device type that holds one name
 * per type. handleRouteChange classifies a route by its name, description and bluetooth flag, then
 * resolves it against that map. It notifies listeners on a change and then records
 * currentDeviceType. Removing a device or losing the active bluetooth device falls back to another
 * stored type or to the speaker. The public fields mediaRouter, routeCallback, deviceNames and
 * routedDevice are set from outside and must be non-null before the methods that use them run.
 */
package com.galrera.listening.connection;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;

import androidx.mediarouter.media.MediaRouter;

import routing.RouteCallback;

import com.galrera.listening.connection.devices.bluetooth.activedevice.AudioRoutedDevice;

import java.util.TreeMap;

/**
 * Class for media router based audio routing.
 */
public final class MediaRouterStrategy extends BaseAudioRoutingStrategy {

    private static final String TAG = "MediaRouterStrategy";

    public MediaRouter mediaRouter;
    public RouteCallback routeCallback;

    public ConnectionManager.DeviceType currentDeviceType;
    public TreeMap<ConnectionManager.DeviceType, String> deviceNames;

    public AudioRoutedDevice routedDevice;

    @Override
    public void cleanup() {
        mediaRouter.removeCallback(routeCallback);
    }

    @Override
    public ConnectionManager.DeviceType getCurrentDeviceType() {
        return currentDeviceType;
    }

    @Override
    public String getCurrentDeviceName() {
        // Returns an empty string when no name is stored for the current type, for example after a
        // fallback to DEVICE_SPEAKER.
        return deviceNames.containsKey(currentDeviceType) ? deviceNames.get(currentDeviceType) : "";
    }

    @Override
    public final void requestCurrentRoute() {
        MediaRouter.RouteInfo routeInfo = mediaRouter.getDefaultRoute();
        Log.d(TAG, "requestCurrentRoute: " + routeInfo);
        handleRouteChange(routeInfo);
    }

    @Override
    public void addConnectedDevice(ConnectionManager.DeviceType type, String name) {
        Log.d(TAG, "addConnectedDevice() called with: type = [" + type + "], name = [" + name + "]");
        // A second call for the same type replaces the stored name; currentDeviceType is not
        // touched here.
        deviceNames.put(type, name);
    }

    @Override
    public void addConnectedDevice(ConnectionManager.DeviceType type, String name, boolean preConnected) {
        deviceNames.put(type, name);

        if (preConnected) {
            requestCurrentRoute();
        }
    }

    @Override
    public void removeConnectedDevice(ConnectionManager.DeviceType type) {
        // The stored name is dropped before the callback; if it was the current output, the last
        // remaining stored type (or the speaker) becomes current.
        deviceNames.remove(type);
        if (type == currentDeviceType) {
            // TreeMap orders enum keys by declaration order, so lastKey is the remaining type
            // declared last in DeviceType.
            currentDeviceType = deviceNames.isEmpty() ? ConnectionManager.DeviceType.DEVICE_SPEAKER : deviceNames.lastKey();
        }
        if(null != mediaRouteCallback){
            mediaRouteCallback.onDeviceDisconnected();
        }
    }

    @Override
    public void onNoActiveBtDeviceFound() {
        if (currentDeviceType == ConnectionManager.DeviceType.DEVICE_BLUETOOTH) {

            // With two or more unique keys, at least one is not DEVICE_BLUETOOTH, so the type
            // always moves away from bluetooth. Each match overwrites the last, so the qualifying
            // type declared last wins. With at most one key, the speaker is used.
            if (deviceNames.size() > 1) {
                for (ConnectionManager.DeviceType device : deviceNames.keySet()) {
                    Log.d(TAG, "onNoActiveBtDevice: " + device);
                    if (device != ConnectionManager.DeviceType.DEVICE_BLUETOOTH) {
                        currentDeviceType = device;
                    }
                }
            } else {
                currentDeviceType = ConnectionManager.DeviceType.DEVICE_SPEAKER;
            }
        }
    }

    @Override
    public void onActiveBtDeviceFound(String deviceName) {
        Log.d(TAG, "onActiveBtDeviceFound() called with: name = [" + deviceName + "]");
        currentDeviceType = ConnectionManager.DeviceType.DEVICE_BLUETOOTH;
        addConnectedDevice(currentDeviceType, deviceName);
    }

    public final void handleRouteChange(MediaRouter.RouteInfo routeInfo) {
        Log.d(TAG, "handleRouteChange() called with: routeInfo = [" + routeInfo.getName() + "]" + routeInfo.isBluetooth());

        // Null route names or descriptions become empty strings, so the equals and contains tests
        // below cannot throw.
        String name = (null == routeInfo.getName()) ? "" : routeInfo.getName().toString();
        String desc = (null == routeInfo.getDescription()) ? "" : routeInfo.getDescription().toString();

        ConnectionManager.DeviceType newDeviceType;
        // Tests run in this order: name Headphones, name USB, bluetooth flag or Bluetooth in the
        // description, name Phone, then speaker. For example, a route named Phone resolves to
        // DEVICE_USB while a USB name is stored, and to DEVICE_SPEAKER otherwise.
        if (name.equals("Headphones")) {
            newDeviceType = ConnectionManager.DeviceType.DEVICE_HEADPHONES;
        }else if(name.equals("USB")) {
            newDeviceType = ConnectionManager.DeviceType.DEVICE_USB;
        }
        else if(routeInfo.isBluetooth() || desc.contains("Bluetooth")) {
            newDeviceType = ConnectionManager.DeviceType.DEVICE_BLUETOOTH;
            // The route's own name is stored, so for bluetooth the name test further down matches
            // and only a type change triggers a notification.
            deviceNames.put(ConnectionManager.DeviceType.DEVICE_BLUETOOTH, name);
        }else if(name.equals("Phone")){
            if(deviceNames.containsKey(ConnectionManager.DeviceType.DEVICE_USB)){
                newDeviceType = ConnectionManager.DeviceType.DEVICE_USB;
            }else{
                newDeviceType = ConnectionManager.DeviceType.DEVICE_SPEAKER;
            }
        }
        else {
            newDeviceType = ConnectionManager.DeviceType.DEVICE_SPEAKER;
        }


        // Don't proceed if the route is bluetooth but bluetooth has been turned off.
        if(newDeviceType == ConnectionManager.DeviceType.DEVICE_BLUETOOTH && !BluetoothAdapter.getDefaultAdapter().isEnabled()){
            // Leaving here keeps the previous currentDeviceType and sends no notification.
            return;
        }



        if (newDeviceType == ConnectionManager.DeviceType.DEVICE_HEADPHONES) {
            // routedDevice replaces the headphones type with the type it reports, so the final
            // type may differ.
            newDeviceType = routedDevice.findRoutedDeviceType();
        }

        String deviceName = deviceNames.containsKey(newDeviceType) ? deviceNames.get(newDeviceType) : "";

        // Fires on a type change or a name mismatch. A route named Phone mapped to DEVICE_SPEAKER
        // with no stored speaker name compares Phone with an empty string and passes.
        if (newDeviceType != currentDeviceType || !name.equals(deviceName)) {
            notifyConnection(newDeviceType, deviceName);

            // Only bluetooth and speaker reach the extra route callbacks; other types get
            // notifyConnection alone.
            switch (newDeviceType) {
                case DEVICE_BLUETOOTH:
                case DEVICE_SPEAKER:
                    //media route changed.
                    if(null != mediaRouteCallback){
                        mediaRouteCallback.onMediaRouteChanged();
                    }
                    if(null != routeListener){
                        routeListener.onAudioRouteChanged();
                    }
                    break;
                default:
                    break;
            }
        }

        // Set after notifying, so the comparison above saw the previous type.
        currentDeviceType = newDeviceType;

    }
}
