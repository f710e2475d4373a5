// Stand-in for the GAIA library's v2 GaiaManager (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v2.gaia;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qualcomm.qti.libraries.v2.gaia.packets.GaiaPacket;
import com.qualcomm.qti.libraries.v2.gaia.packets.GaiaPacketBLE;
import com.qualcomm.qti.libraries.v2.gaia.packets.GaiaPacketBREDR;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Sends GAIA v2 packets, waits for their acknowledgements and dispatches what the device sends.
 * Subclasses override the hooks they use: sending goes through {@link #sendGaiaCmd} (by default
 * {@link #sendData}); an acknowledgement goes to {@link #handleAckPacket} (status 0) or
 * {@link #handleAckStatus}, anything else to {@link #handleNotification}; what those leave goes to
 * {@link #onReceivePacket}, then {@link #onUnhandledPacket}. A command not acknowledged in time is
 * resent when {@link #shouldRetryPacket} says so, else reported to {@link #handleAckTimeout} (by
 * default {@link #onCommandTimeout}).
 */
public abstract class GaiaManager {
    private static final String TAG = "GaiaManager";
    public static final int ACK_TIMEOUT_MS = 5000;

    private final int transportType;
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, LinkedList<Runnable>> pendingAcks = new HashMap<>();

    /** @param transportType 0 for BLE, any other value for BR/EDR (RFCOMM). */
    public GaiaManager(int transportType) {
        this.transportType = transportType;
    }

    public int getTransportType() {
        return transportType;
    }

    public void sendPacket(GaiaPacket packet) {
        send(packet);
    }

    public void sendGaiaPacket(GaiaPacket packet) {
        send(packet);
    }

    /** Acknowledges a packet received from the device with the given status. */
    public void sendAcknowledgement(GaiaPacket packet, int status) {
        send(packet.buildAcknowledgement(status, null));
    }

    /** Parses one frame of the transport and dispatches it; returns whether it was handled. */
    public boolean onReceiveGAIAPacket(byte[] data) {
        GaiaPacket packet;
        try {
            packet = transportType == 0 ? new GaiaPacketBLE(data) : new GaiaPacketBREDR(data);
        } catch (RuntimeException e) {
            Log.w(TAG, "Received bytes are not a GAIA packet");
            return false;
        }
        boolean handled;
        if (packet.isAcknowledgement()) {
            cancelTimeout(packet.getCommand());
            handled = packet.getStatus() == 0 ? handleAckPacket(packet) : handleAckStatus(packet);
        } else {
            handled = handleNotification(packet);
        }
        if (!handled) {
            handled = onReceivePacket(packet);
        }
        if (!handled) {
            handled = onUnhandledPacket(packet);
        }
        return handled;
    }

    /** Drops every pending acknowledgement timeout. */
    public void reset() {
        synchronized (pendingAcks) {
            for (List<Runnable> timeouts : pendingAcks.values()) {
                for (Runnable timeout : timeouts) {
                    timeoutHandler.removeCallbacks(timeout);
                }
            }
            pendingAcks.clear();
        }
    }

    public boolean sendGaiaCmd(byte[] data) {
        return sendData(data);
    }

    public boolean sendData(byte[] data) {
        return false;
    }

    public boolean handleAckPacket(GaiaPacket packet) {
        return false;
    }

    public boolean handleAckStatus(GaiaPacket packet) {
        return false;
    }

    public boolean handleNotification(GaiaPacket packet) {
        return false;
    }

    public boolean onReceivePacket(GaiaPacket packet) {
        return false;
    }

    public boolean onUnhandledPacket(GaiaPacket packet) {
        return false;
    }

    public boolean shouldRetryPacket(GaiaPacket packet) {
        return false;
    }

    public void handleAckTimeout(GaiaPacket packet) {
        onCommandTimeout(packet);
    }

    public void onCommandTimeout(GaiaPacket packet) {
    }

    private void send(GaiaPacket packet) {
        byte[] bytes;
        try {
            bytes = packet.getBytes();
        } catch (GaiaException e) {
            Log.w(TAG, "Packet not sent: " + e.getMessage());
            return;
        }
        // The timeout is kept before the bytes leave: the acknowledgement is read on another
        // thread and may be handled before sendGaiaCmd returns.
        Runnable timeout = packet.isAcknowledgement() ? null : startTimeout(packet);
        if (!sendGaiaCmd(bytes) && timeout != null) {
            dropTimeout(packet.getCommand(), timeout);
        }
    }

    private Runnable startTimeout(final GaiaPacket packet) {
        final int command = packet.getCommand();
        Runnable timeout = new Runnable() {
            @Override
            public void run() {
                synchronized (pendingAcks) {
                    LinkedList<Runnable> timeouts = pendingAcks.get(command);
                    if (timeouts == null || !timeouts.remove(this)) {
                        return;
                    }
                    if (timeouts.isEmpty()) {
                        pendingAcks.remove(command);
                    }
                }
                if (shouldRetryPacket(packet)) {
                    send(packet);
                } else {
                    handleAckTimeout(packet);
                }
            }
        };
        synchronized (pendingAcks) {
            LinkedList<Runnable> timeouts = pendingAcks.get(command);
            if (timeouts == null) {
                timeouts = new LinkedList<>();
                pendingAcks.put(command, timeouts);
            }
            timeouts.add(timeout);
        }
        timeoutHandler.postDelayed(timeout, ACK_TIMEOUT_MS);
        return timeout;
    }

    private void dropTimeout(int command, Runnable timeout) {
        synchronized (pendingAcks) {
            LinkedList<Runnable> timeouts = pendingAcks.get(command);
            if (timeouts != null && timeouts.remove(timeout) && timeouts.isEmpty()) {
                pendingAcks.remove(command);
            }
        }
        timeoutHandler.removeCallbacks(timeout);
    }

    private void cancelTimeout(int command) {
        Runnable timeout = null;
        synchronized (pendingAcks) {
            LinkedList<Runnable> timeouts = pendingAcks.get(command);
            if (timeouts != null) {
                timeout = timeouts.poll();
                if (timeouts.isEmpty()) {
                    pendingAcks.remove(command);
                }
            }
        }
        if (timeout != null) {
            timeoutHandler.removeCallbacks(timeout);
        }
    }
}
