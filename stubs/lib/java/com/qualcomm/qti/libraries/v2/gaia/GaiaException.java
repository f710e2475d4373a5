// Stand-in for the GAIA library's v2 GaiaException (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v2.gaia;

/** Thrown when a GAIA v2 packet cannot be built. */
public class GaiaException extends Exception {
    public GaiaException(String message) {
        super(message);
    }
}
