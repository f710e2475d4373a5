// Stand-in for the GAIA library's v2 BLEUtils (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v2.ble;

import android.bluetooth.BluetoothGatt;

public final class BLEUtils {
    private BLEUtils() {
    }

    /** A readable name of a GATT status, with its number when withValue is set. */
    public static String getGattStatusName(int status, boolean withValue) {
        String name;
        switch (status) {
            case BluetoothGatt.GATT_SUCCESS: name = "GATT_SUCCESS"; break;
            case BluetoothGatt.GATT_READ_NOT_PERMITTED: name = "GATT_READ_NOT_PERMITTED"; break;
            case BluetoothGatt.GATT_WRITE_NOT_PERMITTED: name = "GATT_WRITE_NOT_PERMITTED"; break;
            case BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION: name = "GATT_INSUFFICIENT_AUTHENTICATION"; break;
            case BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED: name = "GATT_REQUEST_NOT_SUPPORTED"; break;
            case BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION: name = "GATT_INSUFFICIENT_ENCRYPTION"; break;
            case BluetoothGatt.GATT_INVALID_OFFSET: name = "GATT_INVALID_OFFSET"; break;
            case BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH: name = "GATT_INVALID_ATTRIBUTE_LENGTH"; break;
            case BluetoothGatt.GATT_CONNECTION_CONGESTED: name = "GATT_CONNECTION_CONGESTED"; break;
            default: name = "GATT_FAILURE"; break;
        }
        return withValue ? name + " (" + status + ")" : name;
    }
}
