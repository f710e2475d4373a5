/*
 * Holds the player's track views and fills them from a session's metadata. updateMetadata writes
 * one title to the mini, full and small views and builds one subtitle for the mini and full
 * players. It then loads the mini artwork with Glide and, if the sheet was marked hidden, clears
 * that flag and posts a SheetStateTask that collapses it. The fields are public and must be set by
 * the owner before use. FormatInfoRunnable writes fileDetailsText and highResImage through this
 * same instance.
 */
package player.ui;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galrera.listening.R;
import com.galrera.listening.helper.MediaItemFormatter;
import com.galrera.listening.player.view.PlayerDetail;
import com.galrera.listening.player.view.artwork.ArtworkView;

import java.text.NumberFormat;

/**
 * The player's track views: titles of the mini and full player and of the sound machine view,
 * the mini artwork, the format details and the artwork pager.
 */
public final class MetadataBinder {
    /**
     * Every field is assigned from outside, and updateMetadata dereferences context, playerDetail,
     * requestOptions and each view it writes, so any of them left null throws there.
     */
    public AppCompatActivity activity;
    public PlayerDetail playerDetail;
    public Context context;
    public NumberFormat numberFormat;
    public RequestOptions requestOptions;
    public ArtworkView artworkView;
    public TextView miniTitleText;
    public TextView miniSubtitleText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView smallTitleText;
    public TextView smallDescText;
    public TextView fileDetailsText;
    public ImageView miniArtworkImage;
    public ImageView highResImage;

    /**
     * Shows the track; the subtitle reads "artist • album". A hidden player comes back, collapsed.
     */
    public void updateMetadata(MediaMetadataCompat metadata) {
        // A null metadata leaves every view as it was, and a hidden sheet stays hidden.
        if (metadata == null) {
            return;
        }
        CharSequence title = metadata.getDescription().getTitle();
        String album = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
        // A track without an album still gets a three-part subtitle, using the helper's
        // unknown-album text.
        if (album == null) {
            album = MediaItemFormatter.getUnknownAlbumString();
        }
        String artist = MediaItemFormatter.setTitle(context, miniSubtitleText, metadata.getDescription().getSubtitle());
        // The three parts are joined by single spaces, e.g. artist "A", the bullet string and
        // album "B" give "A • B".
        String subtitle = String.format("%s %s %s", artist, context.getString(R.string.bullet_placeholder), album);

        // Selecting a TextView is what lets a marquee ellipsize scroll long text, so the mini
        // texts are selected before their text is set.
        miniTitleText.setSelected(true);
        miniSubtitleText.setSelected(true);
        miniTitleText.setText(title);
        miniSubtitleText.setText(subtitle);
        titleText.setText(title);
        subtitleText.setText(subtitle);
        smallTitleText.setText(title);
        // The small view gets the raw description subtitle, not the combined artist-and-album
        // string.
        smallDescText.setText(metadata.getDescription().getSubtitle());

        Uri iconUri = metadata.getDescription().getIconUri();
        Glide.with(context).load(iconUri).apply(requestOptions).into(miniArtworkImage);

        // The flag is cleared before posting, so later metadata updates do not post more collapse
        // tasks; post runs the change after the sheet's pending work.
        if (playerDetail.isPlayerHidden) {
            playerDetail.isPlayerHidden = false;
            playerDetail.bottomSheetRoot.post(new SheetStateTask(playerDetail, 1));
        }
    }
}
