/*
 * Fills the mini player and the full player with the current track's title, an artist-and-album
 * line, the mini artwork, and a format line (type, sample rate, bit depth) with a high-resolution
 * badge. It owns an ArtworkView and passes the queue, index and cycling flag straight through to
 * it. Swipes reported back from that view become skip-next or skip-previous commands on the
 * activity's media controller. Metadata updates notify PlayerDetail both before and after the
 * artwork load is started.
 */
package com.galrera.listening.player.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galrera.listening.R;
import com.galrera.listening.helper.MediaItemFormatter;
import com.galrera.listening.helper.NumberFormatterHelper;
import com.galrera.listening.player.view.artwork.ArtworkView;

import java.text.NumberFormat;
import java.util.List;

class FileDetails {

    private AppCompatActivity activity;
    private PlayerDetail playerDetail;
    private Context context;
    private RequestOptions requestOptions;
    private NumberFormat numberFormatInstance;

    private TextView titleMiniPlayerText;
    private TextView subtitleMiniPlayerText;
    private TextView titlePlayerText;
    private TextView subtitlePlayerText;
    private TextView textFileDetail;
    private ArtworkView artworkView;
    private ImageView miniArtworkImage;
    private ImageView highResView;

    FileDetails(AppCompatActivity activity, PlayerDetail playerDetail) {
        this.activity = activity;
        this.playerDetail = playerDetail;
        this.context = activity.getBaseContext();
        this.numberFormatInstance = NumberFormatterHelper.getEnglishNumberFormat();
        // Applied to every mini artwork load. No fallback or error drawable is set, so Glide also
        // shows this placeholder when the URL is null.
        this.requestOptions = new RequestOptions().placeholder(R.drawable.ic_default_track).centerCrop();
        artworkView = new ArtworkView(activity);
        setupUI();
    }

    private void setupUI() {
        findViewsById();
        setListeners();
    }

    private void findViewsById() {
        titleMiniPlayerText = activity.findViewById(R.id.textMiniPlayerTitle);
        subtitleMiniPlayerText = activity.findViewById(R.id.textMiniPlayerSubtitle);
        titlePlayerText = activity.findViewById(R.id.textPlayerTitle);
        subtitlePlayerText = activity.findViewById(R.id.textPlayerSubtitle);
        textFileDetail = activity.findViewById(R.id.textFileDetails);
        miniArtworkImage = activity.findViewById(R.id.imageArtworkMini);
        // Clips the mini artwork to the view's outline shape.
        miniArtworkImage.setClipToOutline(true);
        highResView = activity.findViewById(R.id.imageHighRes);
    }

    private void setListeners() {
        artworkView.setArtworkListener(artworkListener);
    }

    void updateMediaDescription(MediaMetadataCompat metadata) {
        if(metadata == null) {
            return;
        }

        Bundle metadataBundle = metadata.getBundle();
        // The album stays the "unknown album" string unless the key is present and its value is
        // non-null.
        String album = MediaItemFormatter.getUnknownAlbumString();
        if (metadataBundle.containsKey(MediaMetadataCompat.METADATA_KEY_ALBUM)) {
            String metadataAlbum = metadataBundle.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
            album = metadataAlbum != null ? metadataAlbum : album;
        }

        // The artist name returned here is joined with the bullet string and the album, separated
        // by single spaces, and the result is used in both players.
        String formattedArtistName = MediaItemFormatter.setTitle(context, subtitleMiniPlayerText, metadata.getDescription().getSubtitle());
        String artistNameAndAlbum = String.format("%s %s %s", formattedArtistName, context.getString(R.string.bullet_placeholder), album);

        // Selecting the mini player texts lets them marquee-scroll when their layout uses marquee
        // ellipsizing.
        titleMiniPlayerText.setSelected(true);
        subtitleMiniPlayerText.setSelected(true);
        titleMiniPlayerText.setText(metadata.getDescription().getTitle());
        subtitleMiniPlayerText.setText(artistNameAndAlbum);
        titlePlayerText.setText(metadata.getDescription().getTitle());
        subtitlePlayerText.setText(artistNameAndAlbum);

        Uri iconUri = metadata.getDescription().getIconUri();
        // Order of calls: PlayerDetail.onMetadataChanged runs after the texts are set and before
        // the artwork request. updateMediaDescription runs after the request has been issued.
        playerDetail.onMetadataChanged();
        updateArtwork(iconUri != null ? iconUri.toString() : null);
        playerDetail.updateMediaDescription(metadata);
    }

