// Stand-in for the GAIA library's v3 UpgradeAlert (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.vmupgrade.messages;

/** Alerts an upgrade can raise; the app's listener takes them and none is raised here. */
public enum UpgradeAlert {
}
