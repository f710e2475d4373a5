/*
 * Confirms the rename dialog by sending the trimmed field text to the DialogListener's String
 * overload with OPERATION_RENAME, then dismisses it.
 */
package com.galrera.listening.musiclibrary.view.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public final class RenameConfirmClickListener implements View.OnClickListener {

    public final EditText text;
    public final DialogHelper.DialogListener listener;
    public final AlertDialog dialog;

    public RenameConfirmClickListener(EditText text, DialogHelper.DialogListener listener, AlertDialog dialog) {
        this.text = text;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Trimming matches the watcher's blankness test, so "  Jazz " is delivered as "Jazz".
        String name = text.getText().toString().trim();
        listener.onPositiveButtonClick(DialogHelper.OPERATION_RENAME, name);
        dialog.dismiss();
    }
}
