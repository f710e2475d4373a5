/*
 * Holds the views of one row in the now-playing queue list. The constructor looks each view up by
 * resource id and makes the holder itself the row's click and touch listener. A click passes the
 * row's current adapter position to the adapter's item click listener, while a touch only changes
 * the artwork's alpha.
 */
package com.galrera.listening.player.view.queue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.helper.ViewAlphaHelper;

public final class NowPlayingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
    public final TextView title, subtitle, trackNum;
    public final ImageButton sortButton;
    public final RelativeLayout foregroundView;
    public final ImageView artworkView, playlistView;
    public final NowPlayingAdapter adapter;

    public NowPlayingViewHolder(NowPlayingAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        title = itemView.findViewById(ResourceIds.id.textTitle);
        subtitle = itemView.findViewById(ResourceIds.id.textSubtitle);
        sortButton = itemView.findViewById(ResourceIds.id.imageSort);
        foregroundView = itemView.findViewById(ResourceIds.id.view_foreground);
        artworkView = itemView.findViewById(ResourceIds.id.imageArtwork);
        playlistView = itemView.findViewById(ResourceIds.id.nowPlayingViewPlaylist);
        trackNum = itemView.findViewById(ResourceIds.id.textTrackNum);

        // Crops the artwork image to the view's outline shape.
        artworkView.setClipToOutline(true);

        itemView.setOnClickListener(this);
        itemView.setOnTouchListener(this);
    }

    @Override
    public final void onClick(View v) {
        int position = getAdapterPosition();
        // NO_POSITION means the row is no longer tied to an adapter item, so such clicks are
        // dropped.
        if (position != RecyclerView.NO_POSITION) {
            // The listener is read at click time, so one set after the holder was built still
            // applies.
            NowPlayingAdapter.OnItemClickListener itemClickListener = adapter.itemClickListener;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ViewAlphaHelper.changeViewAlpha(artworkView, event);
        // Returning false leaves the touch unconsumed, so the click listener still fires.
        return false;
    }
}
