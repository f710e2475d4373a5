package com.galrera.implementation.communicator.classic;

import bluetooth.BtConnectTask;
import bluetooth.BtReadWriteLoop;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.annotation.NonNull;

import com.galrera.implementation.common.AndroidBTDevice;
import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ShureLdcConsts;
import com.galrera.implementation.utils.StringUtils;
import com.galrera.implementation.utils.ThreadUtils;
import com.galrera.interfaces.BTDevice;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Android Classic Bluetooth Communicator.
 * The communicator is in charge of:
 * Establishing connectionAO with the device by using Android Bluetooth SDK.
 * Updating the user with connectivity operation status by using a 'listener' object (implemented by The client).
 * Reading data from the opened socket.
 * Writing data to the opened socket.
 * Closing the connectionAO when needed.
 */
public class ClassicBTCommunicator implements Communicator {

    private static final String TAG = "LDControl:ClassicBTCommunicator";

    /* SPP stands for 'Serial Port Profile', which virtually refers
     * to an RFCOMM serial cable emulation profile on the Bluetooth stack.
     * As all our devices are SPP compliant, we can use this profile ID and
     * also leverage predefined Android classes
     */

    public static final java.util.UUID sppUuid = java.util.UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    // Bluetooth SDK objects
    public final BluetoothAdapter bluetoothAdapter;
    public final Context context;

    //Listener from UI
    public static final ArrayList<Communicator.ConnectionListener> listeners= new ArrayList<Communicator.ConnectionListener>();

    //Active Objects:
    public BtConnectTask connectionAO;
    /**
     * Null means there is no open connection; SendPacket then returns false and Disconnect skips
     * stopping it.
     */
    public BtReadWriteLoop connection;

