/*
 * Confirms the EQ parameter dialog by passing the entered text and its eqType to the
 * EQDialogListener.
 */
package com.galrera.listening.musiclibrary.view.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * eqType is the one showEQEditParamsDialog was opened with. The listener runs before the dialog is dismissed.
 */
public final class EqConfirmClickListener implements View.OnClickListener {

    public final DialogHelper.EQDialogListener listener;
    public final int eqType;
    public final EditText text;
    public final AlertDialog dialog;

    public EqConfirmClickListener(DialogHelper.EQDialogListener listener, int eqType, EditText text, AlertDialog dialog) {
        this.listener = listener;
        this.eqType = eqType;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Sent untrimmed and unparsed, so the listener gets "2,5" exactly as typed, comma
        // included. Only EqRangeTextWatcher converts commas, and only for its own check.
        String valueString = text.getText().toString();
        listener.onPositiveButtonClick(eqType, valueString);
        dialog.dismiss();
    }
}
