// Stand-in for the GAIA library's v3 UpgradeStopAction (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

/** What a device's upgrade-stop notification asks; the ordinal is the wire value. */
public enum UpgradeStopAction {
    DISCONNECT_UPGRADE,
    STOP_SENDING_DATA,
    UNKNOWN;

    public static UpgradeStopAction valueOf(int value) {
        return value >= 0 && value < UNKNOWN.ordinal() ? values()[value] : UNKNOWN;
    }
}
