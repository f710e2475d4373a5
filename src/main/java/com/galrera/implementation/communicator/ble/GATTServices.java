/*
 * Holds what service discovery found about GAIA on the connected device.
 * setSupportedGattServices() first clears the previous result through reset(), then passes each
 * discovered service to the GAIA holder to inspect.
 */
package com.galrera.implementation.communicator.ble;

import android.bluetooth.BluetoothGattService;

import java.util.List;

public class GATTServices {

    public boolean supported = false;
    public final GattServiceGaia gattServiceGaia = new GattServiceGaia();

    public boolean isSupported()
    {
        return supported;
    }

    public void reset()
    {
        supported = false;
        gattServiceGaia.gaiaService = null;
        gattServiceGaia.gaiaResponseCharacteristic = null;
        gattServiceGaia.gaiaCommandCharacteristic = null;
        gattServiceGaia.gaiaDataCharacteristic = null;
        gattServiceGaia.gaiaSupported = false;
    }

    public void setSupportedGattServices(List<BluetoothGattService> gattServices)
    {
        // Prepare tree of supported services
        reset();

        // This is set even for an empty list, so isSupported() only tells that discovery ran, not
        // that GAIA was found.
        supported = true;

        for (BluetoothGattService bluetoothGattService : gattServices)
        {
            gattServiceGaia.checkService(bluetoothGattService);
        }
    }

    @Override
    public String toString() {
        return gattServiceGaia.toString();
    }
}
