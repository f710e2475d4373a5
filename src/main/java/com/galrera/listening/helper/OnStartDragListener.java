package com.galrera.listening.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callback through which a list row asks its owner to start dragging that row.
 */
public interface OnStartDragListener {
    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
