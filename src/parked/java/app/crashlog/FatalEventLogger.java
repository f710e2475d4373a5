/*
 * Logs one event named "_ae" through the controller, carrying a bundle with fatal set to 1 and the
 * stored timestamp. Each call returns null.
 */
package app.crashlog;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.common.CrashlyticsController;

import java.util.concurrent.Callable;

public final class FatalEventLogger implements Callable {

    public final long timestamp;
    public final CrashlyticsController core;

    public FatalEventLogger(CrashlyticsController core, long timestamp) {
        this.core = core;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        Bundle bundle = new Bundle();
        bundle.putInt("fatal", 1);
        bundle.putLong("timestamp", this.timestamp);
        this.core.k.logEvent("_ae", bundle);
        return null;
    }
}
