/*
 * Supplies one album art fragment per queue item to a view pager. In cycling mode it reports one
 * extra page that shows the first item's artwork again. setQueueList and setCycling both call
 * notifyDataSetChanged so the pager re-reads the count.
 */
package com.galrera.listening.player.view.artwork;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

class AlbumArtPagerAdapter extends FragmentStatePagerAdapter {

    private List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
    private boolean cycling;

    AlbumArtPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity.getSupportFragmentManager());
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Example: with a queue of 3 and cycling on, getCount is 4, and position 3 maps back to
        // item 0.
        if (cycling && position == queue.size()) {
            position = 0;
        }
        return AlbumArtFragment.newInstance(queue.get(position).getDescription().getIconUri());
    }

    @Override
    public int getCount() {
        // An empty queue gets no extra page, because getItem would have no item 0 to show.
        if (cycling && queue.size() != 0) {
            return queue.size() + 1;
        }
        return queue.size();
    }

    void setQueueList(List<MediaSessionCompat.QueueItem> queueList) {
        queue = queueList;
        notifyDataSetChanged();
    }

    void setCycling(boolean isCycling) {
        cycling = isCycling;
        notifyDataSetChanged();
    }
}
