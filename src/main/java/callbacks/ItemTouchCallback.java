/*
 * An ItemTouchHelper callback that allows only vertical drags, and only while the presenter
 * reports a playlist detail in edit mode; swiping is off. onMove swaps rows in the adapter at once
 * and records the first source and the latest target, and clearView reports the net move once and
 * then resets both.
 */
package callbacks;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.musiclibrary.detail.view.MusicDetailBaseView;

import java.util.Collections;

/**
 * Dragging rows of a playlist in edit mode; when the row is let go, the playlist's play order
 * moves it from where the drag began to where it ended.
 */
public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final MusicDetailBaseView view;
    /**
     * Both fields use NO_POSITION to mean no drag is in progress, and they keep their values
     * across every onMove of one gesture.
     */
    public int dragFrom = RecyclerView.NO_POSITION;
    public int dragTo = RecyclerView.NO_POSITION;

    public ItemTouchCallback(MusicDetailBaseView view) {
        this.view = view;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        boolean draggable = view.presenter.isPlaylistDetail() && view.presenter.isEditMode();
        return makeMovementFlags(draggable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long press off, a drag starts only when startDrag is called on the helper.
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Only the first move sets dragFrom: dragging row 2 down through 3 to 4 calls onMove(2,3)
        // and then onMove(3,4), which gives dragFrom 2 and dragTo 4.
        if (dragFrom == RecyclerView.NO_POSITION) {
            dragFrom = from;
        }
        dragTo = to;
        Collections.swap(view.adapter.items, from, to);
        view.adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // A drag that ends where it began, such as 2 to 3 and back to 2, sends no change.
        if (dragFrom != RecyclerView.NO_POSITION && dragTo != RecyclerView.NO_POSITION && dragFrom != dragTo) {
            view.presenter.changePlayOrder(dragFrom, dragTo);
        }
        dragFrom = RecyclerView.NO_POSITION;
        dragTo = RecyclerView.NO_POSITION;
    }
}
