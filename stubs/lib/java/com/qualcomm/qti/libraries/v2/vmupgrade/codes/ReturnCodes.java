// Stand-in for the GAIA library's v2 ReturnCodes (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v2.vmupgrade.codes;

/** Return codes a device reports in a VMU ERROR_WARN_IND message. */
public final class ReturnCodes {
    public static final int APP_NOT_READY = 0x1D;
    public static final int BATTERY_LOW = 0x21;
    public static final int INVALID_SYNC_ID = 0x22;
    public static final int FILE_NOT_FOR_DEVICE = 0x58;

    private ReturnCodes() {
    }

    /** The code as an unsigned value. */
    public static int getReturnCode(short code) {
        return code & 0xFFFF;
    }

    public static String getReturnCodesMessage(int code) {
        switch (code) {
            case APP_NOT_READY:
                return "Application not ready";
            case BATTERY_LOW:
                return "Battery low";
            case INVALID_SYNC_ID:
                return "Invalid sync id";
            case FILE_NOT_FOR_DEVICE:
                return "File not for this device";
            default:
                return "Return code 0x" + Integer.toHexString(code);
        }
    }
}
