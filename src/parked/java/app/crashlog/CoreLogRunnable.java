/*
 * Writes a log entry tagged with a timestamp and session id in two steps chosen by mode. Any
 * non-zero mode hands a fresh mode-0 copy of itself to the core's diskWrite executor. Mode 0 then
 * does the write while running there.
 */
package app.crashlog;

import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CoreLogRunnable implements Runnable {
    /**
     * 0 performs the write; any other value only schedules a mode-0 copy.
     */
    public final int mode;
    public final long timestamp;
    public final String sessionId;
    public final CrashlyticsCore core;

    public CoreLogRunnable(CrashlyticsCore core, long timestamp, String sessionId, int mode) {
        this.mode = mode;
        this.core = core;
        this.timestamp = timestamp;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        long logTimestamp = this.timestamp;
        String logSessionId = this.sessionId;
        switch (currentMode) {
            case 0:
                CrashlyticsController controller = this.core.h;
                ReportSession reportSession = controller.n;
                // The write goes ahead only when no ReportSession is present or its active flag is
                // clear; otherwise the entry is silently dropped.
                if (reportSession == null || !reportSession.active.get()) {
                    controller.i.writeToLog(logTimestamp, logSessionId);
                    return;
                }
                return;
            default:
                CrashlyticsCore crashlyticsCore = this.core;
                // Re-dispatch the same write onto the disk-write worker
                crashlyticsCore.o.diskWrite.submit(new CoreLogRunnable(crashlyticsCore, logTimestamp, logSessionId, 0));
                return;
        }
    }
}
