/*
 * Shows recently played or recently added media items in a RecyclerView; each adapter instance
 * serves one list, and tagValue tells the two apart. Each bind chooses one of two layouts.
 * Ordinary items get a single artwork image, loaded with Glide from the item's icon URI. Items
 * whose media id starts with "_PLAYLIST_" get a grid of artwork built by ArtworkHelper, plus a
 * play button that is hidden when the playlist has no tracks. Because rows are recycled, every
 * bind re-anchors the title and play button to whichever artwork view it shows. Clicks and long
 * presses on a row or its play button go to clickListener with the adapter position.
 */
package com.galrera.listening.musiclibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galrera.listening.R;
import com.galrera.listening.helper.MediaItemFormatter;
import com.galrera.listening.helper.StringParser;
import com.galrera.listening.helper.ViewAlphaHelper;
import com.galrera.listening.musiclibrary.helper.ArtworkHelper;
import com.galrera.listening.musiclibrary.helper.ArtworkType;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for both the recent played and recent added lists.
 */
public class RecentsAdapter extends RecyclerView.Adapter<RecentsAdapter.MusicViewHolder> {

    /**
     * Expected tagValue values. The value is set as the tag of every row and its play button, so a
     * click handler can read which recents list a view belongs to.
     */
    public static final int RECENT_PLAYED = 1;
    public static final int RECENT_ADDED = 2;

    /**
     * A raw list whose elements are cast to MediaBrowserCompat.MediaItem in onBindViewHolder, so
     * storing any other type throws ClassCastException when that row is bound.
     */
    public ArrayList mediaItems = new ArrayList<MediaBrowserCompat.MediaItem>();
    public final int tagValue;
    /**
     * May be null; clicks and long presses are then dropped silently.
     */
    public MusicBaseView clickListener;
    public final RequestOptions requestOptions;
    /**
     * Captured in onCreateViewHolder and used by onBindViewHolder for Glide and formatting; this
     * works because RecyclerView creates a holder before binding one.
     */
    public Context context;

    /**
     * Built once and reused by every Glide load: the default album drawable is shown while loading
     * and on failure, and the image is center-cropped.
     */
    public RecentsAdapter(final int tagValue) {
        this.tagValue = tagValue;
        requestOptions = new RequestOptions()
            .placeholder(R.drawable.ic_default_album)
            .error(R.drawable.ic_default_album)
            .centerCrop();
    }

