/*
 * Defines the UC variant of the TW2 primary device. It hands every constructor argument, including
 * the PropertyGetter, unchanged to Tw2PrimaryBTDevice. Its only override is the model name, so all
 * other behaviour is inherited.
 */
package com.galrera.implementation.models.AonicTw2;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.InterfaceId;

import java.util.UUID;

public class Tw2UCPrimaryBTDevice extends Tw2PrimaryBTDevice {

    public Tw2UCPrimaryBTDevice(UUID uuid,
                                InterfaceId interfaceId,
                                BTDevice btDevice,
                                ShureBtGaiaMgr gaiaMgr,
                                Communicator communicator,
                                PropertyGetter propertyGetter) {
        super(uuid,
              interfaceId,
              btDevice,
              gaiaMgr,
              communicator,
              propertyGetter);
    }

    @Override
    public String GetModelName() {
        // This name replaces the primary's own, so callers can tell the UC primary apart by
        // GetModelName.
        return "AONIC TW2 UC";
    }
}
