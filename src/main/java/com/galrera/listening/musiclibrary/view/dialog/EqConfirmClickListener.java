package com.galrera.listening.musiclibrary.view.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * position carries the eqType. The listener runs before the dialog is dismissed.
 */
public final class EqConfirmClickListener implements View.OnClickListener {

    public final DialogHelper.EQDialogListener listener;
    public final int position;
    public final EditText text;
    public final AlertDialog dialog;

    public EqConfirmClickListener(DialogHelper.EQDialogListener listener, int position, EditText text, AlertDialog dialog) {
        this.listener = listener;
        this.position = position;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The text is sent as typed, with no trim and no comma replacement, e.g. "2,5". Parsing is
        // left to the listener.
        String valueString = text.getText().toString();
        listener.onPositiveButtonClick(position, valueString);
        dialog.dismiss();
    }
}
