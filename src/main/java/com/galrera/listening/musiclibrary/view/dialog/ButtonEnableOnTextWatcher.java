/*
 * Enables a confirm button while the watched text is non-blank, and dims and disables it when the
 * text is empty or only whitespace. The rename dialog attaches it to the name field.
 */
package com.galrera.listening.musiclibrary.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

public final class ButtonEnableOnTextWatcher implements TextWatcher {

    public final Button button;

    public ButtonEnableOnTextWatcher(Button button) {
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Nothing to do here.
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String editTextString = editable.toString();
        boolean isNameChanged = !editTextString.trim().isEmpty();
        if (isNameChanged) {
            // Full opacity plus enabled is the exact inverse of DialogHelper.disableButton.
            button.setAlpha(1f);
            button.setEnabled(true);
        } else {
            DialogHelper.disableButton(button);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Nothing to do here.
    }
}
