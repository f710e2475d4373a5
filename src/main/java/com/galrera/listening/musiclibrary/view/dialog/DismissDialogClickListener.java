/*
 * A click listener that closes the AlertDialog it was built with on every tap, so one instance can
 * serve as a dialog's close or cancel button.
 */
package com.galrera.listening.musiclibrary.view.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogClickListener implements View.OnClickListener
{
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
