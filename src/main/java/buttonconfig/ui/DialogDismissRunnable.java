package buttonconfig.ui;

import android.app.Dialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galrera.listening.devices.buttonconfig.view.ButtonConfigFragment;

/** Kind 0 dismisses the open dialog; any other kind also closes the bottom sheet and leaves the screen. */
public final class DialogDismissRunnable implements Runnable {
    public final int kind;
    public final ButtonConfigFragment fragment;

    public DialogDismissRunnable(ButtonConfigFragment buttonConfigFragment, int i) {
        this.kind = i;
        this.fragment = buttonConfigFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        ButtonConfigFragment buttonConfigFragment = this.fragment;
        switch (i) {
            case 0:
                // After state is saved, nothing is done and the reference stays set, so a later
                // run can still dismiss it.
                if (!buttonConfigFragment.isStateSaved()) {
                    Dialog dialog = buttonConfigFragment.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The reference is cleared even when no dialog was open, so repeated runs
                    // change nothing more.
                    buttonConfigFragment.dialog = null;
                    return;
                }
                return;
            default:
                BottomSheetDialogFragment bottomSheetDialogFragment = buttonConfigFragment.bottomSheetFragment;
                if (bottomSheetDialogFragment != null) {
                    bottomSheetDialogFragment.dismiss();
                }
                // The bottom sheet closes first, then the alert dialog, and only then is the
                // screen left.
                buttonConfigFragment.dismissDialog();
                buttonConfigFragment.exitScreen();
                return;
        }
    }
}