    /**
     * The only Communicator's CTOR, invoked by the communicator creator.
     *
     * @param androidContext : the application context acquired from UI
     */
    public ClassicBTCommunicator(@NonNull Context androidContext) {
        this.context = androidContext;

        //0. Save current context and initialize Bluetooth SDK objects
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public void AddListener(@NonNull ConnectionListener l) {
        // Synchronized since the implementation uses a global ArrayList that being accessed by different threads.
        synchronized (listeners) {
            if (!listeners.contains(l)) {
                listeners.add(l);
            }
        }
    }

    @Override
    public void RemoveListener(@NonNull ConnectionListener l) {
        // Synchronized since the implementation uses a global ArrayList that being accessed by different threads.
        synchronized (listeners) {
            listeners.remove(l);
        }
    }

    @Override
    public Boolean IsConnectionTypeBle() {
        return false;
    }

    @Override
    public Boolean Connect(@NonNull BTDevice btDevice, @NonNull CONNECTION_TYPE connectionType) {
        //1. terminate previous connectionAO, we shouldn't have such.
        Disconnect(btDevice);
        //2. Once disconnected, create a connectionAO stub for the object
        // We are using null as a mark that we are trying to connectionAO.

        // We should check if we already connecting before we start new connectionAO

        if (connectionAO == null) {
            // Disconnect has just cleared connectionAO, so every call starts a fresh connect task.
            // The result arrives later through the listeners, and true only means the attempt was
            // started.
            connectionAO = new BtConnectTask(this, btDevice, connectionType);
            connectionAO.startUp();
        } else {
            LDCLog.w(TAG, "ConnectionAO was not terminated...");
        }

        //NOTE: This is an asynch operation.
        //The operation status will be notified via the listener.
        return true;
    }

    @Override
    public Boolean Disconnect(@NonNull BTDevice btDevice) {

        //1. If there is an active connectionAO AO, terminate it
        if (connection != null) {
            // The read/write loop is stopped before the connect task, and both references are
            // cleared so a later Connect starts from scratch. Returns true even when nothing was
            // open.
            connection.requestStop();
            connection = null;
        }
        if (connectionAO != null) {
            connectionAO.shutDown();
            connectionAO = null;
        }
        return true;
    }

    public Context GetContext() {
        return this.context;
    }

    // This functioned used by multiple classes and creates new AndroidBTDevice
    public BTDevice GetBtDevice(String macAddress) {
        // A null address gives null. getRemoteDevice throws for a string that is not a valid MAC
        // address.
        if (macAddress != null) {
            BluetoothDevice btDevice = this.bluetoothAdapter.getRemoteDevice(macAddress);
            AndroidBTDevice androidBTDevice = new AndroidBTDevice(btDevice);
            return androidBTDevice;
        }
        return null;
    }

    /**
     * Lists bonded devices only; nothing is scanned. A device is kept when its upper-cased name
     * contains any entry of the name list, so entries must be upper case to match.
     */
    public List<BTDevice> GetShureBtDevice() {
        ArrayList<BTDevice> discoveredDeivce = new ArrayList<>();
        /*
         * Get bonded devices and filter by Shure name, then create BTDevice instance for each Shure device
         */
        for (BluetoothDevice bluetoothDevice : this.bluetoothAdapter.getBondedDevices()) {
            final String name = bluetoothDevice.getName();

            boolean deviceNameCheck = false;
            for (String shureDevName : Arrays.asList(ShureLdcConsts.SHURE_BT_DEV_NAME_LIST)) {
                //only add our devices.

                if (name != null && name.toUpperCase().contains(shureDevName)) {
                    deviceNameCheck = true;
                    break;
                }
            }

            if (deviceNameCheck) {
                AndroidBTDevice androidBtDevice = new AndroidBTDevice(bluetoothDevice);
                discoveredDeivce.add(androidBtDevice);
            }
        }

        return discoveredDeivce;
    }

    public boolean SendPacket(byte[] packetData) {
        if (connection != null) {

            boolean isSocketConnected = connection.socket.isConnected();
            // If the socket is not connected, the packet is dropped but the method still returns
            // true. False only means no connection object exists.
            if(isSocketConnected) {
                try {
                    LDCLog.v(TAG, "Txtd Bytes: " + StringUtils.byteArrayToHex(packetData));
                    // Locking on the stream keeps writes from different threads from interleaving
                    // the bytes of two packets.
                    synchronized (connection.outputStream) {
                        connection.outputStream.write(packetData);
                        connection.outputStream.flush();
                    }
                } catch (Exception e) {
                    LDCLog.e(TAG, "Exception during write");
                    // After a failed write, wait 2 s, then report the disconnect and close the
                    // socket. The calling thread is blocked for the whole delay.
                    final int exceptionRecoveryDelay = 2000;

                    //BT Connection should be tear down indicating disconnection.
                    final BtReadWriteLoop failedConnection = connection;
                    ThreadUtils.sleep(exceptionRecoveryDelay);
                    if (failedConnection != null) {
                        failedConnection.notifyDisconnected();
                        failedConnection.closeConnection();
                    }
                }
            } else {
                LDCLog.w(TAG, "Socket NOT Connected. Ignornig write request");
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public Boolean RemovePair(@NonNull BTDevice CommunicatorBTDevice) {
        Boolean result = false;
        if (CommunicatorBTDevice == null) return result;

        // The cast requires a device created by this communicator, e.g. from GetBtDevice or
        // GetShureBtDevice.
        AndroidBTDevice androidBTDevice = (AndroidBTDevice)CommunicatorBTDevice;
        BluetoothDevice device = androidBTDevice.GetBluetoothDevice();

        LDCLog.w(TAG, "Removing bond information from: "+device.getAddress());
        // A device that is already unbonded counts as success.
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            LDCLog.w(TAG, "Device is not bonded");
            result = true;
        } else {
            try {
                // removeBond is not public API, so it is called by reflection; any exception
                // leaves the result false.
                Method m = device.getClass().getMethod("removeBond", (Class[]) null);
                LDCLog.w(TAG, "device.removeBond() (hidden)");
                result = (Boolean) m.invoke(device, (Object[]) null);
            } catch (Exception e) {
                LDCLog.e(TAG, "An exception occurred while removing bond");
            }
        }
        return result;
    }

}
