// Stand-in for the GAIA library's v3 ResumePoint (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.vmupgrade.data;

/** The steps of an upgrade a device can resume from; the ordinal is the value on the wire. */
public enum ResumePoint {
    START,
    PRE_VALIDATE,
    PRE_REBOOT,
    POST_REBOOT,
    COMMIT,
    POST_COMMIT;

    /** The resume point of a wire value; START for an unknown value. */
    public static ResumePoint valueOf(int value) {
        return value >= 0 && value < values().length ? values()[value] : START;
    }
}
