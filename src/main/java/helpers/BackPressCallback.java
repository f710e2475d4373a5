package helpers;

import androidx.activity.OnBackPressedCallback;

import com.galrera.listening.mainscreen.MainActivity;

/**
 * Gives Back to the main screen first; when the screen lets it through, Back goes on to the
 * activity's default handling (popping the back stack or closing).
 */
public final class BackPressCallback extends OnBackPressedCallback {

    public final MainActivity activity;

    public BackPressCallback(MainActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.view.onBackPressed()) {
            setEnabled(false);
            activity.getOnBackPressedDispatcher().onBackPressed();
            setEnabled(true);
        }
    }
}
