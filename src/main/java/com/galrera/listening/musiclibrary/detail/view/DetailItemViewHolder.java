/*
 * Holds one detail-list row and turns its clicks, long clicks and touches into ListActionListener
 * calls on the adapter's listener, keyed by the row's adapter position. Touches on the sort handle
 * start a drag on press; touches elsewhere on the row change the artwork alpha.
 */
package com.galrera.listening.musiclibrary.detail.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.R;
import com.galrera.listening.helper.ViewAlphaHelper;

public final class DetailItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    public final MusicDetailBaseAdapter adapter;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView trackNumView;
    public final ImageButton sortButton;
    public final CheckBox checkBox;
    public final ImageView artworkView;
    public final ImageView nowPlayingView;
    public final ImageView nowPlayingPlaylistView;

    public DetailItemViewHolder(MusicDetailBaseAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = view.findViewById(R.id.textTitle);
        subtitleView = view.findViewById(R.id.textSubtitle);
        trackNumView = view.findViewById(R.id.textTrackNum);
        sortButton = view.findViewById(R.id.imageSort);
        checkBox = view.findViewById(R.id.checkbox);
        artworkView = view.findViewById(R.id.imageArtwork);
        // Clips the artwork image to the view's outline, so it follows the shape of the view's
        // background.
        artworkView.setClipToOutline(true);
        nowPlayingView = view.findViewById(R.id.nowPlayingView);
        nowPlayingPlaylistView = view.findViewById(R.id.nowPlayingViewPlaylist);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.setOnTouchListener(this);
        // A checkbox tap is reported through the same onItemClick path as a tap on the row.
        checkBox.setOnClickListener(this);
        sortButton.setOnTouchListener(this);
    }

    @Override
    public final void onClick(View view) {
        int itemPos = getAdapterPosition();
        MusicDetailBaseAdapter.ListActionListener listener;
        // NO_POSITION means the row is no longer bound to an item, for example during a pending
        // layout change, so the click is ignored.
        if (itemPos != RecyclerView.NO_POSITION) {
            listener = adapter.listener;
            if (listener != null) {
                listener.onItemClick(view, itemPos);
            }
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        int itemPos = getAdapterPosition();
        MusicDetailBaseAdapter.ListActionListener listener;
        // Returns false for an unbound row so the long press is not consumed; otherwise it is
        // consumed even when no listener is set.
        if (itemPos == RecyclerView.NO_POSITION) {
            return false;
        }
        listener = adapter.listener;
        if (listener != null) {
            listener.onLongClick(view, itemPos);
        }
        return true;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int itemPos = getAdapterPosition();
        MusicDetailBaseAdapter.ListActionListener listener;
        if (itemPos != RecyclerView.NO_POSITION) {
            // Touches outside the sort handle only change artwork alpha. On the handle, only
            // ACTION_DOWN starts a drag. Returning false leaves the event unconsumed, so clicks
            // and long clicks still fire.
            if (view.getId() != R.id.imageSort) {
                ViewAlphaHelper.changeViewAlpha(this.artworkView, motionEvent);
            } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener = adapter.listener;
                listener.onDrag(view, itemPos);
            }
        }
        return false;
    }
}
