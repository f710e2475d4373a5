package com.galrera.implementation.common;

import android.util.Log;

import androidx.annotation.NonNull;

import com.qualcomm.qti.libraries.v2.gaia.GaiaManager;
import com.qualcomm.qti.libraries.v2.gaia.packets.GaiaPacket;
import com.qualcomm.qti.libraries.v2.gaia.packets.GaiaPacketBLE;
import com.qualcomm.qti.libraries.v2.gaia.packets.GaiaPacketBREDR;

public abstract class BTDeviceGaiaMgrV2 extends GaiaManager {

    /**
     * This single shared default is used by every manager until its vendorIdSelector is replaced.
     */
    @NonNull
    public static final GenericVendorIdSelector DEFAULT_VENDOR_ID_SELECTOR =
            new GenericVendorIdSelector();
    @NonNull
    public VendorIdSelector vendorIdSelector = DEFAULT_VENDOR_ID_SELECTOR;

    public BTDeviceGaiaMgrV2(int transportType) {
        super(transportType);
        Log.i("GaiaManager", "Debug logs are now deactivated.");
    }

    /**
     * To create a GAIA packet.
     *
     * @param command command id
     * @return the created GaiaPacket
     */
    @NonNull
    public GaiaPacket createPacket(int command) {
        // transport type 0 is BLE
        if (getTransportType() == 0) {
            // The vendor id is chosen per command, so commands from one manager can carry
            // different vendor ids.
            return new GaiaPacketBLE(this.vendorIdSelector.getVendorIdForCmd(command), command);
        }
        // Every transport type other than 0 is built as a BR/EDR packet.
        return new GaiaPacketBREDR(this.vendorIdSelector.getVendorIdForCmd(command),
                        command,
                        false);
    }

    /**
     * To create a GAIA packet.
     *
     * @param command command id
     * @param payload payload data to be added to the packet
     * @return the created GaiaPacket
     */
    @NonNull
    public GaiaPacket createPacket(int command, byte[] payload) {
        // transport type 0 is BLE
        if (getTransportType() == 0) {
            return new GaiaPacketBLE(this.vendorIdSelector.getVendorIdForCmd(command),
                    command, payload);
        }
        return new GaiaPacketBREDR(this.vendorIdSelector.getVendorIdForCmd(command),
                        command, payload, false);
    }
}
