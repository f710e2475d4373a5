// Stand-in for the GAIA library's v3 UpgradeMessageListener (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.vmupgrade.messages;

/** Passed along with an upgrade message to send; the app's sender does not call it back. */
public interface UpgradeMessageListener {
}
