/*
 * Declares the manifest checker's contract. A Config names the manifest URL and the credentials.
 * ManifestData holds one entry's model name, description, version, release date and update file. A
 * listener hears when a check starts, the list of entries it found, or a connection failure.
 * doManualCheck runs a single check, and the auto-check methods start, restart or stop repeated
 * checks. The check period and retry period are given in milliseconds. An entry can be looked up
 * by model name or by UUID.
 */
package com.galrera.serverFirmwareUpdate.interfaces;

import java.util.List;
import java.util.UUID;

/**
 * Checks the firmware server's manifest, once or periodically, and keeps the entries it lists.
 */
public interface FwManifestChecker {

    /**
     * Every field is final and set only in the constructor, so a Config cannot change after it is
     * built.
     */
    class Config {
        public final String mManifestUrl;
        public final String mUserId;
        public final String mPassword;

        public Config(String manifestUrl, String userId, String password) {
            mManifestUrl = manifestUrl;
            mUserId = userId;
            mPassword = password;
        }
    }

    /** One PackageUpdate entry of the manifest. */
    class ManifestData {
        public final String modelName;
        public final String description;
        public final String version;
        public final String releaseDate;
        public final String updateFile;

        public ManifestData(String modelName, String description, String version, String releaseDate, String updateFile) {
            this.modelName = modelName;
            this.description = description;
            this.version = version;
            this.releaseDate = releaseDate;
            this.updateFile = updateFile;
        }
    }

    interface Listener {
        enum FW_CHECK_ERROR {
            eCONNECTION_FAILED
        }

        void onStart();

        void onResult(List<ManifestData> resultData);

        void onError(FW_CHECK_ERROR error);
    }

    ManifestData getManifest(String modelName);

    ManifestData getManifest(UUID guid);

    void doManualCheck(Config cfg);

    long getCurrentPeriod();

    Listener getListener();

    long getRetryPeriod();

    void registerListener(Listener listener);

    void removeListener(Listener listener);

    void restartAutoCheck(Config cfg);

    void setPeriod(long mSec);

    void setRetryPeriod(long mSec);

    void startAutoCheck(Config cfg);

    void stopAutoCheck();
}
