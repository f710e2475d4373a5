// Stand-in for the GAIA library's v2 VMUException (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v2.vmupgrade.packet;

/** Thrown when VM-upgrade data cannot be read or built. */
public class VMUException extends Exception {
    public VMUException(String message) {
        super(message);
    }

    public VMUException(String message, Throwable cause) {
        super(message, cause);
    }
}
