package musiclibrary.listeners;

import android.view.View;

/**
 * Receives click and long-click events on list items.
 */
public interface ItemClickListener {
    /**
     * Called when an item is clicked.
     *
     * @param view - the tapped item
     * @param position - the position in the list the item resides in
     */
    void onItemClick(View view, int position);

    /**
     * Called when an item is long-pressed.
     *
     * @param view - the long-pressed item
     * @param position - the position in the list the item resides in
     */
    void onLongClick(View view, int position);
}
