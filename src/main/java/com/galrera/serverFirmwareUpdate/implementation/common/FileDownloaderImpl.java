/*
 * Downloads a URL over HTTP GET with Basic authentication into a temporary file beside the target,
 * then renames it to the target name. download blocks and returns whether the rename succeeded,
 * and asyncDownload runs the same method on a new thread. The connection and both file paths are
 * kept in fields so that abort can disconnect and delete partial or finished files. A single
 * listener receives progress after every chunk written, and an error code when the URL is
 * malformed or any I/O step fails.
 */
package com.galrera.serverFirmwareUpdate.implementation.common;

import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloaderImpl implements FileDownloader {

    private static String TAG = "FileDownloaderImpl";

    /**
     * Connect and read timeouts are applied separately, each allowing three seconds without
     * progress in its phase.
     */
    private static int CONNECTION_TIME_OUT_MS = 3000;
    private static int READ_TIME_OUT_MS = 3000;
    private static final int FILE_STREAM_BUFFER_SIZE = 2048;
    /**
     * Appended to the target path to name the temporary file; for example, /files/fw.bin downloads
     * first to /files/fw.bin_.
     */
    private static final String TEMP_FILE_NAME_APPENDER_STR = "_";
    private static final String SERVER_AUTH_HEADER = "Authorization";

    private File mDownloadFile;
    private File mTempFile;
    private HttpURLConnection mUrlConnection;
    private Listener mListener;

    @Override
    public void abort() {
        if (mUrlConnection != null) {
            mUrlConnection.disconnect();
        }
        if (mDownloadFile != null && mDownloadFile.exists()) {
            mDownloadFile.delete();
        }
        if (mTempFile != null && mTempFile.exists()) {
            mTempFile.delete();
        }
    }

    @Override
    public void asyncDownload(final String urlStr, final String userId, final String password, final File file) {
        mDownloadFile = file;
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The thread gets its own Looper, and calling quitSafely before loop makes
                        // loop handle only messages already queued and then return, so the thread
                        // ends once download finishes.
                        Looper.prepare();

                        download(urlStr, userId, password, file);

                        Looper.myLooper().quitSafely();
                        Looper.loop();
                    } catch (Throwable e) {
                        SLog.e(TAG, "Caught Exception Starting Async Task. Msg: " + e.getMessage());
                    }
                }
            }).start();
        } catch (Throwable e) {
            SLog.e(TAG, "Starting Async Check Failed: " + e.getMessage());
        }
    }

    @Override
    public boolean download(String urlStr, String userId, String password, File downloadFile) {
        mDownloadFile = downloadFile;
        InputStream inputStream = null;
        FileOutputStream fileOutput = null;
        try {
            URL url = new URL(urlStr);

            // create connection
            mUrlConnection = (HttpURLConnection) url.openConnection();
            mUrlConnection.setRequestMethod("GET");

            // set auth header
            String userpassbasic = Base64.encodeToString((userId + ":" + password).getBytes(), Base64.NO_WRAP);
            String authStringBasic = "Basic " + userpassbasic;
            mUrlConnection.setRequestProperty(SERVER_AUTH_HEADER, authStringBasic);

            // set timeout values
            mUrlConnection.setConnectTimeout(CONNECTION_TIME_OUT_MS);
            mUrlConnection.setReadTimeout(READ_TIME_OUT_MS);

            mUrlConnection.setInstanceFollowRedirects(true);

            // get stream
            inputStream = mUrlConnection.getInputStream();

            mTempFile = new File(mDownloadFile.getPath() + TEMP_FILE_NAME_APPENDER_STR);
            fileOutput = new FileOutputStream(mTempFile);
            // The length comes from the response header and is -1 when the server sends none; it
            // is passed to the listener unchanged.
            int totalSize = mUrlConnection.getContentLength();

            byte[] buffer = new byte[FILE_STREAM_BUFFER_SIZE];
            int bufferLength;

            int downloadedSize = 0;
            // read returns -1 at end of stream; if every read fills the buffer, a 5000-byte body
            // reports progress of 2048, 4096 and then 5000.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
                // update listener
                if (mListener != null) {
                    mListener.onDownloadProgress(downloadedSize, totalSize);
                }
            }

            fileOutput.close();

            // rename temp file to desired name
            boolean success = false;
            // An existing file at the target is deleted first so the temp file can take its name;
            // false is returned when the temp file is missing or the rename fails.
            if (mTempFile.exists()) {
                if (mDownloadFile.exists()) {
                    mDownloadFile.delete();
                }
                success = mTempFile.renameTo(mDownloadFile);
            }

            return success;

        } catch (MalformedURLException e) {
            // Exceptions are reported to the listener but not rethrown, and download then returns
            // false.
            SLog.e(TAG, "Bad Url For Download: " + urlStr);
            if (mListener != null) {
                mListener.onError(FILE_DOWNLOAD_ERROR.eBAD_URL);
            }
        } catch (IOException e) {
            SLog.e(TAG, "IO Exception During Download");
            if (mListener != null) {
                mListener.onError(FILE_DOWNLOAD_ERROR.eUNKNOWN_FAILURE);
            }
        } finally {
            // Cleanup runs on every path; the output stream may already be closed by the success
            // path, and closing a FileOutputStream twice has no further effect.
            if (fileOutput != null) {
                try {
                    fileOutput.close();
                } catch (IOException ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (mUrlConnection != null) {
                mUrlConnection.disconnect();
            }
        }
        return false;
    }

    @Override
    public void registerListner(Listener listener) {
        // Only one listener is held, so registering replaces any previous one.
        mListener = listener;
    }

    @Override
    public void removeListner(Listener listener) {
        // Removal is by identity, so passing a listener that is not the current one leaves the
        // registered one in place.
        if (mListener == listener) {
            mListener = null;
        }
    }
}
