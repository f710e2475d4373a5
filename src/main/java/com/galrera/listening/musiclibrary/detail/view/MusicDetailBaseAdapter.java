/*
 * Binds MediaBrowserCompat.MediaItem rows of a detail list, choosing each row's checkbox, track
 * number, sort handle, artwork, subtitle and now-playing indicator. The choice depends on the
 * screen's mediaId prefix and on the editMode, albumMode and hideNowPlaying flags. Check state
 * comes from checkedTrackIds, checkedPlayOrders and selectedMusicIds, which callers set directly
 * on the public fields. Binding dereferences mediaId, items, numberFormat and requestOptions, so
 * these must be set before the first bind. updateAdapter swaps the whole list.
 */
package com.galrera.listening.musiclibrary.detail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galrera.listening.R;
import com.galrera.listening.helper.MediaItemFormatter;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.helper.ArtworkHelper;
import com.galrera.listening.musiclibrary.helper.NowPlayingAnimHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MusicDetailBaseAdapter extends RecyclerView.Adapter<DetailItemViewHolder> {

    public AppCompatActivity activity;

    public RequestOptions requestOptions;
    public boolean hideNowPlaying;
    /**
     * Music ids of rows checked by the user; for playlist rows these are combined
     * track-and-play-order ids. They must be non-null in edit mode, where bind reads them
     * unguarded.
     */
    public ArrayList<String> checkedTrackIds;
    public ArrayList<Long> checkedPlayOrders;
    public boolean albumMode;
    /**
     * Music ids already present in the target; matching rows are shown checked and cannot be
     * toggled.
     */
    public ArrayList<String> selectedMusicIds;
    /**
     * The screen's media id; its prefix decides track numbers, artwork and subtitle layout for
     * every row.
     */
    public String mediaId;
    public boolean editMode;
    public List items;
    public Context context;
    public MusicDetailBaseView listener;
    public NumberFormat numberFormat;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull DetailItemViewHolder detailItemViewHolder, int pos) {
        // discView is true when albumMode or hideNowPlaying is set, and only affects checkbox
        // visibility.
        boolean discView = albumMode;
        if (this.hideNowPlaying) {
            discView = true;
        }

        MediaBrowserCompat.MediaItem item = (MediaBrowserCompat.MediaItem) items.get(pos);
        boolean containsInSet = false;
        if (!item.isBrowsable()) {
            String mediaId = MediaIdHelper.getMusicIdFromMediaId(item.getMediaId());
            if (selectedMusicIds != null && selectedMusicIds.contains(mediaId))
                containsInSet = true;
        }
        boolean checked = false;
        if (!item.isBrowsable()) {
            String itemSongId = item.getMediaId();
            String musicId = MediaIdHelper.getMusicIdFromMediaId(item.getMediaId());
            BaseBundle bundle = item.getDescription().getExtras();
            // Playlist rows must match both the combined id built from music id and play order and
            // the play order itself. This way the same song appearing twice in a playlist is
            // checked per entry, not per song.
            if (itemSongId != null && itemSongId.startsWith("_PLAYLIST_") && bundle != null) { // Track with playlist mediaId
                long playOrder = bundle.getLong("play_order");
                if (this.checkedTrackIds != null && this.checkedTrackIds.contains(MediaIdHelper.createTrackIdPlaylist(musicId, playOrder)) &&
                        this.checkedPlayOrders != null && this.checkedPlayOrders.contains(playOrder))
                    checked = true;
            } else if (this.checkedTrackIds != null && this.checkedTrackIds.contains(musicId)) { // Track with songString mediaId
                checked = true;
            }
        }
        MediaDescriptionCompat mediaDescription = item.getDescription();
        CheckBox checkBox = detailItemViewHolder.checkBox;
        ImageView nowPlayingView = detailItemViewHolder.nowPlayingView;
        TextView subtitleView = detailItemViewHolder.subtitleView;
        TextView trackNumView = detailItemViewHolder.trackNumView;
        TextView titleView = detailItemViewHolder.titleView;
        checkBox.setChecked(containsInSet || checked);
        checkBox.setEnabled(!containsInSet);
        // The checkbox is hidden only outside edit mode when discView is false or albumMode is
        // set. For example, with editMode false, albumMode false and hideNowPlaying true, the box
        // is visible; with albumMode true it is hidden; in edit mode it is always visible.
        checkBox.setVisibility(!editMode && (!discView || albumMode) ? View.GONE : View.VISIBLE);
        trackNumView.setVisibility(mediaId.startsWith("_PLAYLIST_") ||
                mediaId.startsWith("_ALBUM_") ? View.VISIBLE : View.GONE);

        BaseBundle itemDetailExtras = mediaDescription.getExtras();

        String trackNum;
        // Bundle.getLong returns 0 when the key is missing, so a missing or zero track number
        // shows "-", while 7 shows "7". Other screens show the list position: position 0 is
        // formatted as "1" in numberFormat's locale.
        if (this.mediaId.startsWith("_ALBUM_") && itemDetailExtras != null) { // If Album show track number from metadata source, if present
            long number = itemDetailExtras.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
            trackNum = number > 0 ?
                    String.valueOf(number) : "-";
        } else { // Otherwise show the position in the adapter list instead of track number
            trackNum = numberFormat.format(pos + 1);
        }
        trackNumView.setText(trackNum);

        View sortButton = detailItemViewHolder.sortButton;
        if (this.editMode) {
            sortButton.setVisibility(View.VISIBLE);
            // Reordering is allowed only while nothing is checked; any checked row dims and
            // disables every sort handle.
            if (checkedTrackIds.isEmpty()) {
                sortButton.setAlpha(1);
                sortButton.setEnabled(true);
            } else {
                sortButton.setAlpha((float) 0.5);
                sortButton.setEnabled(false);
            }
        } else {
            sortButton.setVisibility(View.GONE);
        }
        ImageView artworkView = detailItemViewHolder.artworkView;
        // Artwork appears for playlist and folder screens and in album mode. The placeholder is
        // the default album icon in album mode and a mediaId-based resource otherwise.
        boolean showArtwork = this.mediaId.startsWith("_PLAYLIST_") || this.albumMode || this.mediaId.startsWith("_FOLDER_");
        artworkView.setVisibility(showArtwork ? View.VISIBLE : View.GONE);
        if (showArtwork) {
            Uri extraIconUri = mediaDescription.getIconUri();
            Glide.with(this.context)
                    .load(extraIconUri)
                    .apply(
                            requestOptions.placeholder(albumMode ? R.drawable.ic_default_album :
                                    ArtworkHelper.getArtworkResIdForAdapter(this.mediaId)))
                    .into(artworkView);
        }
        MediaItemFormatter.setTitle(this.context, titleView, mediaDescription.getTitle(), item.getMediaId());
        if (this.mediaId.startsWith("_ALBUM_")) {
            subtitleView.setVisibility(View.GONE);
            // Album rows drop the subtitle and center the title vertically. The rule is added to
            // the title's existing layout params, not to a new set.
            RelativeLayout.LayoutParams allSongsTitleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            allSongsTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            MediaItemFormatter.setSubtitle(this.context, this.mediaId, subtitleView,
                    mediaDescription.getSubtitle());
        }

        if (!hideNowPlaying) {
            int itemState = MediaIdHelper.getMediaItemState(this.activity, item);
            // states 1 and 2 mark the item as the active one
            boolean itemInProgress = (itemState == 2 ||
                    itemState == 1) && !editMode;
            boolean isPlaylist = this.mediaId.startsWith("_PLAYLIST_");
            // Playlist screens drive the separate playlist indicator. In edit mode the standard
            // indicator is set INVISIBLE, so it keeps its space in the layout.
            NowPlayingAnimHelper.setupNowPlayingView(isPlaylist ? detailItemViewHolder.nowPlayingPlaylistView : nowPlayingView,
                    itemInProgress, item.isPlayable(), itemState);
            if (editMode && isPlaylist) {
                nowPlayingView.setVisibility(View.INVISIBLE);
            }
            // Selection on the text views reflects whether this row is the active one.
            titleView.setSelected(itemInProgress);
            subtitleView.setSelected(itemInProgress);
            trackNumView.setSelected(itemInProgress);
        }
    }

    @NonNull
    @Override
    public DetailItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The context is captured when the first holder is created; bind later uses it for Glide
        // and text formatting.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.detail_item, viewGroup, false);
        return new DetailItemViewHolder(this, view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Replaces the list reference and redraws every row; there is no per-item diffing.
     */
    public void updateAdapter(List<MediaBrowserCompat.MediaItem> mItems) {
        this.items = mItems;
        notifyDataSetChanged();
    }

    /**
     * Receives row events from DetailItemViewHolder, always with a valid adapter position.
     */
    public interface ListActionListener {
        void onItemClick(View view, int itemPos);

        void onLongClick(View view, int itemPos);

        void onDrag(View view, int itemPos);

    }

}
