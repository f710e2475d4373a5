// Stand-in for the GAIA library's v3 ConfirmationOptions (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.vmupgrade.data;

/** The app's answers to a confirmation, with the action byte they send to the device. */
public enum ConfirmationOptions {
    CONFIRM(0),
    ABORT(1),
    INTERACTIVE_COMMIT(0),
    SILENT_COMMIT(2);

    private final int value;

    ConfirmationOptions(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
