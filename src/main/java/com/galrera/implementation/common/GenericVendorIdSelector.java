package com.galrera.implementation.common;

/**
 * The selector used before a model is known (discovery) and after a reset: every command and
 * event goes out under GAIA's own vendor id.
 */
public class GenericVendorIdSelector implements VendorIdSelector {

    @Override
    public int getVendorIdForCmd(int command) {
        return GAIA_VENDOR_ID;
    }

    @Override
    public int getVendorIdForEvt(int event) {
        return GAIA_VENDOR_ID;
    }

    @Override
    public String toString() {
        return "GenericVendorIdSelector[all 0x000A]";
    }
}
