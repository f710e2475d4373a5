// Stand-in for the GAIA library's v2 UpgradeError (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v2.vmupgrade;

/** An error of a VM upgrade: its kind and, for an error the device reported, its return code. */
public class UpgradeError {
    public static final int DEVICE_NOT_READY = 1;
    public static final int BAD_FIRMWARE_FILE = 2;
    public static final int ERROR_FROM_DEVICE = 3;
    public static final int EXCEPTION = 4;
    public static final int UPGRADE_IN_PROGRESS = 5;

    private final int error;
    private final int returnCode;

    public UpgradeError(int error) {
        this(error, -1);
    }

    public UpgradeError(int error, int returnCode) {
        this.error = error;
        this.returnCode = returnCode;
    }

    public int getError() {
        return error;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
