/*
 * Connects the alert dialog's OK button to the caller's AlertDialogListener. A click reports the
 * positive choice and then closes the dialog.
 */
package com.galrera.listening.musiclibrary.view.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AlertPositiveClickListener implements View.OnClickListener {

    public final DialogHelper.AlertDialogListener listener;
    public final AlertDialog dialog;

    public AlertPositiveClickListener(DialogHelper.AlertDialogListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener runs first, and the dismiss happens only after it returns, so an exception
        // thrown here leaves the dialog open.
        listener.onPositiveButtonClick();
        dialog.dismiss();
    }
}
