/*
 * Plays one audio source on an open device through a native player reached by a long handle. The
 * constructor creates that player, registers this object for its completion callback and prepares
 * it on the device. setDataSource then records a Uri, and start() opens the file through a
 * detached descriptor before playing. Native state codes are mapped to State, and a wake lock, if
 * a wake mode is set, is held from start() until pause, stop, reset, release, completion or
 * finalize.
 */
package com.galrera.motiv.usbaudiolib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.util.Log;

import com.galrera.motiv.usbaudiolib.plugins.interfaces.AudioPlugin;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"JniMissingFunction", "UnusedReturnValue"})
class AudioPlayerReal implements AudioPlayer, Looper {

    static {
        // The native library must be loaded before any native method below runs.
        AudioManager.loadLibrary();
    }

    private static final String TAG = "AudioPlayerReal";

    private List<AudioPlugin> plugins = new ArrayList<>();
    private Uri uri;
    // Native player handle from AudioPlayer_new, passed to every native call and freed only in
    // finalize.
    private long handle;
    private PowerManager.WakeLock wakeLock;
    // PowerManager wake-lock flags, where zero means no wake lock is taken.
    private int wakeMode;
    private OnCompletionListener listener;

    // Releases the current source and re-prepares the same native player on audioDevice. The Uri
    // is cleared, so setDataSource must be called again before start.
    @Override
    public void reset(AudioDevice audioDevice) {
        releaseWakeLock();
        setLooping(false);
        AudioPlayer_release(handle);
        uri = null;
        AudioPlayer_prepare(handle, audioDevice.getHandle());
    }

    @Override
    public void setDataSource(String path) {
        if (path == null) {
            throw new IllegalArgumentException();
        }

        setDataSource(new Uri.Builder().scheme("file").path("//" + path).build());
    }

