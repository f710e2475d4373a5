/*
 * Forwards a background or foreground change to FirebaseApp instances. onBackgroundStateChanged
 * holds the FirebaseApp.k monitor, walks every value of FirebaseApp.l, and passes the flag to d on
 * each app whose e.get() returns true.
 */
package app.firebase;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class AppBackgroundListener implements BackgroundDetector.BackgroundStateChangeListener {
    public static final AtomicReference<AppBackgroundListener> cachedListener = new AtomicReference<>();

    public AppBackgroundListener() {
    }

    @Override
    public void onBackgroundStateChanged(boolean background) {
        synchronized (FirebaseApp.k) {
            // Iterates an ArrayList copy, so changes made to FirebaseApp.l's values while the loop
            // runs do not affect which apps are visited.
            Iterator it = new ArrayList(FirebaseApp.l.values()).iterator();
            while (it.hasNext()) {
                FirebaseApp app = (FirebaseApp) it.next();
                if (app.e.get()) {
                    app.d(background);
                }
            }
        }
    }
}
