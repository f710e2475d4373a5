/*
 * Records from an open audio device into a file or content Uri through a native recorder held by a
 * long handle. The calls go prepare, then open (which resolves a file name, takes its extension
 * and hands a writable descriptor to native code), then record and pause, then close or release.
 * Elapsed time is tracked in Java from the wall clock across pauses, and a wake lock, if a wake
 * mode is set, is held from record() until pause, close, release or finalize.
 */
package com.galrera.motiv.usbaudiolib;

import app.util.CommonUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.IOException;

@SuppressWarnings("JniMissingFunction")
class AudioRecorderReal implements AudioRecorder {

    static {
        AudioManager.loadLibrary();
    }

    /**
     * Native recorder handle from AudioRecorder_new, used by every native call and freed only in
     * finalize.
     */
    private final long handle;
    /**
     * accumRecTimeMs sums finished recording segments, and startRecTimeMs is the wall-clock start
     * of the running segment, or 0 when none runs. Both return to 0 on open, close, prepare and
     * release.
     */
    private long accumRecTimeMs;
    private long startRecTimeMs;

    private PowerManager.WakeLock wakeLock;
    private int wakeMode;

    public AudioRecorderReal() {
        handle = AudioRecorder_new();
    }

    @Override
    public void open(String filename) throws IOException {
        open(new Uri.Builder().scheme("file").path(filename).build());
    }

    @Override
    public void open(Uri uri) throws IOException {
        String filename = null;
        // The name comes from the last path segment for file Uris and from the DISPLAY_NAME column
        // for content Uris. Any other scheme, an empty cursor or a null name ends in the
        // IOException below.
        if ("file".equals(uri.getScheme())) {
            filename = new File(uri.getPath()).getName();
        } else if ("content".equals(uri.getScheme())) {
            Context context = AudioManager.getInstance().getContextProvider().getContext();
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        filename = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (filename == null) {
            throw new IOException(CommonUtils.concatUri("Could not get file name for ", uri));
        }
        // Takes the text after the last dot, so "take1.wav" gives "wav". A name without a dot
        // gives lastIndexOf -1, and the whole name is used.
        String extension = filename.substring(filename.lastIndexOf(".") + 1);
        ParcelFileDescriptor pfd = AudioFile.getParcelFileDescriptor(uri, "w");
        // After detachFd the native recorder owns the descriptor, and a non-zero native result
        // becomes an IOException.
        int fd = pfd.detachFd();
        if (AudioRecorder_openFd(handle, fd, extension) != 0) {
            throw new IOException(CommonUtils.concatUri("Could not create file ", uri));
        }
        accumRecTimeMs = 0;
        startRecTimeMs = 0;
    }

    @Override
    public void close() {
        releaseWakeLock();
        AudioRecorder_close(handle);
        accumRecTimeMs = 0;
        startRecTimeMs = 0;
    }

    @Override
    public void finalize() throws Throwable {
        releaseWakeLock();
        AudioRecorder_delete(handle);
        super.finalize();
    }

    @Override
    public State getState() {
        switch (AudioRecorder_state(handle)) {
            case 1:
                return State.MONITORING;
            case 3:
                return State.RECORDING;
            case 2:
                return State.PAUSED;
            case 0:
            default:
                return State.IDLE;
        }
    }

    @Override
    public void pause() {
        AudioRecorder_pause(handle);
        // The running segment is added to the total before startRecTimeMs is cleared, so recTimeMs
        // stays fixed while paused.
        accumRecTimeMs = recTimeMs();
        startRecTimeMs = 0;
        releaseWakeLock();
    }

    @Override
    public float peakLevel(int channel) {
        return AudioRecorder_get_peak_level(handle, channel);
    }

    @Override
    public int position() {
        return AudioRecorder_position(handle);
    }

    @Override
    public void prepare(AudioDevice audioDevice) {
        AudioRecorder_prepare(handle, audioDevice.getHandle());
        accumRecTimeMs = 0;
        startRecTimeMs = 0;
    }

    @Override
    public long recTimeMs() {
        // For example, 5000 ms accumulated plus a segment started 2000 ms ago gives 7000 ms, and
        // while paused only the 5000 is returned.
        if (startRecTimeMs != 0) {
            long accum = accumRecTimeMs;
            return accum + (System.currentTimeMillis() - startRecTimeMs);
        } else {
            return accumRecTimeMs;
        }
    }

    @Override
    public void record() {
        AudioRecorder_record(handle);
        // Each call restarts the segment clock from the current time.
        startRecTimeMs = System.currentTimeMillis();
        acquireWakeLock();
    }

    @Override
    public void release() {
        releaseWakeLock();
        AudioRecorder_release(handle);
        accumRecTimeMs = 0;
        startRecTimeMs = 0;
    }

    @Override
    public void setKbps(int kbps) {
        AudioRecorder_setKbps(handle, kbps);
    }

    @Override
    public void setWakeMode(int flag) {
        wakeMode = flag;
    }

    @SuppressLint("WakelockTimeout")
    private void acquireWakeLock() {
        // A lock is made only for a non-zero wake mode and only if none is held. It is not
        // reference counted, so one release frees it.
        if (wakeMode != 0 && wakeLock == null) {
            PowerManager powerManager = (PowerManager)
                    AudioManager.getInstance().getContextProvider().getContext().getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                wakeLock = powerManager.newWakeLock(wakeMode, "com.galrera.listening:Recording");
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private native int AudioRecorder_close(long handle);
    private native void AudioRecorder_delete(long handle);
    private native float AudioRecorder_get_peak_level(long handle, int channel);
    private native long AudioRecorder_new();
    private native int AudioRecorder_open(long handle, String filename);
    private native int AudioRecorder_openFd(long handle, int fd, String extension);
    private native int AudioRecorder_pause(long handle);
    private native int AudioRecorder_position(long handle);
    private native int AudioRecorder_prepare(long handle, long audioDeviceHandle);
    private native int AudioRecorder_record(long handle);
    private native int AudioRecorder_release(long handle);
    private native void AudioRecorder_setKbps(long handle, int kbps);
    private native int AudioRecorder_state(long handle);
}
