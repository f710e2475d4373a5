// Stand-in for the GAIA library's v3 core GaiaPacket (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.gaia.core;

/** A GAIA packet as it is handed to a transport formatter. */
public abstract class GaiaPacket {
    /** The packet without transport framing. */
    public abstract byte[] getBytes();
}
