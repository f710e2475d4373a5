package com.galrera.implementation.models.AonicTw2;

import com.galrera.implementation.common.VendorIdSelector;

/**
 * TW2 earbuds take every command, notification registration included, under the maker's vendor
 * id, except GAIA's API version (0x03xx) and upgrade (0x06xx) commands.
 */
public class Tw2VendorIdSelector implements VendorIdSelector {

    @Override
    public int getVendorIdForCmd(int command) {
        int group = (command & 0x7FFF) >> 8;
        return (group == 0x03 || group == 0x06) ? GAIA_VENDOR_ID : SHURE_VENDOR_ID;
    }

    @Override
    public int getVendorIdForEvt(int event) {
        return SHURE_VENDOR_ID;
    }

    @Override
    public String toString() {
        return "Tw2VendorIdSelector";
    }
}
