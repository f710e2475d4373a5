package com.galrera.implementation.communicator.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

/**
 * The GAIA GATT service of the connected device and its three characteristics, once discovery
 * has found them.
 */
public class GattServiceGaia {

    public BluetoothGattService gaiaService;
    public BluetoothGattCharacteristic gaiaCommandCharacteristic;
    public BluetoothGattCharacteristic gaiaResponseCharacteristic;
    public BluetoothGattCharacteristic gaiaDataCharacteristic;
    public boolean gaiaSupported;

    /** Takes the service and its characteristics when it is the GAIA service. */
    public void checkService(BluetoothGattService service) {
        if (!GATT.UUIDs.SERVICE_GAIA_UUID.equals(service.getUuid())) {
            return;
        }
        gaiaService = service;
        gaiaCommandCharacteristic = service.getCharacteristic(GATT.UUIDs.CHARACTERISTIC_GAIA_COMMAND_UUID);
        gaiaResponseCharacteristic = service.getCharacteristic(GATT.UUIDs.CHARACTERISTIC_GAIA_RESPONSE_UUID);
        gaiaDataCharacteristic = service.getCharacteristic(GATT.UUIDs.CHARACTERISTIC_GAIA_DATA_ENDPOINT_UUID);
        gaiaSupported = gaiaCommandCharacteristic != null && gaiaResponseCharacteristic != null;
    }

    public boolean isSupported() {
        return gaiaSupported;
    }

    public boolean isCharacteristicGaiaCommandAvailable() {
        return gaiaCommandCharacteristic != null;
    }

    public BluetoothGattCharacteristic getGaiaCommandCharacteristic() {
        return gaiaCommandCharacteristic;
    }

    public BluetoothGattCharacteristic getGaiaResponseCharacteristic() {
        return gaiaResponseCharacteristic;
    }

    public BluetoothGattCharacteristic getGaiaDataCharacteristic() {
        return gaiaDataCharacteristic;
    }

    @Override
    public String toString() {
        return "GAIA GATT service " + (gaiaSupported ? "supported" : "not supported");
    }
}
