// Stand-in for the GAIA library's v3 UpgradeStartAction (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

/** What a device's upgrade-start notification asks; the ordinal is the wire value. */
public enum UpgradeStartAction {
    CONNECT_UPGRADE,
    RESTART_SENDING_DATA,
    UNKNOWN;

    public static UpgradeStartAction valueOf(int value) {
        return value >= 0 && value < UNKNOWN.ordinal() ? values()[value] : UNKNOWN;
    }
}
