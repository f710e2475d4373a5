package com.galrera.implementation.common;

/**
 * Chooses the GAIA v2 vendor id that goes with each command and each notification event.
 */
public interface VendorIdSelector {

    /** GAIA's own vendor id, used for the protocol's standard commands. */
    int GAIA_VENDOR_ID = 0x000A;

    /** The vendor id of the maker's own commands and events (the one every v3 command carries). */
    int SHURE_VENDOR_ID = 0x04AD;

    int getVendorIdForCmd(int command);

    int getVendorIdForEvt(int event);
}
