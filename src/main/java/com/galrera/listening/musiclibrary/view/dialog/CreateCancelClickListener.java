/*
 * Cancels the create-playlist dialog. Focus is cleared from the name field before the dialog is
 * dismissed, and no listener is told.
 */
package com.galrera.listening.musiclibrary.view.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public final class CreateCancelClickListener implements View.OnClickListener {

    public final EditText text;
    public final AlertDialog dialog;

    public CreateCancelClickListener(EditText text, AlertDialog dialog) {
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        text.clearFocus();
        dialog.dismiss();
    }
}
