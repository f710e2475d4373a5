// Stand-in for the GAIA library's v3 Reason (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.data;

/** Why a request to the device did not get its answer. */
public enum Reason {
    TIME_OUT,
    NOT_SUPPORTED,
    DISCONNECTED
}
