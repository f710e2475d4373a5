/*
 * Holds untyped fields whose meaning depends on kind and casts them inside run, so each kind must
 * be paired with matching types or run throws ClassCastException. Kind 2 stores new attributes on
 * the controller under its lock and then dispatches them. Kind 3 picks a label by output type and
 * writes it on the button. Any other kind does nothing.
 */
package app.crashlog;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.connection.ConnectionManager;
import com.galrera.listening.player.helper.AudioAttributesRetriever;
import com.galrera.listening.player.model.playback.PlaybackController;
import com.galrera.listening.player.types.AudioAttributes;
import com.galrera.listening.player.view.AudioSource;

/**
 * Work on a track's or an output's extras, chosen by kind: 2 reads the attributes of the track the
 * controller prepared and sends them on; 3 writes the output's name on the audio source button.
 */
public final class ExtrasLoadRunnable implements Runnable {
    /**
     * For kind 2, target is the PlaybackController, argument the track Uri and extras its Bundle;
     * for kind 3, target is the AudioSource, argument a ConnectionManager.DeviceType and extras
     * the output's name.
     */
    public final Object target;
    public final Object argument;
    public final int kind;
    public final Object extras;

    public ExtrasLoadRunnable(Object target, Object argument, int kind, Object extras) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
        this.extras = extras;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                PlaybackController controller = (PlaybackController) target;
                Bundle trackExtras = (Bundle) extras;
                // Duration and the "size" long come from the bundle; a missing key reads as 0, as
                // Bundle.getLong does.
                AudioAttributes attributes = AudioAttributesRetriever.getAttributes(controller.context, (Uri) argument,
                        trackExtras.getLong(MediaMetadataCompat.METADATA_KEY_DURATION), trackExtras.getLong("size"));
                // A null result leaves the stored attributes as they were and dispatches nothing.
                if (attributes != null) {
                    synchronized (controller.attributesLock) {
                        controller.audioAttributes = attributes;
                    }
                    // Dispatch is called after the lock is released, so listeners don't run while
                    // the lock is held.
                    controller.dispatchAudioAttributes();
                }
                break;
            }
            case 3: {
                AudioSource source = (AudioSource) target;
                String name = (String) extras;
                String deviceName;
                // A null device type throws NullPointerException at this switch.
                switch ((ConnectionManager.DeviceType) argument) {
                    case DEVICE_SPEAKER:
                        deviceName = source.context.getString(ResourceIds.string.speaker);
                        break;
                    case DEVICE_HEADPHONES:
                        deviceName = source.context.getString(ResourceIds.string.headphones);
                        break;
                    case DEVICE_BLUETOOTH:
                    case DEVICE_USB:
                        deviceName = name;
                        break;
                    default:
                        // Types not listed above get an empty name, which is still formatted into
                        // the placeholder.
                        deviceName = "";
                        break;
                }
                source.audioSourceButton.setText(source.context.getString(ResourceIds.string.text_placeholder, deviceName));
                break;
            }
            default:
                break;
        }
    }
}
