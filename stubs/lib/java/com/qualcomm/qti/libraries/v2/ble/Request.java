// Stand-in for the GAIA library's v2 BLE Request (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v2.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/** One GATT operation queued on the BLE service. */
public class Request {
    public enum Type {
        WRITE_CHARACTERISTIC,
        READ_CHARACTERISTIC,
        CHARACTERISTIC_NOTIFICATION,
        WRITE_DESCRIPTOR
    }

    public final Type type;
    public final BluetoothGattCharacteristic characteristic;
    public final BluetoothGattDescriptor descriptor;
    public final byte[] data;
    public final boolean enable;
    private int attempts = 2;

    private Request(Type type, BluetoothGattCharacteristic characteristic, BluetoothGattDescriptor descriptor,
                    byte[] data, boolean enable) {
        this.type = type;
        this.characteristic = characteristic;
        this.descriptor = descriptor;
        this.data = data;
        this.enable = enable;
    }

    public static Request createWriteCharacteristicRequest(BluetoothGattCharacteristic characteristic, byte[] data) {
        return new Request(Type.WRITE_CHARACTERISTIC, characteristic, null, data, false);
    }

    /** A read whose only aim is to make the device ask for bonding when it needs it. */
    public static Request createReadCharacteristicRequestToInducePairing(BluetoothGattCharacteristic characteristic) {
        return new Request(Type.READ_CHARACTERISTIC, characteristic, null, null, false);
    }

    public static Request createCharacteristicNotificationRequest(BluetoothGattCharacteristic characteristic, boolean enable) {
        return new Request(Type.CHARACTERISTIC_NOTIFICATION, characteristic, null, null, enable);
    }

    public static Request createWriteDescriptorRequest(BluetoothGattDescriptor descriptor, byte[] data) {
        return new Request(Type.WRITE_DESCRIPTOR, null, descriptor, data, false);
    }

    /** How many times the service tries the operation before dropping it. */
    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    /** Counts one try; true while tries are left. */
    boolean attempt() {
        return attempts-- > 0;
    }
}
