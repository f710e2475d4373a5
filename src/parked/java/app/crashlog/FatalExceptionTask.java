/*
 * Records a fatal exception against the currently open session and returns a Task. It persists the
 * event and runs the controller steps in a fixed order. Then, only when automatic data collection
 * is enabled, it chains further work onto the asynchronous settings result. The early exits return
 * a Task already completed with null.
 */
package app.crashlog;

import app.crashtasks.CrashReportingContext;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import java.util.concurrent.Callable;

public final class FatalExceptionTask implements Callable {
    public final long timestamp;
    public final Throwable exception;
    public final Thread thread;
    public final SettingsProvider settingsProvider;
    public final boolean shouldSubmitReport;
    public final CrashlyticsController core;

    public FatalExceptionTask(CrashlyticsController core, long timestamp, Throwable exception, Thread thread, SettingsProvider settingsProvider, boolean shouldSubmitReport) {
        this.core = core;
        this.timestamp = timestamp;
        this.exception = exception;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
        this.shouldSubmitReport = shouldSubmitReport;
    }

    @Override
    public final Object call() {
        long millis = this.timestamp;
        // Integer division truncates: 1999 ms becomes 1 second. That second count goes to
        // persistFatalEvent, while the millisecond value goes to d.
        long seconds = millis / 1000;
        CrashlyticsController controller = this.core;
        String sessionId = controller.f();
        // With no open session nothing is written; an error is logged and a completed null Task is
        // returned instead.
        if (sessionId == null) {
            Logger.getLogger().e("Tried to write a fatal exception while no session was open.");
            return Tasks.forResult(null);
        }
        controller.c.b();
        controller.m.persistFatalEvent(this.exception, this.thread, sessionId, seconds);
        controller.d(millis);
        controller.b(false, this.settingsProvider, false);
        SessionMetadata sessionMetadata = new SessionMetadata();
        controller.c(sessionMetadata.id, Boolean.valueOf(this.shouldSubmitReport));
        if (!controller.b_2.isAutomaticDataCollectionEnabled()) {
            return Tasks.forResult(null);
        }
        // The follow-up runs on the e.common executor once settings load, and receives this task
        // and the session id through CrashReportingContext in mode 2.
        return this.settingsProvider.getSettingsAsync().onSuccessTask(controller.e.common, new CrashReportingContext(2, this, sessionId));
    }
}
