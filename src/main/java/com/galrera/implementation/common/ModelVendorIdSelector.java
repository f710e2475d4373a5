package com.galrera.implementation.common;

/**
 * Vendor id selector of a single-device model (kind: 6 A40, 8 A50, 10 A50 Gen2, 11 ITW1). The
 * maker's own commands (0x0200-0x02FF, 0x2000-0x3FFF) and events go out under the maker's vendor
 * id; GAIA's standard commands (API version 0x03xx, notifications 0x40xx, upgrade 0x06xx) keep
 * GAIA's.
 */
public class ModelVendorIdSelector implements VendorIdSelector {

    public final int kind;

    public ModelVendorIdSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public int getVendorIdForCmd(int command) {
        int id = command & 0x7FFF;
        boolean shureCommand = (id >= 0x0200 && id <= 0x02FF) || (id >= 0x2000 && id <= 0x3FFF);
        return shureCommand ? SHURE_VENDOR_ID : GAIA_VENDOR_ID;
    }

    @Override
    public int getVendorIdForEvt(int event) {
        return SHURE_VENDOR_ID;
    }

    @Override
    public String toString() {
        return "VendorIdSelector[kind " + kind + "]";
    }
}
