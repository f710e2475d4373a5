package com.galrera.serverFirmwareUpdate.interfaces;

import android.content.Context;

/**
 * Builds the firmware server's manifest checker and pack downloader.
 */
public interface FwDownloadMgr {

    FwDownloader getDownloader(Context context);

    FwManifestChecker getChecker(Context context);
}
