/*
 * Closes the delete-preset dialog when its cancel button is tapped. The DialogListener is not
 * called, so no confirm is reported.
 */
package com.galrera.listening.musiclibrary.view.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DeletePresetCancelClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DeletePresetCancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
