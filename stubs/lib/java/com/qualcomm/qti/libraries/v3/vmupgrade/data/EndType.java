// Stand-in for the GAIA library's v3 EndType (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.vmupgrade.data;

/** How an upgrade ended. */
public enum EndType {
    COMPLETE,
    ABORTED
}
