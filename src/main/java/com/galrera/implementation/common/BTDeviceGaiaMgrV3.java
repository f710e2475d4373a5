package com.galrera.implementation.common;

import gaia.LoaderTaskHandler;
import gaia.AckTimeoutTask;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.qualcomm.qti.libraries.v3.gaia.core.rfcomm.RfcommFormatter;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.ErrorPacket;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.V3ErrorStatus;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.V3Packet;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.V3PacketFactory;
import com.galrera.implementation.models.common.ShureBtGaiaMgrV3Impl;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Sends V3 commands framed for RFCOMM and keeps one ack timeout per sent command, queued by
 * command key. A response or error for a key cancels that key's oldest pending timeout.
 */
public abstract class BTDeviceGaiaMgrV3
{
    public static final String TAG ="LDControl:BTDeviceGaiaMgrV3";

    public final RfcommFormatter rfcommFormatter;

    public BTDeviceGaiaMgrV3()
    {
        this.rfcommFormatter = new RfcommFormatter();
        // The parser is a final field without an initializer, so it must be assigned in the
        // constructor.
        byteStreamParser = new ByteStreamParserV3Impl();
    }
    public final ByteStreamParserV3Impl byteStreamParser;

    /**
     * The map associating key to the runnables to execute.
     */
    @NonNull
    public final ArrayMap<Integer,List<AckTimeoutTask>> runnableMap = new ArrayMap<>();

    /**
     * To know the time to wait for a response from the module until it becomes unavailable anymore.
     * In other words, to know how long you should wait before making another request if you didn't receive a response.
     */
    public int mTimeOutRequestDelay = 2000;

    /**
     * The handler used for the requests.
     */
    public final LoaderTaskHandler handler = new LoaderTaskHandler(Looper.getMainLooper(), 0);

    /**
     * To cancel the oldest {@link Runnable} associated to the provided key.
     * @param key The key for which to cancel the oldest {@link Runnable}.
     */
    public final void cancelFirstRunnable(int key)
    {
        // Safely gets the list of runnables matching the provided Key :
        synchronized (runnableMap)
        {
            // Responses carry only the key, so the oldest outstanding command with that key is
            // taken as the one answered. A key with no pending timeout is ignored.
            if(runnableMap.containsKey(key))
            {
                // retrieve the timeout associated to the key :
                List<AckTimeoutTask> runnables = runnableMap.get(key);
                if(runnables != null){
                    // remove the first runnable in the list and remove it :
                    AckTimeoutTask runnable = runnables.remove(0);
                    // remove the timeout related to the matching request :
                    handler.removeCallbacks(runnable);
                    // Empty lists are removed so that a key still in the map always has at least
                    // one timeout, which remove(0) relies on.
                    if (runnables.isEmpty())
                    {
                        // so we just remove the current key :
                        runnableMap.remove(key);
                    }
                }else{
                    Log.d(TAG,"Key: "+key+" not found in RunnableMap");
                }
            }
        }
    }

    public void reset()
    {
        // Safely removes all the currently stored messages :
        synchronized (runnableMap)
        {
            for (int i = 0; i < runnableMap.size(); i++)
            {
                // The cast holds for lists created by sendCommand, which always stores a
                // LinkedList.
                LinkedList<AckTimeoutTask> runnables = (LinkedList<AckTimeoutTask>)runnableMap.valueAt(i);
                for (AckTimeoutTask runnable : runnables)
                {
                    handler.removeCallbacks(runnable);
                }
            }
            // Timeouts are removed from the handler before the map is cleared. Clearing first
            // would lose the references while the timeouts stay scheduled.
            runnableMap.clear();
        }

    }

    public final void sendCommand(@NonNull CommandPacket commandPacket)
    {
        byte [] data = commandPacket.getBytes();
        byte[] gaiaPacket = rfcommFormatter.format(0x03, false, data);
        // Subclasses must be ShureBtGaiaMgrV3Impl. Any other subclass fails here with a
        // ClassCastException before anything is sent.
        ShureBtGaiaMgrV3Impl dev = (ShureBtGaiaMgrV3Impl) this;
            dev.listener.onSendGaiaCmd(gaiaPacket);

        // Creates one timeout associated to the command :
        final AckTimeoutTask runnable = new AckTimeoutTask(dev, commandPacket);
        // and keep reference of the created runnable
        Integer key = commandPacket.getKey();
        // Several commands with the same key may be pending at once. Their timeouts queue in send
        // order, matching the oldest-first cancel. The reader thread cancels them meanwhile, so the
        // map is changed under its lock.
        synchronized (runnableMap)
        {
            if (runnableMap.containsKey(key))
            {
                // stores the runnable in the specific list for the corresponding ID :
                Objects.requireNonNull(runnableMap.get(key)).add(runnable);
            }
            else
            {
                // Stores all the runnables associated to the message ID :
                final LinkedList<AckTimeoutTask> runnables = new LinkedList<>();
                runnables.add(runnable);
                runnableMap.put(commandPacket.getKey(), runnables);
            }
        }
        // and schedule it :
        handler.postDelayed(runnable, mTimeOutRequestDelay);
    }

    public abstract boolean onNotification(@NonNull NotificationPacket notificationPacket);

    public abstract boolean onResponse(@NonNull ResponsePacket responsePacket);

    public abstract void onError(@NonNull ErrorPacket errorPacket);

    public boolean onReceiveGAIAPacket(@NonNull byte[] receivedData)
    {
        // The frame content is the bytes after the 4-byte header.
        ByteStreamParserV3Impl.V3Frame frame = byteStreamParser.parseByteStream(receivedData);
        V3Packet v3Packet = V3PacketFactory.buildPacket(frame.getContent());
        switch (v3Packet.getType())
        {
            // Commands are not expected from the device; they are logged and reported as not
            // handled.
            case COMMAND:
                LDCLog.e(TAG,"Unexpected Command Packet: "+ StringUtils.getIntToHexadecimal(v3Packet.getCommand()));
                return (false);
            case NOTIFICATION:
                return onNotification((NotificationPacket)v3Packet);
            case RESPONSE:
                ResponsePacket res = (ResponsePacket) v3Packet;
                // The pending timeout for this key is cancelled before the subclass handles the
                // response.
                cancelFirstRunnable(res.getKey());
                return(onResponse(res));
            case ERROR:
                ErrorPacket errPkt = (ErrorPacket) v3Packet;
                V3ErrorStatus errorStatus = errPkt.getV3ErrorStatus();
                int statusValue = errPkt.getStatusValue();
                LDCLog.w(TAG, String.format("[onPacketReceived->ERROR] error received: feature=%1$d, command=%2$d, status=%3$s, value=%4$d",
                errPkt.getFeature(),
                errPkt.getCommand(),
                errorStatus,
                statusValue));
                 // we only canceled our runnable but now we have to notify the dev
                v3Packet = errPkt;
                // An error also counts as the answer to the oldest command with this key. Its
                // timeout is cancelled before onError, and the result is always false.
                cancelFirstRunnable(errPkt.getKey());
                onError((ErrorPacket) v3Packet);
                return(false);
        }
        // Any other packet type is reported as not handled.
        return(false);
    }
}
