/*
 * Requests the device's API version over GAIA on top of the base GAIA manager, and sends bytes out
 * through the listener instead of a transport of its own. GetAPIVersion sends command 768.
 * Received bytes go to the base class's onReceiveGAIAPacket, and a packet that reaches
 * onReceivePacket with command 768 has its payload parsed into a V2ApiVersion for the listener.
 * Timeouts are logged and forwarded, and no packet is retried.
 */
package com.galrera.implementation.models.common;

import com.qualcomm.qti.libraries.v2.gaia.GaiaException;
import com.qualcomm.qti.libraries.v2.gaia.packets.GaiaPacket;
import com.qualcomm.qti.libraries.v3.gaia.core.version.V2ApiVersion;
import com.galrera.implementation.common.BTDeviceGaiaMgrV2;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;

public class ShureBtApiVersionFetcherImpl extends BTDeviceGaiaMgrV2 implements ShureBtApiVersionFetcher {

    public final V2ApiVersionFetcherListener listener;
    public ShureBtApiVersionFetcherImpl(final boolean secure, final V2ApiVersionFetcherListener listener)
    {
        // A true secure flag passes 0 to the base constructor, and false passes 1.
        super(secure ? 0 : 1);
        this.listener =  listener;
    }

    @Override
    public void GetAPIVersion() {
        // 768 (0x0300): get API version command
        final GaiaPacket packet = createPacket(768);
        sendGaiaPacket(packet);
    }
    @Override
    public boolean ProcessGaiaPkt(byte[] data) {
            return onReceiveGAIAPacket(data);
    }

    @Override
    public final void onCommandTimeout(final GaiaPacket packet)
    {
        LDCLog.e("LDControl:ShureBtVersionFetcherImpl","Failed to Get ACK for command Id: " + StringUtils.getIntToHexadecimal(packet.getCommand()));

        try
        {
            // getBytes may throw GaiaException; that case is swallowed, so the listener then hears
            // nothing about the timeout.
            listener.onGaiaCmdTimeout(packet.getBytes());
        }
        catch (GaiaException e)
        {
            // do nothing.
        }
    }

    @Override
    public final boolean sendData( byte[] data )
    {
        return listener.onSendGaiaCmd( data );
    }

    @Override
    public final boolean shouldRetryPacket( GaiaPacket packet )
    {
        // Returning false means a packet that timed out is not resent.
        return false;
    }

    @Override
    public final boolean onReceivePacket( GaiaPacket packet )
    {
        int commandId = packet.getCommand();
        switch ( commandId )
        {
            case 768:
                V2ApiVersion v2ApiVersion = new V2ApiVersion(packet.getPayload());
                listener.onVersion(v2ApiVersion);
                break;
            default:
                break;
        }
        // Reports true for every command id, including those the switch ignores.
        return true;
    }
    @Override
    public final boolean onUnhandledPacket( GaiaPacket packet )
    {
        return false;
    }
}
