// Stand-in for the GAIA library's v2 ResumePoints (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v2.vmupgrade.codes;

/** The steps of a VM upgrade a device can resume from, as reported in its SYNC_CFM message. */
public final class ResumePoints {
    public static final int DATA_TRANSFER = 0;
    public static final int VALIDATION = 1;
    public static final int TRANSFER_COMPLETE = 2;
    public static final int IN_PROGRESS = 3;
    public static final int COMMIT = 4;

    private ResumePoints() {
    }

    public static String getLabel(int resumePoint) {
        switch (resumePoint) {
            case DATA_TRANSFER:
                return "DATA_TRANSFER";
            case VALIDATION:
                return "VALIDATION";
            case TRANSFER_COMPLETE:
                return "TRANSFER_COMPLETE";
            case IN_PROGRESS:
                return "IN_PROGRESS";
            case COMMIT:
                return "COMMIT";
            default:
                return "UNKNOWN " + resumePoint;
        }
    }
}
