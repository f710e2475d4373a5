/*
 * Implements BTDevice with fixed answers for address, name and signal strength, so every instance
 * reports identical values.
 */
package com.galrera.implementation.communicator.tcp;

import com.galrera.interfaces.BTDevice;

public class SimBTDevice implements BTDevice {

    @Override
    public String GetMacAddress() {
        return "00:00:00:00:00:00";
    }

    @Override
    public String GetName() {
        return "Simulated";
    }

    @Override
    public int GetRssi() {
        return 0;
    }
}
