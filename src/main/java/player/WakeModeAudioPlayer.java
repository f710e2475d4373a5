/*
 * Wraps an engine AudioPlayer and forwards each AudioPlayer call to it unchanged. It also
 * implements Looper by forwarding to the wrapped player, but only when that player is itself a
 * Looper. Its only state of its own is the last wake mode it was given, kept in a public field
 * next to the delegate.
 */
package player;

import android.net.Uri;

import com.galrera.motiv.usbaudiolib.AudioDevice;
import com.galrera.motiv.usbaudiolib.AudioPlayer;
import com.galrera.motiv.usbaudiolib.Looper;
import com.galrera.motiv.usbaudiolib.plugins.interfaces.AudioPlugin;

import java.io.IOException;

/**
 * The controller's player: hands every call to the engine's player, keeping the wake mode it is
 * given so the engine holds a wake lock while it plays.
 */
public final class WakeModeAudioPlayer implements AudioPlayer, Looper {
    public final AudioPlayer delegate;
    /**
     * This is the mode last passed to setWakeMode; it stays 0 until that method is called.
     */
    public int wakeMode;

    public WakeModeAudioPlayer(AudioPlayer delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setWakeMode(int mode) {
        // The mode is stored before forwarding, so the field holds it even if the delegate's call
        // throws.
        wakeMode = mode;
        delegate.setWakeMode(mode);
    }

    @Override
    public boolean isLooping() {
        // A delegate that is not a Looper always reports false.
        return delegate instanceof Looper && ((Looper) delegate).isLooping();
    }

    @Override
    public void setLooping(boolean looping) {
        // For a delegate that is not a Looper, the request is dropped without notice, so isLooping
        // still returns false afterwards.
        if (delegate instanceof Looper) {
            ((Looper) delegate).setLooping(looping);
        }
    }

    @Override
    public void addAudioPlugin(AudioPlugin audioPlugin) {
        delegate.addAudioPlugin(audioPlugin);
    }

    @Override
    public void applyVolume(float gain) {
        delegate.applyVolume(gain);
    }

    @Override
    public int getCurrentPosition() {
        return delegate.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return delegate.getDuration();
    }

    @Override
    public State getState() {
        return delegate.getState();
    }

    @Override
    public float getVolume() {
        return delegate.getVolume();
    }

    @Override
    public boolean isPlaying() {
        return delegate.isPlaying();
    }

    @Override
    public void pause() {
        delegate.pause();
    }

    @Override
    public void prepare() {
        delegate.prepare();
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    @Override
    public void reset(AudioDevice audioDevice) {
        delegate.reset(audioDevice);
    }

    @Override
    public void seekTo(int msec) {
        delegate.seekTo(msec);
    }

    @Override
    public void setDataSource(String path) {
        delegate.setDataSource(path);
    }

    @Override
    public void setDataSource(Uri uri) {
        delegate.setDataSource(uri);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        delegate.setOnCompletionListener(listener);
    }

    @Override
    public void setVolume(float gain) {
        delegate.setVolume(gain);
    }

    @Override
    public void start() throws IOException {
        // An IOException from the delegate's start reaches the caller unchanged.
        delegate.start();
    }

    @Override
    public void stop() {
        delegate.stop();
    }
}
