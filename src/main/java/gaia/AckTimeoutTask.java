package gaia;

import android.util.Log;

import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.V3Packet;
import com.galrera.implementation.models.common.ShureBtGaiaMgrV3Impl;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;

import java.util.LinkedList;

public final class AckTimeoutTask implements Runnable
{
    @Override
    public final void run()
    {
        // The list lookup and the removal happen under the same lock that guards runnableMap.
        synchronized (manager.runnableMap)
        {
            final int key = packet.getKey();

            // When the key is already gone, only a warning is logged, and the listener gets no
            // timeout.
            if (!manager.runnableMap.containsKey(key))
            {
                Log.w("LDControl:BTDeviceGaiaMgrV3", ("Unexpected runnable is running for command"));
                return;
            }

            final LinkedList runnables = (LinkedList)manager.runnableMap.get(key);
            runnables.remove(this);
            // Keys with empty lists are removed, so containsKey only reports commands that still
            // have pending timeouts.
            if (runnables.isEmpty())
            {
                manager.runnableMap.remove(Integer.valueOf(key));
            }
        }

        // Logging and the listener call run after the lock is released.
        final StringBuilder sb = new StringBuilder();
        sb.append("No ACK packet Received within timeout [");
        sb.append(manager.mTimeOutRequestDelay);
        sb.append("] for FeatureId: ");
        sb.append(StringUtils.getIntToHexadecimal(packet.getFeature()));
        sb.append(", CommandId: ");
        sb.append(StringUtils.getIntToHexadecimal(packet.getCommand()));
        final String sb2 = sb.toString();
        Log.e("LDControl:BTDeviceGaiaMgrV3", sb2);
        final V3Packet packet = this.packet;
        final ShureBtGaiaMgrV3Impl manager = this.manager;
        StringBuilder sb3 = new StringBuilder();
        sb3.append("Failed to Get ACK for feature Id: ");
        sb3.append(StringUtils.getIntToHexadecimal(packet.getFeature()));
        sb3.append(", Command Id:");
        sb3.append(StringUtils.getIntToHexadecimal(packet.getCommand()));
        String sb4 = sb3.toString();
        LDCLog.e("LDControl:BTDeviceGaiaMgrV3", sb4);
        try
        {
            manager.listener.onGaiaCmdTimeout(packet.getBytes());
        }
        catch (Exception ignored)
        {
        }
    }

    public final ShureBtGaiaMgrV3Impl manager;
    public final V3Packet packet;

    public AckTimeoutTask(ShureBtGaiaMgrV3Impl manager, V3Packet packet)
    {
        this.manager = manager;
        this.packet = packet;
    }
}