    private void updateArtwork(String artworkUrl) {
        Glide.with(context)
                .load(artworkUrl)
                .apply(requestOptions)
                .into(miniArtworkImage);
    }

    void setFileDetails(String fileType, int fileSampleRateHz, int fileBitDepth) {
        if (activity == null) {
            return;
        }

        String sampleRateDetail = "";
        String bitDepthText = "";

        // Worked cases: 0 or a negative rate gives an empty part. 800 goes through the Hz string
        // with "800". 44100 is converted by formatSampleRate and goes through the sample_rate
        // string.
        if (fileSampleRateHz <= 0) {
            sampleRateDetail = "";
        } else if (fileSampleRateHz < 1000) {
            String formattedSampleRate = numberFormatInstance.format(fileSampleRateHz);
            sampleRateDetail = activity.getString(R.string.sample_rate_hz, formattedSampleRate);
        } else {
            final double fileSampleRateKHz = NumberFormatterHelper.formatSampleRate(fileSampleRateHz);
            String formattedSampleRateKHz = numberFormatInstance.format(fileSampleRateKHz);
            sampleRateDetail = activity.getString(R.string.sample_rate, formattedSampleRateKHz);
        }

        // A bit depth of 0 or less is left out of the line.
        if (fileBitDepth > 0) {
            bitDepthText = activity.getString(R.string.bits_per_sample, fileBitDepth);
        }

        // Empty parts still keep their separating spaces, so an unknown rate and depth give the
        // type followed by two spaces.
        final String fileDetailText = fileType + " " + sampleRateDetail + " " + bitDepthText;

        // The text is built on the calling thread. The views are touched only via runOnUiThread,
        // so callers need not be on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textFileDetail.setText(fileDetailText);

                if (isHighResFile(fileSampleRateHz, fileBitDepth)) {
                    highResView.setVisibility(View.VISIBLE);
                } else {
                    highResView.setVisibility(View.GONE);
                }
            }
        });
    }

    void setQueueIndex(int index) {
        artworkView.setQueueIndex(index);
    }

    void setQueueInfo(List<MediaSessionCompat.QueueItem> queue, int index) {
        artworkView.setQueueInfo(queue, index);
    }

    void setCycling(boolean cycling) {
        artworkView.setCycling(cycling);
    }

    /**
     * Both callbacks do nothing when the activity has no media controller or its transport
     * controls are null.
     */
    private ArtworkView.ArtworkListener artworkListener = new ArtworkView.ArtworkListener() {
        @Override
        public void skipToNextTrack() {
            final MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
            if (mediaController == null) {
                return;
            }
            final MediaControllerCompat.TransportControls controls = mediaController.getTransportControls();
            if (controls == null) {
                return;
            }
            controls.skipToNext();
        }

        @Override
        public void skipToPreviousTrack() {
            final MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
            if (mediaController == null) {
                return;
            }
            final MediaControllerCompat.TransportControls controls = mediaController.getTransportControls();
            if (controls == null) {
                return;
            }
            controls.skipToPrevious();
        }
    };

    private boolean isHighResFile(int fileSampleRateHz, int fileBitDepth) {
        // Examples: 96000 Hz with depth 0 or 24 shows the badge. 96000 Hz with depth 16 does not,
        // and neither does 48000 Hz with depth 24.
        return fileSampleRateHz >= 96000 && (fileBitDepth == 0 || fileBitDepth >= 24);
    }
}
