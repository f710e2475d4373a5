/*
 * Requests and gives up media audio focus through the platform AudioManager, and turns
 * focus-change codes into calls on one AudioFocusListener. On Oreo and newer, the constructor
 * builds a single AudioFocusRequest that both the request and the abandon calls reuse. Older
 * releases pass the change listener and the music stream directly. setAudioFocusListener must run
 * before any focus change arrives, because the callback calls the listener directly.
 */
package com.galrera.listening.player.model.playback;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

import com.galrera.listening.helper.SdkHelper;

class AudioFocusHelper {
    interface AudioFocusListener {
        void onAudioFocusLossTransient();
        void onAudioFocusCanDuck();
        void onAudioFocusLoss();
        void onAudioFocusGranted();
    }

    private AudioManager audioManager;
    private AudioFocusRequest audioFocusRequest;

    /**
     * Maps the four handled focus codes onto listener calls. Any other code falls through the
     * switch with no call.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focus) {
            switch (focus) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    audioFocusListener.onAudioFocusGranted();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    audioFocusListener.onAudioFocusLossTransient();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    audioFocusListener.onAudioFocusLoss();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    audioFocusListener.onAudioFocusCanDuck();
                    break;
            }
        }
    };

    private AudioFocusListener audioFocusListener;

    @SuppressWarnings("deprecation")
    AudioFocusHelper(Context context) {
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        if(SdkHelper.isAtleastOreo()) {
            // Delayed gain is accepted, so a later AUDIOFOCUS_GAIN callback can still reach
            // onAudioFocusGranted. The Handler binds to the constructing thread's Looper, which
            // means callbacks are delivered on that thread.
            AudioFocusRequest.Builder focusRequestBuilder = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
            AudioFocusRequest focusRequest =
                    focusRequestBuilder.setAudioAttributes(audioAttributes)
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(focusChangeListener, new Handler())
                            .build();
            audioFocusRequest = focusRequest;
        }
    }

    @SuppressWarnings("deprecation")
    boolean isAudioFocusDenied() {
        int audioFocusResult = 0;
        if(SdkHelper.isAtleastOreo()) {
             audioFocusResult = audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            audioFocusResult = audioManager.requestAudioFocus(
                    focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        return audioFocusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    void abandonAudioFocus() {
       // Abandons with the same request object or listener used for the request, so the system can
       // match it to the focus held.
       if(SdkHelper.isAtleastOreo()) {
           audioManager.abandonAudioFocusRequest(audioFocusRequest);
       } else {
           audioManager.abandonAudioFocus(focusChangeListener);
       }
    }

    void setAudioFocusListener(AudioFocusListener audioFocus) {
        audioFocusListener = audioFocus;
    }

}
