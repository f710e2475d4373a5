/*
 * Work item that starts or shares a review service connection. Holding manager.f as a lock, it
 * adds the caller's completion source to manager.e and attaches a zzl callback for when that task
 * completes. It then increments k and hands the listener to zzt.a.
 */
package app.review.internal;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.internal.zzj;
import com.google.android.play.core.review.internal.zzl;
import com.google.android.play.core.review.internal.zzt;

public final class ReviewConnectTask extends zzj {
    public final TaskCompletionSource completionSource;
    public final zzj listener;
    public final zzt manager;

    public ReviewConnectTask(zzt manager, TaskCompletionSource source, TaskCompletionSource completionSource, zzj listener) {
        super(source);
        this.completionSource = completionSource;
        this.listener = listener;
        this.manager = manager;
    }

    @Override
    public final void a() {
        synchronized (this.manager.f) {
            zzt manager = this.manager;
            TaskCompletionSource completionSource = this.completionSource;
            manager.e.add(completionSource);
            completionSource.getTask().addOnCompleteListener(new zzl(manager, completionSource));

            // A prior count above zero means another call already holds the connection; this is
            // only logged, and zzt.a still runs.
            if (this.manager.k.getAndIncrement() > 0) {
                this.manager.b.zzc("Already connected to the service.");
            }

            zzt.a(this.manager, listener);
        }
    }
}
