// Stand-in for the GAIA library's v2 BLEService (library not served by any registry), written from the app's calls;
// its member names are the ones the app's subclass uses.
package com.qualcomm.qti.libraries.v2.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

/**
 * A GATT client: connects to a device, keeps the characteristics it offers, runs queued requests
 * one at a time and hands the GATT callbacks to the subclass hooks.
 */
public abstract class BLEService extends Service {
    private static final String TAG = "BLEService";

    /** The adapter. */
    protected BluetoothAdapter bluetoothAdapter;
    /** The GATT connection, null before connect. */
    protected BluetoothGatt bluetoothGatt;
    /** The connection state (BluetoothProfile.STATE_*). */
    protected int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    /** Requests waiting to run. */
    protected final LinkedList<Request> requestsQueue = new LinkedList<>();
    /** Whether a request is running. */
    protected boolean isRequestRunning;
    /** The characteristics the device offers, by UUID. */
    protected final Map<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();
    private Request running;

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            setState(newState);
            BLEService.this.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                for (BluetoothGattService service : gatt.getServices()) {
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        characteristics.put(characteristic.getUuid(), characteristic);
                    }
                }
            }
            BLEService.this.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BLEService.this.onCharacteristicRead(status, characteristic);
            next();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            next();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BLEService.this.onCharacteristicChanged(characteristic);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BLEService.this.onDescriptorRead(descriptor);
            next();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BLEService.this.onDescriptorWrite(descriptor);
            next();
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            BLEService.this.onMtuChanged(mtu);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            onRemoteRssiRead(rssi);
        }
    };

    /** Starts a GATT connection to the device; the outcome comes through onConnectionStateChange(). */
    public boolean connect(Context context, BluetoothDevice device) {
        setState(BluetoothProfile.STATE_CONNECTING);
        bluetoothGatt = device.connectGatt(context, false, callback);
        if (bluetoothGatt == null) {
            setState(BluetoothProfile.STATE_DISCONNECTED);
        }
        return bluetoothGatt != null;
    }

    /** Queues a request; it runs once those before it are done. */
    protected synchronized void addToRequestsQueue(Request request) {
        requestsQueue.add(request);
        if (!isRequestRunning) {
            runNext();
        }
    }

    /** Forgets the running request, so its late callback starts nothing. */
    protected synchronized void clearRunningRequest() {
        running = null;
    }

    /** Sets the connection state. */
    protected void setState(int state) {
        Log.i(TAG, "Connection state: " + state);
        connectionState = state;
    }

    protected void onCharacteristicRead(int status, BluetoothGattCharacteristic characteristic) {
    }

    protected void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
    }

    protected void onDescriptorRead(BluetoothGattDescriptor descriptor) {
    }

    protected void onDescriptorWrite(BluetoothGattDescriptor descriptor) {
    }

    protected void onMtuChanged(int mtu) {
    }

    protected void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
    }

    protected void onRemoteRssiRead(int rssi) {
    }

    protected void onServicesDiscovered(BluetoothGatt gatt, int status) {
    }

    private synchronized void next() {
        if (running == null) {
            return;
        }
        running = null;
        isRequestRunning = false;
        runNext();
    }

    private synchronized void runNext() {
        while (!requestsQueue.isEmpty() && bluetoothGatt != null) {
            Request request = requestsQueue.peek();
            if (!request.attempt()) {
                requestsQueue.poll();
                Log.w(TAG, "Request " + request.type + " dropped after its last attempt");
                continue;
            }
            boolean started;
            boolean waitsForCallback = true;
            switch (request.type) {
                case WRITE_CHARACTERISTIC:
                    request.characteristic.setValue(request.data);
                    started = bluetoothGatt.writeCharacteristic(request.characteristic);
                    break;
                case READ_CHARACTERISTIC:
                    started = bluetoothGatt.readCharacteristic(request.characteristic);
                    break;
                case CHARACTERISTIC_NOTIFICATION:
                    started = bluetoothGatt.setCharacteristicNotification(request.characteristic, request.enable);
                    waitsForCallback = false;
                    break;
                default:
                    request.descriptor.setValue(request.data);
                    started = bluetoothGatt.writeDescriptor(request.descriptor);
                    break;
            }
            if (!started) {
                continue;
            }
            requestsQueue.poll();
            if (waitsForCallback) {
                running = request;
                isRequestRunning = true;
                return;
            }
        }
    }
}
