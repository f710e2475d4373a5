/*
 * Closes the ANC level dialog without calling the AncDialogListener, so no level change is
 * reported.
 */
package com.galrera.listening.musiclibrary.view.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AncCancelClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public AncCancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
