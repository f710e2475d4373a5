/*
 * Models the UC variant of the second-generation AONIC 50 headphone. Every constructor argument,
 * including the property getter, goes straight to A50Gen2BTDevice unchanged. The only behavior
 * this class changes is the model name string it reports.
 */
package com.galrera.implementation.models.Aonic50Gen2.uc;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.Aonic50Gen2.A50Gen2BTDevice;
import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.InterfaceId;

import java.util.UUID;

public class A50G2UCBTDevice extends A50Gen2BTDevice {

    public A50G2UCBTDevice(UUID deviceId, InterfaceId interfaceId, BTDevice btDevice,
                           ShureBtGaiaMgr gaiaMgr, Communicator communicator, PropertyGetter propertyGetter) {
        super(deviceId, interfaceId, btDevice, gaiaMgr, communicator, propertyGetter);
    }

    @Override
    public String GetModelName() {
        return "AONIC 50 G2 UC";
    }
}
