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
 * A GATT client: connects to a device, keeps the characteristics it offers (n), runs queued
 * requests (j) one at a time (k while one runs) and hands the GATT callbacks to the subclass hooks.
 */
public abstract class BLEService extends Service {
    private static final String TAG = "BLEService";

    /** The adapter. */
    protected BluetoothAdapter c;
    /** The GATT connection, null before connect. */
    protected BluetoothGatt e;
    /** The connection state (BluetoothProfile.STATE_*). */
    protected int i = BluetoothProfile.STATE_DISCONNECTED;
    /** Requests waiting to run. */
    protected final LinkedList<Request> j = new LinkedList<>();
    /** Whether a request is running. */
    protected boolean k;
    /** The characteristics the device offers, by UUID. */
    protected final Map<UUID, BluetoothGattCharacteristic> n = new HashMap<>();
    private Request running;

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            p(newState);
            d(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                for (BluetoothGattService service : gatt.getServices()) {
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        n.put(characteristic.getUuid(), characteristic);
                    }
                }
            }
            n(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            c(status, characteristic);
            next();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            next();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            k(characteristic);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            e(descriptor);
            next();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            f(descriptor);
            next();
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            g(mtu);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            l(rssi);
        }
    };

    /** Starts a GATT connection to the device; the outcome comes through d(). */
    public boolean connect(Context context, BluetoothDevice device) {
        p(BluetoothProfile.STATE_CONNECTING);
        e = device.connectGatt(context, false, callback);
        if (e == null) {
            p(BluetoothProfile.STATE_DISCONNECTED);
        }
        return e != null;
    }

    /** Queues a request; it runs once those before it are done. */
    protected synchronized void a(Request request) {
        j.add(request);
        if (!k) {
            runNext();
        }
    }

    /** Forgets the running request, so its late callback starts nothing. */
    protected synchronized void b() {
        running = null;
    }

    /** Sets the connection state. */
    protected void p(int state) {
        Log.i(TAG, "Connection state: " + state);
        i = state;
    }

    protected void c(int status, BluetoothGattCharacteristic characteristic) {
    }

    protected void d(BluetoothGatt gatt, int status, int newState) {
    }

    protected void e(BluetoothGattDescriptor descriptor) {
    }

    protected void f(BluetoothGattDescriptor descriptor) {
    }

    protected void g(int mtu) {
    }

    protected void k(BluetoothGattCharacteristic characteristic) {
    }

    protected void l(int rssi) {
    }

    protected void n(BluetoothGatt gatt, int status) {
    }

    private synchronized void next() {
        if (running == null) {
            return;
        }
        running = null;
        k = false;
        runNext();
    }

    private synchronized void runNext() {
        while (!j.isEmpty() && e != null) {
            Request request = j.peek();
            if (!request.attempt()) {
                j.poll();
                Log.w(TAG, "Request " + request.type + " dropped after its last attempt");
                continue;
            }
            boolean started;
            boolean waitsForCallback = true;
            switch (request.type) {
                case WRITE_CHARACTERISTIC:
                    request.characteristic.setValue(request.data);
                    started = e.writeCharacteristic(request.characteristic);
                    break;
                case READ_CHARACTERISTIC:
                    started = e.readCharacteristic(request.characteristic);
                    break;
                case CHARACTERISTIC_NOTIFICATION:
                    started = e.setCharacteristicNotification(request.characteristic, request.enable);
                    waitsForCallback = false;
                    break;
                default:
                    request.descriptor.setValue(request.data);
                    started = e.writeDescriptor(request.descriptor);
                    break;
            }
            if (!started) {
                continue;
            }
            j.poll();
            if (waitsForCallback) {
                running = request;
                k = true;
                return;
            }
        }
    }
}
