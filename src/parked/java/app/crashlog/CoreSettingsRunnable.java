/*
 * Passes its SettingsProvider to the CrashlyticsCore's a method when run.
 */
package app.crashlog;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

public final class CoreSettingsRunnable implements Runnable {
    public final int mode;
    public final SettingsProvider settingsProvider;
    public final CrashlyticsCore core;

    public CoreSettingsRunnable(CrashlyticsCore core, SettingsProvider settingsProvider, int mode) {
        this.mode = mode;
        this.core = core;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final void run() {
        // Both branches make the identical call, so the mode value does not change what run does.
        switch (this.mode) {
            case 0:
                this.core.a(this.settingsProvider);
                return;
            default:
                this.core.a(this.settingsProvider);
                return;
        }
    }
}
