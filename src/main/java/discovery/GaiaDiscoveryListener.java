/*
 * Drives the identification steps for one device during discovery, after a GAIA manager has been
 * chosen. onDcid stores the device class id and then requests the interface id. onInterfaceId
 * combines both ids with the first scanned device to build a listening device, then records it and
 * tells the manager's listener. Command sending goes through the discovering state's communicator.
 * Every outcome, whether success, failed creation, timeout or command failure, ends with
 * finishCurrentDevice so discovery can move on.
 */
package discovery;

import com.galrera.implementation.common.BTListeningDevFactory;
import com.galrera.implementation.controller.discoveryMgr.DiscoveringState;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;
import com.galrera.interfaces.ShureListeningDevice;

import java.util.UUID;

public final class GaiaDiscoveryListener
        implements ShureBtGaiaMgr.DiscoveryListener {
    private static final String DIS_TAG = "LDControl:DiscoveringState";

    public final DiscoveringState discoveringState;
    /**
     * Written by onDcid and read by onInterfaceId, so the DCID reply must come before the
     * interface id reply; until then it is null.
     */
    public UUID dcid;

    public GaiaDiscoveryListener(DiscoveringState discoveringState) {
        this.discoveringState = discoveringState;
    }

    @Override
    public final boolean onSendGaiaCmd(final byte[] cmdPkt) {
        // With no communicator the command is not sent and false is returned to the GAIA manager.
        if (null != discoveringState.communicator) {
            return discoveringState.communicator.SendPacket(cmdPkt);
        }

        return false;
    }

    @Override
    public final void onGaiaCmdTimeout(byte[] cmdPkt) {
        LDCLog.e(DIS_TAG, "Gaia Discovery Command Timed out: " + cmdPkt.toString());

        discoveringState.finishCurrentDevice();
    }

    @Override
    public final void onGaiaCmdFailure(int command, int featureId, int responseCode) {
        LDCLog.e(DIS_TAG, "Gaia Discovery Command "
                + StringUtils.getIntToHexadecimal(command)
                + " Failed. Stopping Discovery.");

        discoveringState.finishCurrentDevice();
    }

    @Override
    public final void onDcid(UUID uuid) {
        LDCLog.d(DIS_TAG, "Got DCID: " + uuid.toString());

        this.dcid = uuid;

        // Only after the DCID is stored is the interface id requested, which keeps the two replies
        // in order.
        discoveringState.gaiaMgr.GetInterfaceId();
    }

    @Override
    public final void onInterfaceId(int iid) {
        LDCLog.d(DIS_TAG, "Got Interface Id: " + iid);

        // Entry 0 of devList is taken as the device currently being identified.
        ShureListeningDevice newDevice = BTListeningDevFactory.Create(dcid, iid,
                this.discoveringState.devList.getDevice(0),
                this.discoveringState.gaiaMgr,
                this.discoveringState.communicator);
        if (newDevice != null) {
            LDCLog.i(DIS_TAG, "Device: " + newDevice.GetName()
                    + " MacAddr: "
                    + newDevice.GetMacAddress() + " Created");

            // The device is added to the manager's list before the listener is told, so the
            // listener can already find it there.
            discoveringState.manager.discoveredDevices.add(newDevice);
            if (discoveringState.manager.listener != null) {
                discoveringState.manager.listener.onDeviceAdded(newDevice);
            }


            discoveringState.finishCurrentDevice();
        } else {
            LDCLog.e(DIS_TAG, "Device Creation Failed For Device: " + dcid.toString());
            discoveringState.finishCurrentDevice();
        }
    }

}
