/*
 * Builds GAIA packets for a Bluetooth link by picking the BLE or BR/EDR packet class from the
 * transport type fixed at construction. The vendor ID for each command comes from a replaceable
 * selector.
 */
package com.galrera.implementation.common;

import com.qualcomm.qti.libraries.gaia.GaiaManager;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacketBLE;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacketBREDR;

public abstract class BTDeviceGaiaMgr extends GaiaManager {

    /**
     * Set only to false in the constructor, so BR/EDR packets are built without a checksum.
     */
    private final boolean hasChecksum;

    protected static final VendorIdSelector mDefaultVendorIdSelector = new GenericVendorIdSelector();

    /**
     * Starts as the shared default selector; being protected and non-final, subclasses can replace
     * it.
     */
    protected VendorIdSelector mVendorIdSelector = mDefaultVendorIdSelector;

    public BTDeviceGaiaMgr(int TransportType) {
        super(TransportType);
        hasChecksum = false;
        showDebugLogs(false);
    }

    // Transport type 0 is BLE, anything else is BR/EDR
    public GaiaPacket createPacket(int command) {
        // The vendor ID is looked up per command, so different commands may carry different vendor
        // IDs.
        int vendorId = mVendorIdSelector.getVendorIdForCmd(command);
        if (this.getTransportType() == 0) {
            return new GaiaPacketBLE(vendorId, command);
        } else {
            return new GaiaPacketBREDR(vendorId, command, this.hasChecksum);
        }
    }

    public GaiaPacket createPacket(int command, byte[] payload) {
        int vendorId = mVendorIdSelector.getVendorIdForCmd(command);
        if (this.getTransportType() == 0) {
            return new GaiaPacketBLE(vendorId, command, payload);
        } else {
            return new GaiaPacketBREDR(vendorId, command, payload, this.hasChecksum);
        }
    }
}
