/*
 * Connects the alert dialog's cancel button to the caller's AlertDialogListener. A click reports
 * the negative choice and then closes the dialog.
 */
package com.galrera.listening.musiclibrary.view.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AlertNegativeClickListener implements View.OnClickListener {

    public final DialogHelper.AlertDialogListener listener;
    public final AlertDialog dialog;

    public AlertNegativeClickListener(DialogHelper.AlertDialogListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Called before dismiss, so the listener runs while the dialog is still showing.
        listener.onNegativeButtonClick();
        dialog.dismiss();
    }
}
