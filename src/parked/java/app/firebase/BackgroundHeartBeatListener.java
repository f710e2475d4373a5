/*
 * Reacts to a FirebaseApp background-state callback for the app given at construction: it
 * registers a heartbeat with that app's DefaultHeartBeatController when the app moves to the
 * foreground.
 */
package app.firebase;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

public final class BackgroundHeartBeatListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public BackgroundHeartBeatListener(FirebaseApp app) {
        this.app = app;
    }

    @Override
    public void onBackgroundStateChanged(boolean background) {
        // Only the false case, the foreground transition, registers a heartbeat. The h.get()
        // result must be a DefaultHeartBeatController, or the cast throws ClassCastException.
        if (!background) {
            ((DefaultHeartBeatController) this.app.h.get()).registerHeartBeat();
        } else {
            String str = FirebaseApp.DEFAULT_APP_NAME;
        }
    }
}
