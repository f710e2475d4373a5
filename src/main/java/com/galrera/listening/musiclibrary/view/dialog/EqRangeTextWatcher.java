/*
 * Enables the EQ dialog's OK button only while the text parses to a number within minValue and
 * maxValue inclusive, accepting a comma as decimal separator. Any other input dims and disables it
 * through DialogHelper.disableButton.
 */
package com.galrera.listening.musiclibrary.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

public final class EqRangeTextWatcher implements TextWatcher {

    public final Button button;
    public final float minValue;
    public final float maxValue;

    public EqRangeTextWatcher(Button button, float minValue, float maxValue) {
        this.button = button;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Nothing to do here.
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString().trim();
        // A trailing "." or "," marks an unfinished entry such as "3.". It is rejected here even
        // though Float.parseFloat would accept "3.".
        boolean isStringFilled = !str.isEmpty() && !str.endsWith(".") && !str.endsWith(",");
        if (isStringFilled) {
            try {
                float value = Float.parseFloat(str);
                boolean isAboveMax = value > maxValue;
                boolean isBelowMin = value < minValue;
                // Both bounds are inclusive: with min -12 and max 12, "12" enables the button and
                // "12.5" disables it.
                if (!isAboveMax && !isBelowMin) {
                    button.setAlpha(1f);
                    button.setEnabled(true);
                } else {
                    DialogHelper.disableButton(button);
                }
            } catch (NumberFormatException e) {
                // A parse failure that contains a comma gets a second try with the commas read as
                // dots. Other failures, such as a lone "-", disable the button.
                if (str.contains(",")) {
                    checkNumberWithCommas(str);
                } else {
                    DialogHelper.disableButton(button);
                }
            }
        } else {
            DialogHelper.disableButton(button);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Nothing to do here.
    }

    private void checkNumberWithCommas(String str) {
        float value;
        // Every comma is replaced, so "1,5" parses as 1.5, while "1,2,3" becomes "1.2.3" and
        // fails.
        str = str.replace(",", ".");
        try {
            value = Float.parseFloat(str);
        } catch (NumberFormatException ignore) {
            // Not a valid number, disable the button.
            DialogHelper.disableButton(button);
            return;
        }

        boolean isAboveMax = value > maxValue;
        boolean isBelowMin = value < minValue;
        if (!isAboveMax && !isBelowMin) {
            button.setAlpha(1f);
            button.setEnabled(true);
        } else {
            DialogHelper.disableButton(button);
        }
    }
}
