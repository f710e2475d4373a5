package com.galrera.listening.helper.ui;

import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.snackbar.Snackbar;
import com.galrera.listening.R;
import com.galrera.listening.devices.main.ui.DeviceMainUiImpl;
import com.galrera.listening.player.helper.PlayerVisibilityHelper;

/**
 * Helps manage Snackbar messaging.
 */
public class SnackbarHelper {
    private static final String TAG = "SnackbarHelper";

    /**
     * Static helper method to show Notices as a snackBar
     *
     * @param view  View to show the Snackbar from
     * @param activity AppCompatActivity
     * @param text      Notice text
     * @param duration  Duration of Snackbar
     */
    public static void showSnackbar(View view, AppCompatActivity activity, String text, int duration) {
        // Does nothing when either view or activity is null.
        if (view != null && activity != null) {
            if (view instanceof ScrollView || view instanceof NestedScrollView) {
                // use the root view instead of the [Nested]ScrollView
                view = view.getRootView();

                if (view == null) {
                    Log.e(TAG, "No root view available for [Nested]ScrollView", new Exception());
                    return;
                }
            }

            // Logs on every call, including calls that end up showing nothing.
            Log.d(TAG, "View is a " + view.getClass().getSimpleName());

            // DeviceMainUiImpl views never get a snackbar; the call returns without showing
            // anything.
            if (!(view instanceof DeviceMainUiImpl)) {
                // make a Snack Bar with the specified text
                Snackbar snackbar = Snackbar
                        .make(view, text, duration)
                        .setTextColor(ContextCompat.getColor(view.getContext(), R.color.snackbar_text_color));

                // findViewById returns null when the activity layout lacks the id.
                View miniPlayer = activity.findViewById(R.id.rootMiniPlayer);
                View bottomTabs = activity.findViewById(R.id.bottomTabs);

                // anchor above the mini player when it is shown, else above the bottom tabs
                if (miniPlayer != null && PlayerVisibilityHelper.INSTANCE.isMiniPlayerVisible(activity)) {
                    snackbar.setAnchorView(miniPlayer);

                } else {
                    snackbar.setAnchorView(bottomTabs);
                }

                // show it
                snackbar.show();
            }
        }
    }
}
