/*
 * Implements Communicator over TCP. Connect and SendPacket each hand a new task to AsyncTask's
 * default executor and return true at once, without waiting for the outcome. The listeners, host,
 * port and socket fields are static, so every instance shares them. Disconnect stops and drops the
 * current connection object. Device listing returns a single SimBTDevice, and lookup and unpairing
 * report no result.
 */
package com.galrera.implementation.communicator.tcp;

import tasks.ConnectTask;

import tcpconnection.TcpConnectTask;
import tcpconnection.TcpConnection;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.interfaces.BTDevice;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class TcpCommunicator implements Communicator {

    public final static String TAG = "LDControl:TcpCommunicator";

    //Listener from UI
    public static final Vector listeners = new Vector();
    /**
     * Static fields that the constructor assigns through this, so building a second communicator
     * replaces the host and port seen by the first.
     */
    public static String host;
    public static int port;
    public static Socket socket;

    public final Context context;

    public final int timeout;

    //Active Objects:
    public TcpConnection connection;

    public TcpCommunicator(@NonNull Context androidContext,  @NonNull String host, @NonNull int port, @NonNull int timeout) {
        this.context = androidContext;
        this.host = host;
        this.port = port;
        this.timeout = timeout;
    }
    public Context GetContext() {
        return this.context;
    }

    @Override
    public void AddListener(@NonNull ConnectionListener connectionListener) {

        // Listeners are matched by reference, not by equals, so adding the same object twice keeps
        // one entry, while a distinct but equal listener is still added.
        boolean found = false;
        for (Object listener : listeners) {
            if (listener == connectionListener) {
                found = true;
                break;
            }
        }

        if(found == false) listeners.add(connectionListener);
    }

    @Override
    public void RemoveListener(@NonNull ConnectionListener connectionListener) {

        // Only the first reference match is removed, by its index, and the loop breaks right
        // after, so the for-each iterator is never advanced over the Vector after it has changed.
        int foundIdx = 0;
        for (Object listener : listeners) {
            if (listener == connectionListener) {
                listeners.remove(foundIdx);
                break;
            }
            foundIdx++;
        }
    }

    @Override
    public Boolean Connect(@NonNull BTDevice CommunicatorBTDevice, @NonNull CONNECTION_TYPE connectionType) {

        TcpConnectTask task = new TcpConnectTask(this, CommunicatorBTDevice);
        // True means only that the connect task was queued, not that a connection exists.
        AsyncTask.execute(task);
        return true;
    }

    @Override
    public Boolean Disconnect(@NonNull BTDevice status) {

        //1. If there is an active connectionAO AO, terminate it
        if(connection != null){
            connection.requestStop();
            this.connection = null;
        }

        // Returns true whether or not a connection was active.
        return true;
    }

    @Override
    public List<BTDevice> GetShureBtDevice() {

        // Always a one-element list holding a fresh SimBTDevice, whatever devices are reachable.
        ArrayList<BTDevice> deviceList = new ArrayList<BTDevice>();
        BTDevice simDevice = new SimBTDevice();
        deviceList.add(simDevice);
        return deviceList;
    }

    @Override
    public BTDevice GetBtDevice(String MacAdress) {
        // Returns null for any address.
        return null;
    }

    @Override
    public boolean SendPacket(byte[] packetData) {

        // Each packet gets its own task on the executor, and true means queued, not written.
        ConnectTask task = new ConnectTask(5, this, packetData);
        AsyncTask.execute(task);
        return true;
    }

    @Override
    public Boolean RemovePair(@NonNull BTDevice CommunicatorBTDevice) {
        // Unpairing always reports false.
        return false;
    }

    @Override
    public Boolean IsConnectionTypeBle() {
        return false;
    }

}
