/*
 * Runnable holding a kind, a target and a force flag, where kind sets the target's type: 0 and 1
 * treat it as FirebaseInstallations, and any other value treats it as a View. Kind 0 forwards
 * force to a. Kind 1 loads the entry from c, gets an updated entry, hands it to d, tells FID
 * listeners and ends through g or h. Other kinds show the keyboard on the view, passing force.
 */
package app.installations;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.internal.ViewUtils;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.io.IOException;
import java.util.HashSet;

public final class InstallationTask implements Runnable {
    public final int kind;
    @NonNull
    public final Object target;
    public final boolean force;

    public InstallationTask(final boolean force, final int kind, @NonNull final Object target) {
        this.kind = kind;
        this.target = target;
        this.force = force;
    }

    @Override
    public final void run() {
        final FirebaseInstallations firebaseInstallations;
        final boolean force;
        switch (kind) {
            case 0:
                firebaseInstallations = (FirebaseInstallations) target;
                force = this.force;
                firebaseInstallations.a(force);
                break;

            // Registers or refreshes the installation and notifies listeners of the outcome
            case 1:
                final String firebaseInstallationId;
                firebaseInstallations = (FirebaseInstallations) target;
                force = this.force;
                final PersistedInstallationEntry registeredInstallation = firebaseInstallations.c();
                PersistedInstallationEntry insertedInstallation;
                try {
                    // Errored or unregistered entries go to f. Any other entry goes to b only when
                    // force is set or its auth token has expired; otherwise the task ends with no
                    // listener call, g or h.
                    if (registeredInstallation.isErrored() || registeredInstallation.isUnregistered()) {
                        insertedInstallation = firebaseInstallations.f(registeredInstallation);
                    } else {
                        if (!force && !firebaseInstallations.d.isAuthTokenExpired(registeredInstallation)) {
                            return;
                        }
                        insertedInstallation = firebaseInstallations.b(registeredInstallation);
                    }
                } catch (final FirebaseInstallationsException throwable) {
                    // A FirebaseInstallationsException from f or b goes to g and ends the task
                    // before d runs, so no listener is told and j is unchanged.
                    firebaseInstallations.g(throwable);
                    return;
                }
                firebaseInstallations.d(insertedInstallation);
                synchronized (firebaseInstallations) {
                    // Listeners hear only of a changed id, and TextUtils.equals counts two nulls
                    // as equal. The loop runs inside the lock, so code that locks the same
                    // instance can't change the set during it.
                    if (!firebaseInstallations.k.isEmpty() && !TextUtils.equals(registeredInstallation.getFirebaseInstallationId(), insertedInstallation.getFirebaseInstallationId())) {
                        for (final FidListener onNext : (HashSet<FidListener>) firebaseInstallations.k) {
                            onNext.onFidChanged(insertedInstallation.getFirebaseInstallationId());
                        }
                    }
                }
                // Only a registered result updates j; other states keep the id held before.
                if (insertedInstallation.isRegistered()) {
                    firebaseInstallationId = insertedInstallation.getFirebaseInstallationId();
                    synchronized (firebaseInstallations) {
                        firebaseInstallations.j = firebaseInstallationId;
                    }
                }
                // Exactly one of g or h runs: errored leads to BAD_CONFIG, not generated leads to
                // an IOException, and every other state goes to h.
                if (insertedInstallation.isErrored()) {
                    firebaseInstallations.g(new FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG));
                } else if (insertedInstallation.isNotGenerated()) {
                    firebaseInstallations.g(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                } else {
                    firebaseInstallations.h(insertedInstallation);
                }
                break;

            default:
                final View target = (View) this.target;
                ViewUtils.showKeyboard(target, this.force);
                break;
        }
    }
}
