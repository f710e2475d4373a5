package com.galrera.implementation.models.common;

import com.galrera.interfaces.InterfaceId;

public class ShureInterfaceId implements InterfaceId
{
    public final int value;


    public ShureInterfaceId(int interfaceId) {
        value = interfaceId;
    }

    @Override
    public int toInteger() {
        return value;
    }

    /**
     * Formats the id as major.minor.build from its masked bit fields.
     */
    @Override
    public String toString() {
        Integer major,minor,build;

        // Example: 0x01000123 gives "1.18.3". Bits 12 to 23 are ignored, and bits 4 to 11 form
        // the minor value.
        major = (value & 0xFF000000)>>>24;
        minor = (value & 0x00000FFF)>>4;
        build = value & 0x0000000F;

        return major.toString() + "." + minor.toString() + "." + build.toString();
    }
}
