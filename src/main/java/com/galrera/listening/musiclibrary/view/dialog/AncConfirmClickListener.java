/*
 * Confirms the ANC level dialog by reading the radio selection. A new AncLevel is reported only
 * when the selection differs from the one checked when the dialog opened. The dialog is dismissed
 * in every case.
 */
package com.galrera.listening.musiclibrary.view.dialog;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.galrera.listening.R;
import com.galrera.listening.devices.main.types.AncLevel;

public final class AncConfirmClickListener implements View.OnClickListener {

    public final RadioGroup radioGroup;
    public final int oldCheckedId;
    public final DialogHelper.AncDialogListener listener;
    public final AlertDialog dialog;

    public AncConfirmClickListener(RadioGroup radioGroup, int oldCheckedId, DialogHelper.AncDialogListener listener, AlertDialog dialog) {
        this.radioGroup = radioGroup;
        this.oldCheckedId = oldCheckedId;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int newCheckedId = radioGroup.getCheckedRadioButtonId();
        // oldCheckedId is read back from the group after preselection, so pressing OK without
        // touching the radios sends nothing.
        if (oldCheckedId != newCheckedId) {
            if (newCheckedId == R.id.radioButtonNormal) {
                listener.onAncChanged(AncLevel.ANC_NORMAL);
            } else {
                listener.onAncChanged(AncLevel.ANC_MAX);
            }
        }
        dialog.dismiss();
    }
}
