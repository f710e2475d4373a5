/*
 * Hides the soft keyboard through the input method service, using the window token of the given
 * view.
 */
package com.galrera.listening.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {
    /** Hides the soft keyboard shown for view. */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view or a missing service does nothing; flags 0 hides even a keyboard the user
        // opened explicitly.
        if (inputMethodManager != null && view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
