/*
 * A one-shot broadcast receiver. On a broadcast it calls c on every value of FirebaseApp.l while
 * holding the FirebaseApp.k monitor, then unregisters itself from the stored application context
 * so no later broadcast reaches it.
 */
package app.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class FirebaseAppReceiver extends BroadcastReceiver {
    public static final AtomicReference<FirebaseAppReceiver> receiverRef = new AtomicReference<>();
    public final Context appContext;

    public FirebaseAppReceiver(Context applicationContext) {
        this.appContext = applicationContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (FirebaseApp.k) {
            Iterator it = FirebaseApp.l.values().iterator();
            while (it.hasNext()) {
                ((FirebaseApp) it.next()).c();
            }
        }
        // Runs after the monitor is released. The receiver must have been registered through
        // appContext, because unregistering a receiver that the context does not hold throws
        // IllegalArgumentException.
        this.appContext.unregisterReceiver(this);
    }
}
