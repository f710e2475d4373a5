/*
 * Dismisses the delete dialog on cancel without notifying the DialogListener, so no deletion is
 * reported.
 */
package com.galrera.listening.musiclibrary.view.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DeleteCancelClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DeleteCancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
