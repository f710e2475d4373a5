/*
 * Callbacks for either an exception or a reached installation entry; each returns a boolean saying
 * whether the listener handled it.
 */
package app.installations;

import androidx.annotation.NonNull;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface StateListener {
    boolean onException(final Exception exception);


    boolean onStateReached(@NonNull final PersistedInstallationEntry insertedInstallation);
}
