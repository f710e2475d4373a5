package app.mainscreen.listeners;

import com.galrera.listening.devices.firmware.ui.FwUpdaterFragment;

/**
 * Inert {@link FwUpdaterFragment.BottomSheetCallback}: the dismiss event is ignored.
 */
public final class NoOpBottomSheetCallback implements FwUpdaterFragment.BottomSheetCallback {

    /**
     * Dismissing the bottom sheet triggers nothing here.
     */
    @Override
    public void onDismiss() {
    }
}
