/*
 * Declares the firmware pack downloader's contract. A Config holds the server URL, user id and
 * password. Downloads are started with or without a config, and stopped with stop. A listener
 * hears success with a file name, progress values, or an error kind with an HTTP error code and
 * message.
 */
package com.galrera.serverFirmwareUpdate.interfaces;

/**
 * Downloads a firmware pack file from the server into a local directory.
 */
public interface FwDownloader {

    /**
     * All fields are final, so changing any setting means building a new Config.
     */
    class Config {
        public final String mServerUrl;
        public final String mUserId;
        public final String mPassword;

        public Config(String serverUrl, String userId, String password) {
            mServerUrl = serverUrl;
            mUserId = userId;
            mPassword = password;
        }
    }

    interface Listener {
        enum DOWNLOAD_ERROR {
            eSERVER_URL_ERROR,
            eUNKNOWN_ERROR
        }

        void onSuccess(String fileName);

        void onProgress(int progress);

        void onError(DOWNLOAD_ERROR result, int httpError, String msg);
    }

    void start(Config cfg);

    void startAsync(Config cfg);

    void start();

    void startAsync();

    Config getConfig();

    void registerListener(Listener listener);

    void removeListener(Listener listener);

    void setConfig(Config cfg);

    void setDir(String downloadDirPath);

    void stop();
}
