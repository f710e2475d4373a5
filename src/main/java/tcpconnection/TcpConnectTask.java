/*
 * Connects a fresh socket to the shared static host and port within the communicator's timeout,
 * stores it both statically and in a new TcpConnection, and starts that connection's read loop. It
 * then reports the single outcome, connected or timed out, to a snapshot of the shared listener
 * list.
 */
package tcpconnection;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.communicator.tcp.TcpCommunicator;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.BTDevice;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Opens the simulator's TCP socket (host and port of the communicator) and starts the connection
 * loop; tells the listeners whether the device connected or timed out.
 */
public final class TcpConnectTask implements Runnable {

    private static final String TAG = "LDControl:TcpCommunicator";

    public final TcpCommunicator communicator;
    public final BTDevice device;

    public TcpConnectTask(TcpCommunicator communicator, BTDevice device) {
        this.communicator = communicator;
        this.device = device;
    }

    @Override
    public void run() {
        boolean connected = false;
        try {
            Socket socket = new Socket();
            // The timeout is in milliseconds, as Socket.connect takes it, and zero would wait
            // without limit; a refused or timed-out connect throws IOException and leaves
            // connected false.
            socket.connect(new InetSocketAddress(TcpCommunicator.host, TcpCommunicator.port), communicator.timeout);
            TcpCommunicator.socket = socket;
            communicator.connection = new TcpConnection(device, socket);
            communicator.connection.startUp();
            // This is set only after startUp returns, so an IOException from the connect or the
            // TcpConnection constructor is reported as a timeout.
            connected = true;
        } catch (IOException e) {
            LDCLog.e(TAG, "Connect to " + TcpCommunicator.host + ":" + TcpCommunicator.port + " failed", e);
        }
        ArrayList<Communicator.ConnectionListener> listenersCopy;
        synchronized (TcpCommunicator.listeners) {
            // The list is copied under its lock so listeners run without holding it, and one that
            // registers or unregisters during a callback cannot disturb the loop.
            listenersCopy = new ArrayList<Communicator.ConnectionListener>(TcpCommunicator.listeners);
        }
        for (Communicator.ConnectionListener listener : listenersCopy) {
            if (connected) {
                listener.onDeviceConnected(device);
            } else {
                listener.onDeviceConnectTimeout(device);
            }
        }
    }
}
