package com.galrera.implementation.communicator;

import android.content.Context;

import com.galrera.interfaces.BTDevice;

import java.util.List;

/**
 * Handles connection/disconnection to the device use by allowing the upper library to send and receive packet to/from
 * the device currently connected (or else being connected).
 */
public interface Communicator {

    /**
     * Type of connection: either a SECURE or an INSECURE RFComm socket.
     */
    enum CONNECTION_TYPE {
        /**
         * Both BLE communicators shown here ignore this value when connecting, so it only selects
         * the socket kind for RFCOMM connections.
         */
        SECURE_RFCOMM,
        /**
         * On Android an insecure RFCOMM socket does not require an authenticated link key, so no
         * pairing confirmation is forced on the user.
         */
        INSECURE_RFCOMM
    }

    /**
     * Interface allowing communication with a listener after events got received regarding the Device.
     */
    interface ConnectionListener
    {
        /* Callback of device successfully connected */
        void onDeviceConnected(BTDevice btDevice);

        /* Callback fired when the connection to a device times out.*/
        void onDeviceConnectTimeout(BTDevice btDevice);

        /* Callback of device successfully disconnected (normally or not)*/
        void onDeviceDisconnected(BTDevice btDevice);

        /* callback of receiving a packet */
        void onReceivePacket(byte[] pdu, int response_size);
    }

    /**
     * Add a connection Listener to the communicator
     *
     * @param listener which will listen for connection events from this communicator
     */
    void AddListener(ConnectionListener listener);

    /**
     * Try to connect to a given BLE or BTC device.
     * @param device to connect to
     * @param connectionType used (in BTC, either secure or not)
     * @return null or TRUE/FALSE
     */
    Boolean Connect(BTDevice device, CONNECTION_TYPE connectionType);

    /**
     * Try to disconnect from the given device.
     *
     * @param device to disconnect from
     * @return null or TRUE/FALSE
     */
    Boolean Disconnect(BTDevice device);

    /**
     * Attempt to resolve a specified MAC address into a BluetoothDevice object.
     * @param MAC address of potential BT device
     * @return resolved device (or null if none)
     */
    BTDevice GetBtDevice(String MAC);

    /**
     * Gather the application context
     * @return context
     */
    Context GetContext();

    /**
     * Get paired Shure BT device
     *
     * @return list of paired Shure BT devices
     */
    List<BTDevice> GetShureBtDevice();

    /**
     * Returns if a communicator support BLE or not.
     * @return TRUE or FALSE
     */
    Boolean IsConnectionTypeBle();

    /**
     * Try to delete a specified Bluetooth device from the paired devices list.
     *
     * @param device to check
     * @return null or TRUE/FALSE depending on the success of the operation
     */
    Boolean RemovePair(BTDevice device);

    /**
     * Remove a connection Listener to the communicator
     *
     * @param listener which will listen for connection events from this communicator
     */
    void RemoveListener(ConnectionListener listener);

    /**
     * Send packet of bytes to the device
     * @param pdu to be sent over BT (already encoded)
     * @return TRUE on success or else FALSE
     */
    boolean SendPacket(byte[] pdu);
}
