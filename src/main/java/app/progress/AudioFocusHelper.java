package app.progress;

/**
 * The audio focus parts of the playback controller: the platform audio manager, the change
 * listener and the Android O focus request, and the callback that acts on focus changes.
 */
public final class AudioFocusHelper {
    public Object audioManager;
    public Object focusChangeListener;
    public Object focusRequest;
    public FocusCallback focusCallback;

    public interface FocusCallback {
        void onAudioFocusGranted();

        void onAudioFocusLoss();

        void onAudioFocusLossTransient();

        void onAudioFocusCanDuck();
    }
}
