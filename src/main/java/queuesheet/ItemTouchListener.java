/*
 * Starts a drag as soon as a row's handle is pressed, through the adapter's item click listener.
 */
package queuesheet;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.galrera.listening.player.view.queue.NowPlayingAdapter;
import com.galrera.listening.player.view.queue.NowPlayingViewHolder;

/**
 * Touching a row's sort handle starts dragging that row.
 */
public final class ItemTouchListener implements View.OnTouchListener {
    public final NowPlayingAdapter adapter;
    public final NowPlayingViewHolder holder;

    public ItemTouchListener(NowPlayingAdapter adapter, NowPlayingViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the first press starts a drag, not each move; without a listener the touch is
        // ignored.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && adapter.itemClickListener != null) {
            adapter.itemClickListener.onStartDrag(holder);
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
