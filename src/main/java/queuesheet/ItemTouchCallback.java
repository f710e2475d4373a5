/*
 * Connects the queue list's drag and swipe gestures to the media session. Each gesture changes the
 * adapter's list and notifies it first, then sends the matching change through the activity's
 * MediaControllerCompat, so the screen and the session queue keep the same order. With no attached
 * activity or no controller, a gesture leaves the list untouched.
 */
package queuesheet;

import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.helper.ui.ListItemTouchHelper;
import com.galrera.listening.player.view.queue.NowPlayingQueue;
import com.galrera.listening.player.view.queue.NowPlayingViewHolder;

import java.util.Collections;

/**
 * Queue rows: a drag moves a track one place at a time ("update_index"), a swipe removes it from
 * the queue.
 */
public final class ItemTouchCallback implements ListItemTouchHelper.RecyclerItemTouchHelperListener {
    public final NowPlayingQueue queue;

    public ItemTouchCallback(NowPlayingQueue queue) {
        this.queue = queue;
    }

    /**
     * Null when the fragment has no activity or the activity has no media controller set.
     */
    private MediaControllerCompat controller() {
        FragmentActivity activity = queue.getActivity();
        return activity == null ? null : MediaControllerCompat.getMediaController(activity);
    }

    @Override
    public void onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        MediaControllerCompat controller = controller();
        // NO_POSITION means a holder is not bound to a current adapter row, so no move can be
        // mapped.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION || controller == null) {
            return;
        }
        // Moves arrive one neighbour at a time, so swapping equals moving: dragging row 2 to row 4
        // sends 2→3, then 3→4.
        Collections.swap(queue.queueAdapter.items, from, to);
        queue.queueAdapter.notifyItemMoved(from, to);
        Bundle args = new Bundle();
        args.putInt("from_index", from);
        args.putInt("to_index", to);
        controller.getTransportControls().sendCustomAction("update_index", args);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        MediaControllerCompat controller = controller();
        // A position past the end, as after the list changed, is ignored rather than throwing.
        if (controller == null || position >= queue.queueAdapter.items.size()) {
            return;
        }
        // The cast assumes the adapter holds only QueueItems; the session removes the entry by its
        // description.
        MediaSessionCompat.QueueItem item = (MediaSessionCompat.QueueItem) queue.queueAdapter.items.remove(position);
        queue.queueAdapter.notifyItemRemoved(position);
        controller.removeQueueItem(item.getDescription());
    }

    @Override
    public View getForegroundView(RecyclerView.ViewHolder viewHolder) {
        // The cast assumes every row holder is a NowPlayingViewHolder.
        return ((NowPlayingViewHolder) viewHolder).foregroundView;
    }

    @Override
    public void refreshAdapter() {
        queue.queueAdapter.notifyDataSetChanged();
    }
}
