/*
 * Carries a download-logs state and a progress value. When applied as a Consumer, it hands both
 * unchanged to DebugSubscriber.onDownloadProgress.
 */
package headset.events;

import com.qualcomm.qti.libraries.v3.data.DownloadLogsState;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.DebugSubscriber;

import java.util.function.Consumer;

/**
 * Pushes the state and the progress of the download
 * of log files.
 */
public final class DownloadProgressNotifier implements Consumer {

    public final DownloadLogsState state;
    public final double progress;

    public DownloadProgressNotifier(DownloadLogsState state, double progress) {
        this.state = state;
        this.progress = progress;
    }

    /**
     * The subscriber must be a DebugSubscriber, or the cast throws ClassCastException. Progress is
     * passed on without any range check.
     */
    @Override
    public void accept(Object subscriber) {
        ((DebugSubscriber) subscriber).onDownloadProgress(state, progress);
    }
}
