package callbacks;

import android.media.AudioManager;

/**
 * The focus change listener the playback controller registers with the audio manager.
 */
public interface AudioFocusListener extends AudioManager.OnAudioFocusChangeListener {
}
