/*
 * Wraps an Android BluetoothDevice as the library's BTDevice and answers address and name queries
 * by delegating to the wrapped device.
 */
package com.galrera.implementation.common;

import android.bluetooth.BluetoothDevice;

import com.galrera.interfaces.BTDevice;

public class AndroidBTDevice implements BTDevice {

    /**
     * Stored exactly as given, so a null device makes GetMacAddress and GetName throw
     * NullPointerException.
     */
    public final BluetoothDevice bluetoothDevice;

    public AndroidBTDevice(BluetoothDevice device){
        bluetoothDevice = device;
    }

    public BluetoothDevice GetBluetoothDevice() {
        return bluetoothDevice;
    }

    @Override
    public String GetMacAddress() {
        return bluetoothDevice.getAddress();
    }

    @Override
    public String GetName() {
        return bluetoothDevice.getName();
    }

    @Override
    public int GetRssi() {
        //return 0 because no rssi in BluetoothDevice
        return 0;
    }
}
