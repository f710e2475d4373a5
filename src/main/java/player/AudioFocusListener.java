/*
 * Maps the four platform focus codes onto the helper's focus callback. Gain, loss, transient loss
 * and transient loss with ducking each call their own method, and any other code is ignored.
 */
package player;

import android.media.AudioManager;

import app.progress.AudioFocusHelper;

/**
 * Turns platform focus changes into calls on the helper's focus callback.
 */
public final class AudioFocusListener implements callbacks.AudioFocusListener {
    public final AudioFocusHelper focusHelper;

    public AudioFocusListener(AudioFocusHelper focusHelper) {
        this.focusHelper = focusHelper;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // The callback is read from the helper again on every change, so a callback set later is
        // used. While it is null, focus changes are dropped.
        AudioFocusHelper.FocusCallback callback = focusHelper.focusCallback;
        if (callback == null) {
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                callback.onAudioFocusGranted();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                callback.onAudioFocusLoss();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                callback.onAudioFocusLossTransient();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                callback.onAudioFocusCanDuck();
                break;
            default:
                break;
        }
    }
}
