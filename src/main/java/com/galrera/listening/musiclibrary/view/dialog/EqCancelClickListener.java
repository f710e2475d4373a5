/*
 * Closes the EQ parameter dialog on cancel. The EQDialogListener is not called, so the typed value
 * is dropped.
 */
package com.galrera.listening.musiclibrary.view.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class EqCancelClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public EqCancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
