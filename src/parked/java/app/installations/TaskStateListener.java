/*
 * Completes a String task with the installation id once the entry is unregistered, registered or
 * errored, and then returns true. Other states and every exception return false and leave the task
 * open.
 */
package app.installations;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class TaskStateListener implements StateListener {

    public final TaskCompletionSource<String> taskSource;

    public TaskStateListener(final TaskCompletionSource<String> taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final boolean onException(final Exception exception) {
        return false;
    }

    @Override
    public final boolean onStateReached(@NonNull final PersistedInstallationEntry registeredInstallation) {
        if (registeredInstallation.isUnregistered() || registeredInstallation.isRegistered() || registeredInstallation.isErrored()) {
            // trySetResult returns false instead of throwing when the task is already complete, so
            // a later qualifying state keeps the first id.
            taskSource.trySetResult(registeredInstallation.getFirebaseInstallationId());
            return true;
        }
        return false;
    }
}
