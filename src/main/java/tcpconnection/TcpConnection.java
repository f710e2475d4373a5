/*
 * TcpConnectTask builds this once the socket is connected. Its active-object loop blocks on reads
 * and hands each chunk to the parser along with a fresh copy of the shared listener list, while
 * write may be called from other threads. End of stream or a read error notifies listeners of the
 * disconnect, closes the socket and ends the loop. requestStop closes the socket first so that a
 * blocked read returns.
 */
package tcpconnection;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.communicator.classic.ByteStreamParserV2Impl;
import com.galrera.implementation.communicator.tcp.TcpCommunicator;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ShureActiveObject;
import com.galrera.implementation.utils.StringUtils;
import com.galrera.interfaces.BTDevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Reads GAIA frames from the simulator's TCP socket and passes each whole frame to every
 * registered listener; writes the app's packets to it.
 */
public final class TcpConnection extends ShureActiveObject {

    private static final String TAG = "LDControl:TcpCommunicator";

    public final Socket socket;
    public final BTDevice device;
    public final InputStream inputStream;
    public final OutputStream outputStream;
    public final ByteStreamParserV2Impl parser = new ByteStreamParserV2Impl();

    public TcpConnection(BTDevice device, Socket socket) throws IOException {
        super("TcpConnectionAO");
        this.device = device;
        this.socket = socket;
        this.inputStream = socket.getInputStream();
        this.outputStream = socket.getOutputStream();
    }

    @Override
    public final void runLoop() {
        // The buffer is reused on every read, and only its first byteRead bytes are valid each
        // time.
        byte[] buffer = new byte[1024];
        while (!isShutdownRequested()) {
            int byteRead;
            try {
                byteRead = inputStream.read(buffer);
            } catch (IOException e) {
                // A read error is treated like end of stream, so it also ends the loop with a
                // disconnect notice.
                byteRead = -1;
            }
            if (byteRead < 0) {
                LDCLog.e(TAG, "Socket closed for read.");
                notifyDisconnected();
                closeConnection();
                break;
            }
            parser.parseByteStream(buffer, byteRead, listenersCopy());
        }
    }

    public final boolean write(byte[] data) {
        try {
            LDCLog.v(TAG, "Txtd Bytes: " + StringUtils.byteArrayToHex(data));
            // The lock on the stream keeps packets written from different threads from
            // interleaving; the hex log above runs outside the lock.
            synchronized (outputStream) {
                outputStream.write(data);
                outputStream.flush();
            }
            return true;
        } catch (IOException e) {
            LDCLog.e(TAG, "Exception during write", e);
            // False tells the caller the packet was not sent; the socket is left open.
            return false;
        }
    }

    public final void requestStop() {
        if (isRunning()) {
            // Closing the socket makes a read blocked in runLoop fail, so the loop sends the
            // disconnect notice and exits instead of waiting for data.
            closeConnection();
            super.shutDown();
        }
    }

    public final void closeConnection() {
        try {
            // runLoop and requestStop can both reach this, and closing an already closed Socket
            // has no effect.
            socket.close();
        } catch (IOException e) {
            LDCLog.e(TAG, "close() of socket failed", e);
        }
    }

    public final void notifyDisconnected() {
        for (Communicator.ConnectionListener listener : listenersCopy()) {
            listener.onDeviceDisconnected(device);
        }
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<Communicator.ConnectionListener> listenersCopy() {
        synchronized (TcpCommunicator.listeners) {
            return new ArrayList<Communicator.ConnectionListener>(TcpCommunicator.listeners);
        }
    }
}
