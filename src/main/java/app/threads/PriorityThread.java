/*
 * Thread whose mode is fixed by the constructor used: the group-and-name form gives a service mode
 * with no task, and the Runnable form runs that task. run sets the priority first, and
 * Process.setThreadPriority without a thread id applies to the current thread, which is this one.
 */
package app.threads;

import android.os.Process;

import androidx.annotation.NonNull;

// Thread that either idles at the lowest priority or runs its task at a slightly raised background priority
public final class PriorityThread extends Thread {

    private static final int MODE_SERVICE = 0;
    private static final int MODE_TASK = 1;

    public final int mode;

    public PriorityThread(@NonNull final ThreadGroup group, @NonNull final String name) {
        super(group, name);
        this.mode = MODE_SERVICE;
    }

    public PriorityThread(@NonNull final Runnable task) {
        super(task);
        this.mode = MODE_TASK;
    }

    @Override
    public final void run() {
        final int priority;
        switch (mode) {
            case MODE_SERVICE:
                priority = Process.THREAD_PRIORITY_LOWEST;
                Process.setThreadPriority(priority);
                synchronized (this) {
                    try {
                        while (true) { // Keep thread alive until interrupted
                            // The loop absorbs spurious wakeups and notify calls; only an
                            // interrupt ends the wait and lets run return.
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                break;

            default:
                // THREAD_PRIORITY_BACKGROUND is 10 and THREAD_PRIORITY_MORE_FAVORABLE is -1, so
                // the task runs at 9, one step above plain background.
                priority = Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE;
                Process.setThreadPriority(priority);
                super.run();
                break;
        }
    }
}
