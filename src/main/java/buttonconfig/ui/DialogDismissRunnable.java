/*
 * Runs deferred dismiss work against a ButtonConfigFragment, chosen by an int kind fixed at
 * construction. Kind 0 acts only on the fragment's dialog field. Other kinds dismiss the bottom
 * sheet, then call dismissDialog and exitScreen in that order.
 */
package buttonconfig.ui;

import android.app.Dialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galrera.listening.devices.buttonconfig.view.ButtonConfigFragment;

/** Kind 0 dismisses the open dialog; any other kind also closes the bottom sheet and leaves the screen. */
public final class DialogDismissRunnable implements Runnable {
    public final int kind;
    public final ButtonConfigFragment fragment;

    public DialogDismissRunnable(ButtonConfigFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Once the fragment's state is saved, nothing happens and the dialog field keeps
                // its value.
                if (!fragment.isStateSaved()) {
                    Dialog dialog = fragment.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Clearing the field means a second run finds null and skips dismiss.
                    fragment.dialog = null;
                    return;
                }
                return;
            default:
                BottomSheetDialogFragment bottomSheetDialogFragment = fragment.bottomSheetFragment;
                if (bottomSheetDialogFragment != null) {
                    bottomSheetDialogFragment.dismiss();
                }
                fragment.dismissDialog();
                fragment.exitScreen();
                return;
        }
    }
}
