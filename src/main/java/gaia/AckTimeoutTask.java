/*
 * Runs when a sent V3 packet has not been acknowledged in time. It removes itself from the
 * manager's runnableMap, logs the timeout twice, and passes the packet's bytes to the manager's
 * listener. The map holds a list of pending tasks per packet key. All map edits happen under the
 * map's lock, so a task sharing a key with others removes only itself.
 */
package gaia;

import android.util.Log;

import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.V3Packet;
import com.galrera.implementation.models.common.ShureBtGaiaMgrV3Impl;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;

import java.util.List;

public final class AckTimeoutTask implements Runnable
{
    @Override
    public final void run()
    {
        synchronized (manager.runnableMap)
        {
            final int key = packet.getKey();

            // If the key is already gone the task counts as stale and returns without logging a
            // timeout or notifying the listener.
            if (!manager.runnableMap.containsKey(key))
            {
                Log.w("LDControl:BTDeviceGaiaMgrV3", "Unexpected runnable is running for command");
                return;
            }

            final List<AckTimeoutTask> runnables = manager.runnableMap.get(key);
            runnables.remove(this);
            // The key is dropped once its last task leaves, so a missing key means nothing is
            // waiting on that packet.
            if (runnables.isEmpty())
            {
                manager.runnableMap.remove(Integer.valueOf(key));
            }
        }

        final StringBuilder timeoutMessage = new StringBuilder();
        timeoutMessage.append("No ACK packet Received within timeout [");
        timeoutMessage.append(manager.mTimeOutRequestDelay);
        timeoutMessage.append("] for FeatureId: ");
        timeoutMessage.append(StringUtils.getIntToHexadecimal(packet.getFeature()));
        timeoutMessage.append(", CommandId: ");
        timeoutMessage.append(StringUtils.getIntToHexadecimal(packet.getCommand()));
        Log.e("LDControl:BTDeviceGaiaMgrV3", timeoutMessage.toString());
        StringBuilder failureMessage = new StringBuilder();
        failureMessage.append("Failed to Get ACK for feature Id: ");
        failureMessage.append(StringUtils.getIntToHexadecimal(packet.getFeature()));
        failureMessage.append(", Command Id:");
        failureMessage.append(StringUtils.getIntToHexadecimal(packet.getCommand()));
        LDCLog.e("LDControl:BTDeviceGaiaMgrV3", failureMessage.toString());
        // Any exception from the listener is discarded, so a failing callback cannot escape run.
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