    @Override
    public void setDataSource(Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException();
        }
        // A source can only be set while the native player reports PREPARED, and any other state
        // throws.
        if (getState() != State.PREPARED) {
            throw new IllegalStateException();
        }
        this.uri = uri;
    }

    // Unlike release and reset(AudioDevice), this closes the native stream but keeps the stored
    // Uri and does not re-prepare.
    @Override
    public void reset() {
        releaseWakeLock();
        setLooping(false);
        AudioPlayer_close(handle);
    }

    public AudioPlayerReal(AudioDevice audioDevice) {
        handle = AudioPlayer_new();
        try {
            // The native side gets this object so it can call playbackStopped. A failure here is
            // only logged, and construction continues.
            AudioPlayer_set_playback_listener(handle, this);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Error on setting playback listener", e);
        }
        AudioPlayer_prepare(handle, audioDevice.getHandle());
    }

    @Override
    public void addAudioPlugin(AudioPlugin audioPlugin) {
        plugins.add(audioPlugin);
        AudioPlayer_add_plugin(handle, audioPlugin.getHandle());
    }

    @Override
    public void applyVolume(float gain) {
        AudioPlayer_apply_volume(handle, gain);
    }

    @Override
    public void finalize() throws Throwable {
        releaseWakeLock();
        AudioPlayer_delete(handle);
        super.finalize();
    }

    @Override
    public int getCurrentPosition() {
        return AudioPlayer_position(handle);
    }

    @Override
    public int getDuration() {
        return AudioPlayer_length(handle);
    }

    @Override
    public State getState() {
        // Native state codes map as 1 to PREPARED, 2 to PAUSED and 3 to PLAYING, while 0 and any
        // unknown code read as IDLE.
        switch (AudioPlayer_state(handle)) {
            case 1:
                return State.PREPARED;
            case 3:
                return State.PLAYING;
            case 2:
                return State.PAUSED;
            case 0:
            default:
                return State.IDLE;
        }
    }

    @Override
    public float getVolume() {
        return AudioPlayer_get_volume(handle);
    }

    @Override
    public boolean isLooping() {
        return AudioPlayer_is_looping(handle);
    }

    @Override
    public boolean isPlaying() {
        return getState() == State.PLAYING;
    }

    @Override
    public void pause() {
        releaseWakeLock();
        AudioPlayer_pause(handle);
    }

    /**
     * Callback from JNI on completion
     */
    @SuppressWarnings("unused")
    public void playbackStopped() {
        // The wake lock is dropped before the listener is told, and the listener receives this
        // real player, not the delegate wrapping it.
        releaseWakeLock();
        if (listener != null) {
            listener.onCompletion(this);
        }
    }

    @Override
    public void prepare() {
        // prepare() already called on construction
    }

    @Override
    public void release() {
        releaseWakeLock();
        setLooping(false);
        AudioPlayer_release(handle);
        uri = null;
    }

    @Override
    public void seekTo(int msec) {
        AudioPlayer_seek(handle, msec);
    }

    @Override
    public void setLooping(boolean looping) {
        AudioPlayer_set_looping(handle, looping);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVolume(float gain) {
        AudioPlayer_set_volume(handle, gain);
    }

    @Override
    public void setWakeMode(int flag) {
        wakeMode = flag;
    }

    @Override
    public void start() throws IOException {
        // A source must be set first. The file is opened only in the PREPARED state, so start()
        // while PAUSED plays on without reopening, and a non-zero open result becomes an
        // IOException.
        if (uri == null) {
            throw new IllegalStateException();
        }
        if (getState() == State.PREPARED && openFile() != 0) {
            throw new IOException("Could not open uri " + uri);
        }
        acquireWakeLock();
        AudioPlayer_play(handle);
    }

    @Override
    public void stop() {
        // Stop is a pause followed by a seek to 0 ms, and the native stream is not closed here.
        pause();
        AudioPlayer_seek(handle, 0);
    }

    @SuppressLint("WakelockTimeout")
    private void acquireWakeLock() {
        // A lock is created only when a wake mode is set and none is held. It is not reference
        // counted, so the one release in releaseWakeLock frees it.
        if (wakeMode != 0 && wakeLock == null) {
            PowerManager powerManager
                    = (PowerManager) AudioManager.getInstance().getContextProvider().getContext().getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                wakeLock = powerManager.newWakeLock(wakeMode, "com.galrera.listening:Playing");
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();
            }
        }
    }

    // Returns the native open result, or -1 when there is no descriptor or no extension, or when a
    // FileNotFoundException or NullPointerException is raised. Once detachFd has passed the
    // descriptor to the native player the method returns without closing pfd, and every other path
    // closes it.
    private int openFile() {
        Log.d(TAG, "openFile(): uri=" + uri);
        ParcelFileDescriptor pfd = null;
        try {
            pfd = AudioFile.getParcelFileDescriptor(uri, "r");
            String extension = AudioFile.getExtension(uri);
            if (pfd != null && !extension.isEmpty()) {
                return AudioPlayer_openFd(handle, extension, pfd.detachFd());
            }
        } catch (FileNotFoundException | NullPointerException e) {
            // intentionally empty
        }
        if (pfd != null) {
            try {
                pfd.close();
            } catch (IOException e) {
                // intentionally empty
            }
        }
        return -1;
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private native void AudioPlayer_add_plugin(long handle, long plugin);
    private native void AudioPlayer_apply_volume(long handle, float gain);
    private native int AudioPlayer_close(long handle);
    private native void AudioPlayer_delete(long handle);
    private native float AudioPlayer_get_volume(long handle);
    private native boolean AudioPlayer_is_looping(long handle);
    private native int AudioPlayer_length(long handle);
    private native long AudioPlayer_new();
    private native int AudioPlayer_open(long handle, String filename);
    private native int AudioPlayer_openFd(long handle, String extension, int fd);
    private native int AudioPlayer_pause(long handle);
    private native int AudioPlayer_play(long handle);
    private native int AudioPlayer_position(long handle);
    private native int AudioPlayer_prepare(long handle, long device);
    private native int AudioPlayer_release(long handle);
    private native int AudioPlayer_seek(long handle, int msec);
    private native void AudioPlayer_set_looping(long handle, boolean looping);
    private native void AudioPlayer_set_playback_listener(long handle, Object listener);
    private native void AudioPlayer_set_volume(long handle, float gain);
    private native int AudioPlayer_state(long handle);
}
