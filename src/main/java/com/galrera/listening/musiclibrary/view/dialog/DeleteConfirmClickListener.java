package com.galrera.listening.musiclibrary.view.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * operation holds the operation given to showDeleteDialog. The listener is notified before the
 * dialog is dismissed.
 */
public final class DeleteConfirmClickListener implements View.OnClickListener {

    public final DialogHelper.DialogListener listener;
    public final int operation;
    public final AlertDialog dialog;

    public DeleteConfirmClickListener(DialogHelper.DialogListener listener, int operation, AlertDialog dialog) {
        this.listener = listener;
        this.operation = operation;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.onPositiveButtonClick(operation);
        dialog.dismiss();
    }
}
