package com.galrera.listening.musiclibrary.view.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * position holds the audioRef given to showDeleteDialog. The listener is notified before the
 * dialog is dismissed.
 */
public final class DeleteConfirmClickListener implements View.OnClickListener {

    public final DialogHelper.DialogListener listener;
    public final int position;
    public final AlertDialog dialog;

    public DeleteConfirmClickListener(DialogHelper.DialogListener listener, int position, AlertDialog dialog) {
        this.listener = listener;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.onPositiveButtonClick(position);
        dialog.dismiss();
    }
}
