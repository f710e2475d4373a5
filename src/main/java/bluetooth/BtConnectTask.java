/*
 * Opens a classic Bluetooth RFCOMM connection to one device on an active-object thread. The
 * constructor stops any running discovery. runLoop then creates a secure or insecure socket for
 * ClassicBTCommunicator.sppUuid and calls connect up to five times, sleeping one second after each
 * failure. On success it wraps the socket in a BtReadWriteLoop, which it stores in
 * communicator.connection and starts. Results go to the static ClassicBTCommunicator.listeners
 * list: onDeviceConnected on success, and onDeviceConnectTimeout when socket creation fails or all
 * five connects fail.
 */
package bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.galrera.implementation.common.AndroidBTDevice;
import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.communicator.classic.ClassicBTCommunicator;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ShureActiveObject;
import com.galrera.implementation.utils.ThreadUtils;
import com.galrera.interfaces.BTDevice;

import java.util.ArrayList;

/**
 * Classic BT connection AO
 */

public final class BtConnectTask extends ShureActiveObject {

    private static final String TAG = "LDControl:ClassicBTCommunicator";

    public final ClassicBTCommunicator communicator;
    public final BTDevice device;
    public final Communicator.CONNECTION_TYPE connectionType;

    /**
     * Null until runLoop creates it; on success it is handed to the BtReadWriteLoop, and after the
     * fifth failed connect it is closed here.
     */
    public BluetoothSocket socket;

    public BtConnectTask(ClassicBTCommunicator communicator, BTDevice device, Communicator.CONNECTION_TYPE connectionType) {
        super("ConnectAO");
        this.communicator = communicator;
        this.device = device;
        this.connectionType = connectionType;

        // Make sure discovery is off before attempting a connection
        if(communicator.bluetoothAdapter.isDiscovering())
        {
            communicator.bluetoothAdapter.cancelDiscovery();
        }
    }

    @Override
    public final void runLoop() {

        LDCLog.d(TAG, "Initializing sockets");

        // device must be an AndroidBTDevice: this cast sits outside the try, so any other BTDevice
        // throws ClassCastException out of runLoop.
        BluetoothDevice bluetoothDevice = ((AndroidBTDevice)device).GetBluetoothDevice();

        int retryCount = 0;

        try
        {
            // Only SECURE_RFCOMM gets the secure socket; every other connection type falls to the
            // insecure one.
            if (connectionType == Communicator.CONNECTION_TYPE.SECURE_RFCOMM)
            {
                socket = bluetoothDevice.createRfcommSocketToServiceRecord(ClassicBTCommunicator.sppUuid);
                LDCLog.v(TAG, "Connection AO Started - SecureRFComm");
            }
            else
            {
                socket = bluetoothDevice.createInsecureRfcommSocketToServiceRecord(ClassicBTCommunicator.sppUuid);
                LDCLog.v(TAG, "Connection AO Started - InsecureRFComm");
            }
        }
        catch (Exception e)
        {
            LDCLog.e(TAG, "RFComm Socket Create() failed", e);
            LDCLog.e(TAG, "Socket Init Failure. Shutting down AO");

            // treat this as a failed connect, and they can retry
            synchronized (ClassicBTCommunicator.listeners)
            {
                for (Communicator.ConnectionListener listener : ClassicBTCommunicator.listeners)
                {
                    listener.onDeviceConnectTimeout(device);
                }
            }
            // Returns with socket left unassigned and no BtReadWriteLoop created.
            return;
        }

        // initial connection attempts, up to 5 tries
        while (!socket.isConnected() && retryCount < 5) {
            try {
                LDCLog.v(TAG, "Attempting Connect: " + socket.getRemoteDevice().getName() + " MacAddr: " + socket.getRemoteDevice().getAddress() + " Retry Count: " + retryCount);

                // Exceptions from connect are only printed; the isConnected check below decides
                // whether this counts as a failed try.
                socket.connect();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Example: two failed connects and then a success leave retryCount at 2 after two
            // one-second sleeps, and the loop ends on isConnected.
            if (!socket.isConnected()) {
                retryCount++;
                LDCLog.w(TAG, "Socket Connect Failure. Will reattempt..");
                // The sleep also follows the fifth failure, so a total failure waits five seconds
                // in sleeps alone before reporting.
                ThreadUtils.sleep(1000);
            }
        }

        if (socket.isConnected()) {
            AndroidBTDevice btDevice = (AndroidBTDevice) device;
            LDCLog.d(TAG, "BTDevice: " + btDevice.GetBluetoothDevice().getName()
                    + " [" + btDevice.GetBluetoothDevice().getAddress() + " ] Socket Connected.");

            // socket is connected, start listening for responses now...
            communicator.connection = new BtReadWriteLoop(device, socket);

            // The reader is started before any listener hears onDeviceConnected, so it is already
            // reading when they react.
            communicator.connection.startUp();

            LDCLog.v(TAG, "ConnectionAO Completed. Will exit AO");

            ArrayList<Communicator.ConnectionListener> listenersCopy;
            synchronized (ClassicBTCommunicator.listeners)
            {
                // Listeners are called on this copy outside the lock, so a callback may change the
                // list; the failure paths instead call listeners while holding the lock.
                listenersCopy = new ArrayList<>(ClassicBTCommunicator.listeners);
            }
            for (Communicator.ConnectionListener listener : listenersCopy)
            {
                listener.onDeviceConnected(device);
            }
        } else {
            LDCLog.e(TAG, "Socket Connect Failed after 5 retries. Closing socket");

            try {
                // A close failure is only logged; onDeviceConnectTimeout is still reported below.
                socket.close();
            } catch (Exception eClose) {
                LDCLog.e(TAG, "unable to close() socket during connection failure", eClose);
            }

            synchronized (ClassicBTCommunicator.listeners)
            {
                for (Communicator.ConnectionListener listener : ClassicBTCommunicator.listeners)
                {
                    listener.onDeviceConnectTimeout(device);
                }
            }
        }
    }
}
