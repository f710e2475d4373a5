// Stand-in for the GAIA library's v3 V2ApiVersion (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.gaia.core.version;

/**
 * The answer to the GAIA v2 "get API version" command (0x0300): the acknowledgement payload
 * {@code status | GAIA protocol version | API major | API minor}.
 */
public class V2ApiVersion {
    private final int gaiaVersion;
    private final int major;
    private final int minor;

    public V2ApiVersion(byte[] payload) {
        gaiaVersion = payload.length > 1 ? payload[1] & 0xFF : 0;
        major = payload.length > 2 ? payload[2] & 0xFF : 0;
        minor = payload.length > 3 ? payload[3] & 0xFF : 0;
    }

    public int getGaiaVersion() {
        return gaiaVersion;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    @Override
    public String toString() {
        return "GAIA v" + gaiaVersion + ", API " + major + "." + minor;
    }
}
