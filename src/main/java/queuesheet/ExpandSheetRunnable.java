package queuesheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Opens the queue sheet fully once its content is laid out.
 */
public final class ExpandSheetRunnable implements Runnable {
    public final View contentView;

    public ExpandSheetRunnable(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public void run() {
        View sheet = (View) contentView.getParent();
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