    @Override
    @NonNull
    public MusicViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.recent_item, parent, false);
        return new MusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MusicViewHolder musicViewHolder, final int position) {
        final MediaBrowserCompat.MediaItem mediaItem = (MediaBrowserCompat.MediaItem) mediaItems.get(position);
        final String mediaId = mediaItem.getMediaId();
        // Items with a null media id or without the playlist prefix take the single-artwork path.
        // For example, a media id of "_PLAYLIST_12" goes to the grid branch, while null stays
        // here.
        if (mediaId == null || !mediaId.startsWith("_PLAYLIST_")) {
            // A recycled holder may still have been anchored to the grid by an earlier playlist
            // bind, so the grid is hidden and the title and play button are re-anchored to the
            // single artwork view.
            musicViewHolder.artworkLayout.setVisibility(View.GONE);
            musicViewHolder.rearrangeTitle(musicViewHolder.artworkView.getId());
            musicViewHolder.rearrangePlayButton(musicViewHolder.artworkView.getId());
            musicViewHolder.artworkView.setVisibility(View.VISIBLE);
            musicViewHolder.playButton.setVisibility(View.VISIBLE);
            // Cancels any pending Glide load on this recycled view, so an earlier request cannot
            // later overwrite this item's image; the resource chosen by mediaId then shows until a
            // new load replaces it.
            Glide.with(context).clear(musicViewHolder.artworkView);
            musicViewHolder.artworkView.setImageResource(ArtworkHelper.getArtworkResourceId(mediaId));
            MediaItemFormatter.setTitle(context, musicViewHolder.titleView, mediaItem.getDescription().getTitle(), mediaId);
            MediaItemFormatter.setSubtitle(context, mediaId, musicViewHolder.subtitleView, mediaItem.getDescription().getSubtitle());
            musicViewHolder.subtitleView.setVisibility(View.VISIBLE);
            // This is the same item as mediaItem. When it has no icon URI, the resource artwork
            // set above remains.
            final Uri artworkUri = ((MediaBrowserCompat.MediaItem) this.mediaItems.get(position)).getDescription().getIconUri();
            if (artworkUri != null) {
                Glide.with(context)
                    .load(artworkUri)
                    .apply(requestOptions)
                    .into(musicViewHolder.artworkView);
            }
        } else {
            musicViewHolder.artworkView.setVisibility(View.GONE);
            // Only playlist items that carry extras get the grid layout, title and play button set
            // up below.
            if (mediaItem.getDescription().getExtras() != null) {
                final LinearLayout artworkLayout = musicViewHolder.artworkLayout;
                final ImageButton playButton = musicViewHolder.playButton;
                final TextView titleView = musicViewHolder.titleView;
                artworkLayout.setVisibility(View.VISIBLE);
                musicViewHolder.rearrangeTitle(artworkLayout.getId());
                musicViewHolder.rearrangePlayButton(artworkLayout.getId());
                titleView.setText(mediaItem.getDescription().getTitle());
                // The subtitle text is read as the playlist's track count, which drives both the
                // play button's visibility and the grid artwork.
                final int noOfTracks = StringParser.parse(String.valueOf(mediaItem.getDescription().getSubtitle()));
                if (noOfTracks == 0) {
                    playButton.setVisibility(View.GONE);
                } else {
                    playButton.setVisibility(View.VISIBLE);
                }
                // Clears views left in the recycled layout by an earlier bind, so they do not
                // remain next to the grid built for this item.
                artworkLayout.removeAllViews();
                // Receives a copy of the whole item list together with this row's position, not
                // just the current item.
                ArtworkHelper.addGridArtwork(context, ArtworkType.RECENT, mediaItem.getMediaId(), new ArrayList<>(mediaItems), noOfTracks, position, artworkLayout);
            }
        }
        // Tags are set on every bind, in both branches, so recycled views always carry this
        // adapter's list type.
        musicViewHolder.itemView.setTag(tagValue);
        musicViewHolder.playButton.setTag(tagValue);
    }

    @Override
    public int getItemCount() {
        return mediaItems.size();
    }

    /**
     * Returns a new list, so changes to it do not affect the adapter's own list; the MediaItem
     * objects themselves are shared.
     */
    public List<MediaBrowserCompat.MediaItem> getMediaItems() {
        return new ArrayList<>(mediaItems);
    }

    /**
     * An inner, non-static class, so click events can reach the enclosing adapter's current
     * clickListener.
     */
    public class MusicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

        public final TextView titleView;
        public final TextView subtitleView;
        public final ImageView artworkView;
        public final LinearLayout artworkLayout;
        public final ImageButton playButton;

        public MusicViewHolder(@NonNull final View recentsView) {
            super(recentsView);
            titleView = recentsView.findViewById(R.id.textTitle);
            subtitleView = recentsView.findViewById(R.id.textSubtitle);
            artworkView = recentsView.findViewById(R.id.recent_item_imageArtwork);
            artworkLayout = recentsView.findViewById(R.id.recent_item_artworkLayout);
            artworkView.setClipToOutline(true);
            playButton = recentsView.findViewById(R.id.playButton);
            recentsView.setOnClickListener(this);
            recentsView.setOnLongClickListener(this);
            recentsView.setOnTouchListener(this);
            // The play button has its own touch and click listeners, so its taps reach
            // clickListener with the play button as the view rather than the row.
            playButton.setOnTouchListener(this);
            playButton.setOnClickListener(this);
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(final View view, final MotionEvent event) {
            ViewAlphaHelper.changeViewAlpha(view, event);
            return false;
        }

        @Override
        public void onClick(final View view) {
            final int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                if (clickListener != null) {
                    clickListener.onItemClick(view, position);
                }
            }
        }

        @Override
        public boolean onLongClick(final View view) {
            final int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                if (clickListener != null) {
                    clickListener.onLongClick(view, position);
                }
            }
            // Consumes the long press, so the row does not also deliver a click after it.
            return true;
        }

        /**
         * Moves the title below anchor, which is either artworkView or artworkLayout depending on
         * which one the current bind shows.
         */
        private void rearrangeTitle(final int anchor) {
            final RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            titleParams.removeRule(RelativeLayout.BELOW);
            titleParams.addRule(RelativeLayout.BELOW, anchor);
            titleView.setLayoutParams(titleParams);
        }

        /**
         * Lines the play button up with anchor's bottom and end edges. The old rules are removed
         * first, so the button follows whichever artwork view is visible after recycling.
         */
        private void rearrangePlayButton(final int anchor) {
            final RelativeLayout.LayoutParams playButtonParams = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
            playButtonParams.removeRule(RelativeLayout.ALIGN_END);
            playButtonParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
            playButtonParams.addRule(RelativeLayout.ALIGN_BOTTOM, anchor);
            playButtonParams.addRule(RelativeLayout.ALIGN_END, anchor);
            playButton.setLayoutParams(playButtonParams);
        }

    }
}
