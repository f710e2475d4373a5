/*
 * Handles the API version reply that starts identifying a device, and picks the GAIA manager
 * implementation to use. For example, a reported GAIA version of 3 or above selects the V3
 * manager, and 2 selects the V2 one. Both are built with the communicator's BLE flag. The new
 * manager is then wired to the discovering state's gaiaCallback and asked for the DCID, which
 * passes control to that callback. Commands go out through the communicator. A timeout or failure
 * ends the work on the current device.
 */
package discovery;

import com.qualcomm.qti.libraries.v3.data.Reason;
import com.qualcomm.qti.libraries.v3.gaia.core.version.V2ApiVersion;
import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.controller.discoveryMgr.DiscoveringState;
import com.galrera.implementation.models.common.ShureBtApiVersionFetcher;
import com.galrera.implementation.models.common.ShureBtGaiaMgrV2Impl;
import com.galrera.implementation.models.common.ShureBtGaiaMgrV3Impl;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;

public final class VersionListener
        implements ShureBtApiVersionFetcher.V2ApiVersionFetcherListener {
    private static final String DIS_TAG = "LDControl:DiscoveringState";

    public final DiscoveringState discoveringState;

    public VersionListener(DiscoveringState discoveringState) {
        this.discoveringState = discoveringState;
    }

    @Override
    public final void onVersion(V2ApiVersion apiVersion) {

        Communicator communicator = discoveringState.communicator;

        LDCLog.d(DIS_TAG, "Got Version Details: " + apiVersion);

        if (apiVersion.getGaiaVersion() >= 3) {
            // The new manager replaces discoveringState.gaiaMgr, which later steps read.
            discoveringState.gaiaMgr = new ShureBtGaiaMgrV3Impl(communicator.IsConnectionTypeBle());
        } else {
            discoveringState.gaiaMgr = new ShureBtGaiaMgrV2Impl(communicator.IsConnectionTypeBle());
        }

        LDCLog.d(DIS_TAG, "GET Dcid invoked");

        // The vendor id selector is reset before any command is sent on the new manager.
        discoveringState.gaiaMgr.ResetVendorIdSelector();
        // The listener must be set before GetDcid, or the DCID reply would have no receiver.
        discoveringState.gaiaMgr.SetListener(discoveringState.gaiaCallback);
        discoveringState.gaiaMgr.GetDcid();
    }

    @Override
    public final void onError(Reason reason) {
    }

    @Override
    public final boolean onSendGaiaCmd(final byte[] cmdPkt) {
        // With no communicator the packet is not sent, and false goes back to the version fetcher.
        if (null != discoveringState.communicator) {
            return discoveringState.communicator.SendPacket(cmdPkt);
        }

        return false;
    }

    @Override
    public final void onGaiaCmdTimeout(byte[] cmdPkt) {
        LDCLog.e(DIS_TAG, "Gaia Discovery Command Timed out: " + cmdPkt.toString());

        // On timeout the current device is finished and no manager is created for it.
        discoveringState.finishCurrentDevice();
    }

    @Override
    public final void onGaiaCmdFailure(int command, int featureId, int responseCode) {
        LDCLog.e(DIS_TAG, "Gaia Discovery Command "
                + StringUtils.getIntToHexadecimal(command)
                + " Failed. Stopping Discovery.");

        discoveringState.finishCurrentDevice();
    }
}
