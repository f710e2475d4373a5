/*
 * Holds the views of one track row and sends user input on to the adapter's musicBaseView listener
 * with the row's adapter position. Taps on the row or its checkbox are forwarded as clicks, and
 * long presses on the row are forwarded as long clicks. Touches on the row only change its alpha
 * through ViewAlphaHelper. The listener is read from the adapter on each event, so it can be set
 * or cleared after the holder is created.
 */
package com.galrera.listening.musiclibrary.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.R;
import com.galrera.listening.helper.ViewAlphaHelper;

/**
 * {@code ViewHolder} pattern implementation class for displaying items in the view.
 */
public final class MusicItemViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener, View.OnTouchListener {

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView trackNumView;
    public final ImageView artworkView;
    public final CheckBox checkBox;
    public final LinearLayout artworkLayout;
    public final ImageView nowPlayingView;
    public final MusicBaseAdapter adapter;

    public MusicItemViewHolder(final MusicBaseAdapter musicBaseAdapter, final View itemView) {
        super(itemView);
        adapter = musicBaseAdapter;
        titleView = itemView.findViewById(R.id.textTitle);
        subtitleView = itemView.findViewById(R.id.textSubtitle);
        trackNumView = itemView.findViewById(R.id.textTrackNum);
        artworkView = itemView.findViewById(R.id.imageArtwork);
        checkBox = itemView.findViewById(R.id.checkbox);
        artworkLayout = itemView.findViewById(R.id.artworkLayout);
        // Makes the artwork draw only inside the view's outline, so the image follows the
        // outline's shape instead of its rectangular bounds.
        artworkView.setClipToOutline(true);
        nowPlayingView = itemView.findViewById(R.id.nowPlayingView);
        itemView.setOnTouchListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        // The checkbox shares the row's click handler, so the listener gets the checkbox itself as
        // the view and can tell a checkbox tap from a row tap that way.
        checkBox.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        // getAdapterPosition() returns NO_POSITION when the holder has no valid position, for
        // example while its item is being removed, so such clicks are dropped instead of reaching
        // the listener as -1.
        int adapterPosition = getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            MusicBaseAdapter.OnItemClickListener clickListener = adapter.musicBaseView;
            if (clickListener != null) {
                clickListener.onItemClick(view, adapterPosition);
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        int adapterPosition = getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            MusicBaseAdapter.OnItemClickListener clickListener = adapter.musicBaseView;
            if (clickListener != null) {
                clickListener.onLongClick(view, adapterPosition);
            }
        }
        // Returning true even when nothing was forwarded consumes the long press, so a click is
        // not also delivered after it.
        return true;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ViewAlphaHelper.changeViewAlpha(v, event);
        // Returning false leaves the event unconsumed, so click and long-click detection still run
        // after the alpha change.
        return false;
    }
}
