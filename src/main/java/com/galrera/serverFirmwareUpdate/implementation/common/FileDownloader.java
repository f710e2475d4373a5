/*
 * Contract for fetching a URL into a local file, blocking or on a background thread, reporting
 * byte progress and failures, classed as bad URL or other, to one listener.
 */
package com.galrera.serverFirmwareUpdate.implementation.common;

import java.io.File;

public interface FileDownloader {

    interface Listener {

        void onDownloadProgress(int current, int total);

        void onError(FILE_DOWNLOAD_ERROR err);
    }

    enum FILE_DOWNLOAD_ERROR {
        eBAD_URL,
        eUNKNOWN_FAILURE
    }

    void abort();

    void asyncDownload(String urlStr, String userId, String password, File downloadFile);

    boolean download(String urlStr, String userId, String password, File downloadFile);

    void registerListner(Listener listener);

    void removeListner(Listener listener);
}
