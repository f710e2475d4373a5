package com.galrera.listening.musiclibrary.view;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.R;

/**
 * Holds the view which would contain the Button to create playlists.
 */
public final class CreatePlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final MusicBaseAdapter adapter;

    /**
     * Parameterized Constructor.
     *
     * @param musicBaseAdapter MusicBaseAdapter fetching data to view.
     * @param itemView         View to be displayed.
     */
    public CreatePlaylistViewHolder(final MusicBaseAdapter musicBaseAdapter, View itemView) {
        super(itemView);
        adapter = musicBaseAdapter;
        final Button buttonView = itemView.findViewById(R.id.buttonCreatePlaylist);
        buttonView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        MusicBaseAdapter.OnItemClickListener clickListener = adapter.musicBaseView;
        if (clickListener != null) {
            // NO_POSITION marks this as the create-playlist button. Item holders only forward real
            // positions, so a listener can tell the two apart by position alone.
            clickListener.onItemClick(view, RecyclerView.NO_POSITION);
        }
    }
}
