/*
 * Gives the location of the downloaded manifest and persists manifest-check timing: normal period,
 * retry period and last check time, all in milliseconds.
 */
package com.galrera.serverFirmwareUpdate.implementation.common;

public interface PersistentStorage {
    String getManifestFileFullDownloadPath(String urlManifest);

    long getPeriodMsec();

    long getRetryPeriodMSec();

    long getlastManifestCheckTimeMsec();

    void setManifestCheckTimeMSec(long time);

    void setPeriodMsec(long mCheckPeriodMs);

    void setRetryPeriodMSec(long mRetryPeriodMs);
}
