/*
 * Reads a connected Bluetooth socket on an active-object thread and splits the incoming bytes into
 * frames. It checks each candidate header and uses its length byte, then passes each complete
 * frame to every listener in the static ClassicBTCommunicator.listeners list through
 * onReceivePacket. Bytes that can't yet form a whole frame carry over in pending and are put in
 * front of the next read. A read IOException reports onDeviceDisconnected, closes the connection
 * and ends the loop. requestStop closes the connection from outside before shutting the active
 * object down.
 */
package bluetooth;

import android.bluetooth.BluetoothSocket;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.communicator.classic.ClassicBTCommunicator;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ShureActiveObject;
import com.galrera.implementation.utils.StringUtils;
import com.galrera.interfaces.BTDevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public final class BtReadWriteLoop extends ShureActiveObject {

    private static final String TAG = "LDControl:ClassicBTCommunicator";

    public final BluetoothSocket socket;
    public final BTDevice device;
    public final InputStream inputStream;
    public final OutputStream outputStream;

    public BtReadWriteLoop(final BTDevice device, final BluetoothSocket inSocket) {
        super("RWCommunicaterAO");

        InputStream tempStreamIn;
        OutputStream tempStreamOut;

        socket = inSocket;
        this.device = device;
        tempStreamIn = null;
        tempStreamOut = null;

        // If getInputStream throws, both streams stay null; if only getOutputStream throws,
        // inputStream is kept and outputStream stays null. Either way the failure is only logged.
        try {
            tempStreamIn = inSocket.getInputStream();
            tempStreamOut = inSocket.getOutputStream();
        } catch (Exception e) {
            LDCLog.e(TAG, "temp sockets not created", e);
        }

        inputStream = tempStreamIn;
        outputStream = tempStreamOut;
        LDCLog.d(TAG, "RWCommunicaterAO Initializaed");
    }

    @Override
    public final void runLoop() {
        int byteRead;
        // Bytes carried from earlier reads that didn't yet make a whole frame; they are placed
        // before the next read's bytes.
        byte[] pending = new byte[0];

        LDCLog.i(TAG, "RWCommunicaterAO Main Started");

        while (!isShutdownRequested()) {
            if (socket.isConnected()) {
                byte[] buffer = new byte[1024];
                byte[] logicalPacket;

                try {
                    // Blocks until data arrives; a return of -1 at end of stream, or of 0, fails
                    // the byteRead > 0 check below, so the loop simply reads again.
                    byteRead = inputStream.read(buffer);
                } catch (IOException e) {
                    LDCLog.e(TAG, "Socket closed for read.");

                    notifyDisconnected();
                    closeConnection();
                    break;
                }

                if (byteRead > 0) {
                    // Example: 3 pending bytes and a 10-byte read make a 13-byte data array, which
                    // replaces buffer and sets byteRead to 13; pending is emptied because any
                    // leftover is rebuilt from data.
                    byte[] data = new byte[pending.length + byteRead];
                    System.arraycopy(pending, 0, data, 0, pending.length);
                    System.arraycopy(buffer, 0, data, pending.length, byteRead);
                    buffer = data;
                    byteRead = data.length;
                    pending = new byte[0];

                    // Fewer than 8 bytes in total are kept for the next read. Bytes of an
                    // unfinished frame carry over to the next read.
                    if (byteRead >= 8) {
                        // iCount moves by a whole frame after a delivered packet, or by one byte
                        // after a rejected header, and never passes byteRead.
                        for (int iCount = 0; iCount < byteRead; ) {
                            // Needs at least 4 bytes to inspect the header. Fewer left are kept
                            // for the next read.
                            if (iCount + 4 > byteRead) {
                                pending = Arrays.copyOfRange(buffer, iCount, byteRead);
                                break;
                            }

                            final byte sof = buffer[iCount];
                            final byte flags = buffer[iCount + 1];
                            final byte reserved1 = buffer[iCount + 2];

                            // Start of frame: 0xFF, flags 1/3/4, then 0; byte 3 plus 8 gives the packet size
                            if (sof == -1
                                    && (flags == 0x01 || flags == 0x03 || flags == 0x04)
                                    && reserved1 == 0x00) {
                                // The & 0xFF reads the length byte unsigned, so 0x80 gives 128 + 8
                                // = 136 rather than a negative size; frames therefore run from 8
                                // to 263 bytes. Example: header FF 01 00 05 gives a 13-byte frame.
                                final int len = (buffer[iCount + 3] & 0xFF) + 8;
                                logicalPacket = iCount + len <= byteRead
                                        ? Arrays.copyOfRange(buffer, iCount, iCount + len)
                                        : new byte[0];

                                if (logicalPacket.length > 0) {
                                    LDCLog.v(TAG, "Rxvd Bytes: " + StringUtils.byteArrayToHex(logicalPacket));

                                    ArrayList<Communicator.ConnectionListener> listenersCopy;
                                    synchronized (ClassicBTCommunicator.listeners) {
                                        listenersCopy = new ArrayList<>(ClassicBTCommunicator.listeners);
                                    }
                                    for (Communicator.ConnectionListener listener : listenersCopy) {
                                        listener.onReceivePacket(logicalPacket, len);
                                    }

                                    iCount = iCount + len;
                                } else {
                                    // A frame that runs past this read is kept until the rest
                                    // of it arrives.
                                    pending = Arrays.copyOfRange(buffer, iCount, byteRead);
                                    break;
                                }
                            } else {
                                LDCLog.e(TAG, "Valid SOF Check Failed. Possibly corrupted byte stream");
                                // Skipping a single byte lets the parser find the next 0xFF header
                                // inside corrupted data; skipped bytes are dropped, not carried in
                                // pending.
                                iCount = iCount + 1;
                            }
                        }
                    } else {
                        pending = Arrays.copyOf(buffer, byteRead);
                    }
                }
            }
        }

        LDCLog.w(TAG, "Exiting READ AO");
    }

    /**
     * Does nothing unless the loop is running. Closing the socket first makes a read blocked in
     * runLoop throw IOException, so that thread reports onDeviceDisconnected and leaves its loop.
     */
    public final void requestStop() {
        if (isRunning()) {
            LDCLog.d(TAG, "Shutting down BTCommunicator");
            closeConnection();

            super.shutDown();
        }
    }

    public final void closeConnection() {
        // Guarded by isConnected, so once the socket is closed further calls do nothing; an
        // exception from any close skips the remaining closes and is only logged.
        if (socket.isConnected()) {
            try {
                LDCLog.v(TAG, "Closing Socket and Streams");
                socket.close();
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                LDCLog.e(TAG, "close() of connect socket failed", e);
            }
        }
    }
    
    public final void notifyDisconnected() {
        // Listeners are called on a copy taken under the lock, so callbacks run without holding
        // it.
        ArrayList<Communicator.ConnectionListener> listenersCopy;
        synchronized (ClassicBTCommunicator.listeners) {
            listenersCopy = new ArrayList<>(ClassicBTCommunicator.listeners);
        }
        for (Communicator.ConnectionListener listener : listenersCopy) {
            listener.onDeviceDisconnected(device);
        }
    }
}
