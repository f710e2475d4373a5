// Stand-in for the GAIA library's v2 GAIA constants (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v2.gaia;

/** Command ids and helpers of the GAIA v2 protocol as the app uses them. */
public final class GAIA {
    public static final int COMMAND_REGISTER_NOTIFICATION = 0x4001;
    public static final int COMMAND_CANCEL_NOTIFICATION = 0x4002;
    public static final int COMMAND_EVENT_NOTIFICATION = 0x4003;
    /** Bit set in the command id of an acknowledgement. */
    public static final int ACKNOWLEDGMENT_MASK = 0x8000;

    private GAIA() {
    }

    /** The event id carried on the wire for an event number given as a (signed) byte. */
    public static int getNotificationEvent(int event) {
        return event & 0xFF;
    }
}
