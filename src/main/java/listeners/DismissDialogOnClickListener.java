package listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog (the back icon of a full-screen dialog's toolbar).
 */
public final class DismissDialogOnClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
