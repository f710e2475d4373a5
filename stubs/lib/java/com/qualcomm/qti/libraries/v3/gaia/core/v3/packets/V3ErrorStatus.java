// Stand-in for the GAIA library's v3 V3ErrorStatus (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.gaia.core.v3.packets;

/** The status byte of a GAIA v3 error packet. */
public enum V3ErrorStatus {
    FEATURE_NOT_SUPPORTED(0),
    COMMAND_NOT_SUPPORTED(1),
    NOT_AUTHENTICATED(2),
    INSUFFICIENT_RESOURCES(3),
    AUTHENTICATING(4),
    INVALID_PARAMETER(5),
    INCORRECT_STATE(6),
    IN_PROGRESS(7),
    FEATURE_SPECIFIC(254),
    UNKNOWN(-1);

    public final int value;

    V3ErrorStatus(int value) {
        this.value = value;
    }

    public static V3ErrorStatus valueOf(int value) {
        for (V3ErrorStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
