package modes;

import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Turns the player controls' shuffle value (1 off, 2 group, 3 all) into the session's shuffle
 * mode, the value that is saved.
 */
public final class ShuffleModes {
    private ShuffleModes() {
    }

    public static int toSessionShuffleMode(int shuffleMode) {
        switch (shuffleMode) {
            case 2:
                return PlaybackStateCompat.SHUFFLE_MODE_GROUP;
            case 3:
                return PlaybackStateCompat.SHUFFLE_MODE_ALL;
            default:
                return PlaybackStateCompat.SHUFFLE_MODE_NONE;
        }
    }
}
