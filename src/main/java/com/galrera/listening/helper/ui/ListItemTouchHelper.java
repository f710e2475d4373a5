/*
 * Adapts the RecyclerView ItemTouchHelper callback to a listener that owns the list data and row
 * views. A drag reports each move and accepts it. A swipe reports the direction and the adapter
 * position, unless the holder has lost its position. While swiping, drawing and selection act only
 * on the listener's foreground view, and other states use the default handling. When an
 * interaction ends, clearView resets that view and asks the listener to refresh the adapter.
 */
package com.galrera.listening.helper.ui;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The type Recycler item touch helper.
 */
public class ListItemTouchHelper extends ItemTouchHelper.SimpleCallback {
    /**
     * Every callback calls this listener without a null check, so it must be non-null.
     */
    public final RecyclerItemTouchHelperListener listener;


    /**
     * Instantiates a new Recycler item touch helper.
     *
     * @param dragDirs      the drag dirs
     * @param swipeDirs     the swipe dirs
     * @param swipeListener the swipe listener
     */
    public ListItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener swipeListener) {
        // The flags are ItemTouchHelper direction bits, for example LEFT | RIGHT for swipes.
        super(dragDirs, swipeDirs);
        listener = swipeListener;
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Returns the constructor's swipe flags for every holder, so all rows swipe in the same
        // directions.
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        listener.onMove(recyclerView, source, target);
        // Returning true makes ItemTouchHelper treat source as already moved to target's position,
        // so the listener must have moved the item in the adapter.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int adapterPosition = viewHolder.getAdapterPosition();

        // A holder whose adapter data changed mid-swipe reports NO_POSITION, and that swipe is
        // dropped rather than passed on with an invalid index.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            listener.onSwiped(viewHolder, direction, adapterPosition);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        // During a swipe only the foreground view is translated by dX, and a null foreground view
        // moves nothing. Returning early skips the default, which would move the whole row.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View foregroundView = listener.getForegroundView(viewHolder);
            if (foregroundView != null) {
                ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView,
                        foregroundView, dX, dY, actionState, isCurrentlyActive);
            }
            return;
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The same split applies to drawing over the other children.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View foregroundView = listener.getForegroundView(viewHolder);
            if (foregroundView != null) {
                ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView,
                        foregroundView, dX, dY, actionState, isCurrentlyActive);
            }
            return;
        }

        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY,
                actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The nullable holder is checked before the listener is asked for its foreground view.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (viewHolder != null) {
                View foregroundView = listener.getForegroundView(viewHolder);
                if (foregroundView != null) {
                    ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(foregroundView);
                }
            }
            return;
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Resets the foreground view's translation so a reused row shows no leftover offset, then
        // refreshes the adapter after every drag or swipe.
        View foregroundView = listener.getForegroundView(viewHolder);
        if (foregroundView != null) {
            ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foregroundView);
        }

        listener.refreshAdapter();
    }

    /**
     * Listener for swipe, move and redraw events of list items.
     */
    public interface RecyclerItemTouchHelperListener {
        /**
         * On swiped.
         *
         * @param viewHolder the view holder
         * @param direction  the direction
         * @param position   the position
         */
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction,
                      int position);

        /**
         * On move.
         *
         * @param recyclerView the recycler view
         * @param source       the source
         * @param target       the target
         */
        void onMove(RecyclerView recyclerView,
                    RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);


        /**
         * Gets foreground view.
         *
         * @param viewHolder the view holder
         * @return the foreground view
         */
        View getForegroundView(RecyclerView.ViewHolder viewHolder);

        /**
         * Refresh Adapter
         */
        void refreshAdapter();
    }
}
