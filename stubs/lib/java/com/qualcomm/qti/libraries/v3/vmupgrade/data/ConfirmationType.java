// Stand-in for the GAIA library's v3 ConfirmationType (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.vmupgrade.data;

/** The steps of an upgrade that wait for the app's answer. */
public enum ConfirmationType {
    TRANSFER_COMPLETE,
    COMMIT,
    IN_PROGRESS,
    WARNING_FILE_IS_DIFFERENT,
    BATTERY_LOW_ON_DEVICE
}
