/*
 * Chooses which firmware updater object to build for a device. createSingleDevUpdater returns a
 * GaiaV3 module for one device type and a GaiaV2 module for every other type, and passes the
 * communicator and callback straight through. createTwUpdater turns the device's DCID bytes into a
 * UUID and tests it against the DCID checks in a fixed order, and the first check that matches
 * decides the result. The result is null, a TwFwUpdateSequencer built with a new AsyncExecutorImp,
 * or an EarbudAdkUpdater. A DCID that matches no check also gives null, so callers must handle a
 * null updater.
 */
package com.galrera.implementation.modules.fwUpdater.common;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.IUpdateModule;
import com.galrera.implementation.models.common.TruewirelessBtDevice;
import com.galrera.implementation.modules.fwUpdater.EarbudAdkUpdater.EarbudAdkUpdater;
import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.FwUpdateModuleCallback;
import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.GaiaV2FwUpdaterModule;
import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.GaiaV3FwUpdaterModule;
import com.galrera.implementation.modules.fwUpdater.Tw1PairUpdater.AsyncExecutorImp;
import com.galrera.implementation.modules.fwUpdater.Tw1PairUpdater.TwFwUpdateSequencer;
import com.galrera.implementation.utils.ShureLdcConsts;
import com.galrera.implementation.utils.StringUtils;
import com.galrera.interfaces.FirmwareUpdater;
import com.galrera.interfaces.ShureListeningDevice;

import java.util.UUID;

public class FWUpdaterModuleFactory {

    public static IUpdateModule createSingleDevUpdater(ShureListeningDevice device, Communicator communicator, FwUpdateModuleCallback fwCallback) {
        if(device.GetDeviceType() == ShureListeningDevice.ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE)
            return new GaiaV3FwUpdaterModule(device, communicator, fwCallback);
        else
            return new GaiaV2FwUpdaterModule(device, communicator, fwCallback);
    }

    public static FirmwareUpdater createTwUpdater(TruewirelessBtDevice twDevice) {
        // Each call makes its own executor, so sequencers built by separate calls never share one.
        // Only the sequencer branches pass it on.
        AsyncExecutorImp asyncExecutorImp = new AsyncExecutorImp();
        UUID deviceDcid = StringUtils.getUUIDFromBytes(twDevice.GetDcid());

        // Branches are tested in order and the first true one returns. If a DCID ever satisfied
        // two checks, the earlier branch would decide which updater is built.
        if (ShureLdcConsts.isDeviceAonic50(deviceDcid) ||
                ShureLdcConsts.isDeviceAonic40(deviceDcid) ||
                ShureLdcConsts.isDeviceAONIC50Gen2(deviceDcid) ||
                ShureLdcConsts.isDeviceAONIC50G2UC(deviceDcid))
        {
            // The following AONIC models do not use an updater class
            // 		- AONIC 50
            //		- AONIC 50 Gen 2
            //		- AONIC 50 Gen 2 UC
            // 		- AONIC 40
            return null;
        }

        else if (ShureLdcConsts.isDeviceAonicTw1(deviceDcid)) {
            // All TW1 devices use the pair update sequencer
            return new TwFwUpdateSequencer(twDevice, asyncExecutorImp);
        }

        else if (ShureLdcConsts.isDeviceAonicITw1(deviceDcid)) {
            // The updater depends on the device's interface id
            int deviceInterfaceId = twDevice.GetInterfaceId().toInteger();

            // Interface id 16 selects EarbudAdkUpdater. Id 1 and every other value select the
            // sequencer, so an id of 3 falls to default and gets the same object as id 1.
            switch (deviceInterfaceId) {
                case 16:
                    return new EarbudAdkUpdater(twDevice);

                case 1:
                    return new TwFwUpdateSequencer(twDevice, asyncExecutorImp);

                default:
                    return new TwFwUpdateSequencer(twDevice, asyncExecutorImp);
            }
        }

        else if (ShureLdcConsts.isDeviceAonicTw2(deviceDcid) ||
                ShureLdcConsts.isDeviceAONICTW2UC(deviceDcid))
        {
            // This flow considers all TW2 & TW2UC devices as ADK devices
            return new EarbudAdkUpdater(twDevice);
        }
        // Reached when the DCID matches none of the checks. The caller gets the same null as for
        // the models that deliberately have no updater and cannot tell the two apart from the
        // return value.
        return null;
    }
}
