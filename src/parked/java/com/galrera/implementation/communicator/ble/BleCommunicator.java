/*
 * Implements the communicator contract directly on a BluetoothGatt handle. Connect() calls
 * Disconnect() and then hands a ConnectTask to a background executor. SendPacket() writes the GAIA
 * command characteristic held in mGattServiceGaia straight through the gatt field, so that field
 * must be set whenever the characteristic is available. Listeners sit in a static Vector and are
 * compared by identity. GetBtDevice() and GetShureBtDevice() wrap adapter devices in
 * AndroidBTDevice.
 */
package com.galrera.implementation.communicator.ble;

import tasks.ConnectTask;

import callbacks.GattCallbackHandler;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.AsyncTask;

import com.qualcomm.qti.libraries.v2.ble.Request;
import com.galrera.implementation.common.AndroidBTDevice;
import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.utils.ShureLdcConsts;
import com.galrera.interfaces.BTDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class BleCommunicator implements Communicator {

    public BTDevice connectedDevice;

    public BluetoothGatt gatt;

    public final BluetoothAdapter bluetoothAdapter;

    public final Context context;

    public final GattServiceGaia mGattServiceGaia = new GattServiceGaia();

    public final GattCallbackHandler gattHandler;

    /**
     * Static, so every instance of this class shares one list of listeners.
     */
    public static final Vector listeners = new Vector();

    public BleCommunicator(Context context)
    {
        new GATTServices();
        gattHandler = new GattCallbackHandler(this);

        this.context = context;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Add a listener if and only if needed
     * @param listener which will listen for connection events from this communicator
     */
    @Override
    public void AddListener(Communicator.ConnectionListener listener)
    {
        /* listeners are compared by identity */
        for (Object c: listeners)
            if (c == listener)
                return;

        listeners.add(listener);
    }

    @Override
    public Boolean Connect(BTDevice device, Communicator.CONNECTION_TYPE type) {

        this.Disconnect(device);

        // The connection work runs on AsyncTask's shared executor, off the calling thread. The
        // returned true only means the task was queued, not that the device connected.
        AsyncTask.execute(new ConnectTask(4, this, device));

        return true;
    }

    @Override
    public Boolean Disconnect(BTDevice device) {
        return null;
    }

    /**
     * returns a BTDevice representation of BLE device with matching MAC address
     *
     * @param mac MAC address of desired BLE device
     * @return BTDevice of desired BLE device, null otherwise
     */
    @Override
    public BTDevice GetBtDevice(String mac) {

        // A null MAC gives null. Otherwise getRemoteDevice() throws IllegalArgumentException for a
        // badly formed address.
        if (mac != null) {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);
            return new AndroidBTDevice(device);
        } else {
            return null;
        }
    }

    @Override
    public Context GetContext() {
        return context;
    }

    @Override
    public List<BTDevice> GetShureBtDevice()
    {
        List<BTDevice> matchingDevices = new ArrayList<BTDevice>();

        // Only bonded devices are checked, so an unpaired device is never returned even if its
        // name matches.
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            String btDeviceName = device.getName();

            Iterator iterator = Arrays.asList(ShureLdcConsts.SHURE_BT_DEV_NAME_LIST).iterator();
            boolean nameMatch = false;

            // The null check in the loop condition skips devices that report no name, leaving
            // nameMatch false. The name is upper-cased before the substring test, so case is
            // ignored only for list entries written in upper case.
            while (btDeviceName != null && iterator.hasNext()) {
                String name = (String) iterator.next();
                if (btDeviceName.toUpperCase().contains(name)) {
                    nameMatch = true;
                    break;
                }
            }

            if (nameMatch) {
                matchingDevices.add(new AndroidBTDevice(device));
            }
        }
        return matchingDevices;
    }

    @Override
    public Boolean IsConnectionTypeBle() {
        return Boolean.TRUE;
    }

    /**
     * Remove a listener
     * @param listener which is listening to be removed
     */
    @Override
    public void RemoveListener(Communicator.ConnectionListener listener)
    {
        // index follows the loop so that remove(index) deletes the matching slot. The break right
        // after the removal keeps the for-each iterator from advancing over a Vector it no longer
        // matches, which would throw ConcurrentModificationException.
        int index = 0;
        for (Object c: listeners)
        {
            if (c == listener)
            {
                listeners.remove(index);
                break;
            }
            index++;
        }
    }

    /** Not supported: always returns FALSE */
    @Override
    public Boolean RemovePair(BTDevice device) {
        return false;
    }

    /**
     * Transmit bytes
     * @param data byte array to send over BT (note: this should be an encoded packet)
     */
    @Override
    public boolean SendPacket(byte[] data)
    {
        if (mGattServiceGaia.isCharacteristicGaiaCommandAvailable()) {
            BluetoothGattCharacteristic characteristic = mGattServiceGaia.getGaiaCommandCharacteristic();

            // The write goes ahead only when the characteristic has the WRITE property; a
            // write-without-response-only characteristic fails here.
            if (characteristic != null && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                BluetoothGattCharacteristic writeRequest =  Request.createWriteCharacteristicRequest(characteristic, data).buildWriteCharacteristic();
                if (writeRequest != null) {
                    // True only means Android accepted the write for sending, not that the device
                    // acknowledged it.
                    return gatt.writeCharacteristic(writeRequest);
                }
            } 
        }
        // Reached when the GAIA command characteristic is unavailable, lacks WRITE, or the request
        // built no characteristic.
        return false;
    }
}
