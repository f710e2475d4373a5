/*
 * Builds the firmware server client's parts afresh on every call, caching nothing. The downloader
 * is a pack-file downloader over its own new file downloader. The checker is an async manifest
 * checker wrapped in a checker facade, and both are given the same persistent storage made from
 * the context.
 */
package com.galrera.serverFirmwareUpdate.implementation.mgr;

import android.content.Context;

import com.galrera.serverFirmwareUpdate.implementation.checker.AsyncManifestChecker;
import com.galrera.serverFirmwareUpdate.implementation.checker.FwManifestCheckerImp;
import com.galrera.serverFirmwareUpdate.implementation.checker.ManifestXmlParser;
import com.galrera.serverFirmwareUpdate.implementation.common.FileDownloaderImpl;
import com.galrera.serverFirmwareUpdate.implementation.common.PersistentStorage;
import com.galrera.serverFirmwareUpdate.implementation.common.PersistentStorageImpl;
import com.galrera.serverFirmwareUpdate.implementation.downloader.FwPackFileDownloader;
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloadMgr;
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader;
import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker;

public class FwDownloadMgrImp implements FwDownloadMgr {

    @Override
    public FwDownloader getDownloader(Context context) {
        return new FwPackFileDownloader(context, new FileDownloaderImpl());
    }

    @Override
    public FwManifestChecker getChecker(Context context) {
        // One storage object is created here and handed to both the async checker and the facade,
        // so the two work on the same store.
        PersistentStorage storage = new PersistentStorageImpl(context);
        AsyncManifestChecker checker = new AsyncManifestChecker(storage, new ManifestXmlParser(), new FileDownloaderImpl());
        return new FwManifestCheckerImp(checker, storage);
    }
}
