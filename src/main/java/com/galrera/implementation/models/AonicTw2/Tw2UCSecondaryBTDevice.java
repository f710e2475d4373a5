/*
 * Defines the UC variant of the TW2 secondary device. It forwards all constructor arguments to
 * Tw2SecondaryBTDevice and overrides nothing, so it keeps that class's device type, start-up steps
 * and the model name "AONIC TW2".
 */
package com.galrera.implementation.models.AonicTw2;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.InterfaceId;

import java.util.UUID;

public class Tw2UCSecondaryBTDevice extends Tw2SecondaryBTDevice {

    public Tw2UCSecondaryBTDevice(UUID uuid,
                                   InterfaceId interfaceId,
                                   BTDevice btDevice,
                                   ShureBtGaiaMgr gaiaMgr,
                                   Communicator communicator) {
        super(uuid,
              interfaceId,
              btDevice,
              gaiaMgr,
              communicator);
    }

}
