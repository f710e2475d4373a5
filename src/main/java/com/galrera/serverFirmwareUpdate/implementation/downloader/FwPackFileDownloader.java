/*
 * Adapts the generic file downloader to the firmware download contract, saving the firmware file
 * in a directory under the name taken from the URL's last path segment. An internal listener turns
 * byte progress into a percentage or a success callback, and maps bad-URL and other failures onto
 * the firmware error codes. Callers set a configuration and optionally a directory, register a
 * listener, and then start a blocking or background download. stop aborts the download through the
 * file downloader.
 */
package com.galrera.serverFirmwareUpdate.implementation.downloader;

import android.content.Context;

import com.galrera.serverFirmwareUpdate.implementation.common.FileDownloader;
import com.galrera.serverFirmwareUpdate.implementation.common.SLog;
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader;

import java.io.File;

public class FwPackFileDownloader implements FwDownloader {

    private static String TAG = "FwDownloaderImpl";
    FileDownloader mFileDownloader;
    public Context mContext;

    private String mDownloadFileDir;
    private String mDownloadFilePath;

    private Listener mDownloadListener;
    private FwDownloader.Config mCfg;

    /**
     * Registered with the file downloader in registerListener, it forwards events only while a
     * firmware listener is set.
     */
    private FileDownloader.Listener mListener = new FileDownloader.Listener() {

        @Override
        public void onDownloadProgress(int current, int total) {
            if (null != mDownloadListener) {
                // Success is signalled when the byte count equals the content length; otherwise
                // the percentage is truncated, so 1024 of 4096 bytes gives 25.
                if (current == total) {
                    // download completed
                    mDownloadListener.onSuccess(mDownloadFilePath);
                } else {
                    float downloadPercent = ((float)current/(float)total) * 100.0f;
                    mDownloadListener.onProgress((int)downloadPercent);
                }
            }
        }

        @Override
        public void onError(FileDownloader.FILE_DOWNLOAD_ERROR err) {
            if (null != mDownloadListener) {
                if (err == FileDownloader.FILE_DOWNLOAD_ERROR.eBAD_URL) {
                    // Errors carry code 0 and an empty message, since the file downloader's error
                    // holds no further detail.
                    mDownloadListener.onError(Listener.DOWNLOAD_ERROR.eSERVER_URL_ERROR, 0 , "");
                } else {
                    mDownloadListener.onError(Listener.DOWNLOAD_ERROR.eUNKNOWN_ERROR, 0,  "");
                }

            }
        }
    };

    @Override
    public void start(Config cfg) {
        if ((null != mFileDownloader) && (null != cfg)) {
            mDownloadFilePath = getDownloadFilePath(cfg);
            // The outcome reaches the firmware listener only through the internal listener
            // callbacks, not through the returned boolean.
            mFileDownloader.download(cfg.mServerUrl, cfg.mUserId, cfg.mPassword, new File(mDownloadFilePath));
        }
    }

    @Override
    public void startAsync(Config cfg) {
        if ((null != mFileDownloader) && (null != cfg)) {
            mDownloadFilePath = getDownloadFilePath(cfg);
            mFileDownloader.asyncDownload(cfg.mServerUrl, cfg.mUserId, cfg.mPassword, new File(mDownloadFilePath));
        }
    }

    @Override
    public void start() {
        // setConfig must have been called first; an empty server URL makes the call do nothing.
        if (mCfg.mServerUrl.length() > 0) {
            SLog.d(TAG, "Starting download with Cfg: " + mCfg.mServerUrl);
            start(mCfg);
        }
    }

    @Override
    public void startAsync() {
        if (mCfg.mServerUrl.length() > 0 ) {
            startAsync(mCfg);
        }
    }
    public FwPackFileDownloader(Context context, FileDownloader fileDownloader) {
        mContext = context;
        mFileDownloader = fileDownloader;
        // init dir to default location
        mDownloadFileDir = context.getExternalFilesDir(null).getAbsolutePath();
    }

    private String getDownloadFilePath(Config cfg) {

        // extract file name from url
        int sepIndx = cfg.mServerUrl.lastIndexOf('/');
        String fileName = cfg.mServerUrl.substring(sepIndx + 1);

        // generate the full path name
        String fileFullPath = mDownloadFileDir + File.separator + fileName;
        return fileFullPath;
    }

    @Override
    public Config getConfig() {
        return mCfg;
    }
    @Override
    public void registerListener(final Listener listener) {
        SLog.d(TAG, "registerListener() called with: listener = [" + listener + "]");
        mDownloadListener = listener;
        // register an internal listener to receive download updated
        mFileDownloader.registerListner(mListener);
    }

    @Override
    public void removeListener(Listener listener) {
        if (mDownloadListener == listener) {
            mDownloadListener = null;
        }
        // The internal listener is detached from the file downloader even when the given listener
        // was not the registered one.
        mFileDownloader.removeListner(mListener);
    }

    @Override
    public void setConfig(Config cfg) {
        mCfg = cfg;
    }

    @Override
    public void setDir(String downloadDirPath){
        mDownloadFileDir = downloadDirPath;
        // Recomputes the stored path so that a later success callback reports a file inside the
        // new directory.
        if (mCfg != null) {
            mDownloadFilePath = getDownloadFilePath(mCfg);
        }
    }

    @Override
    public void stop() {
        // Disconnects and deletes both the target file and the temp file, including a completed
        // download.
        mFileDownloader.abort();
    }
}
