/*
 * Work item with two teardown paths chosen by kind; target must be a zzt for kind 0 and a
 * ReviewServiceConnection otherwise, or the cast fails. Kind 0 releases one user of the shared
 * connection and unbinds only when none remain. Any other kind unlinks j from the binder's death
 * notifications and clears m and g.
 */
package app.review.internal;

import com.google.android.play.core.review.internal.zzj;
import com.google.android.play.core.review.internal.zzt;

public final class ReviewDisconnectTask extends zzj {
    public final int kind;
    public final Object target;

    public ReviewDisconnectTask(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        Object lock;

        switch (kind) {
            case 0:

                lock = ((zzt)this.target).f;
                synchronized (lock) {
                    // Decrementing only a positive count keeps it from dropping below zero; a
                    // count of 2 becomes 1 and the connection stays open, while 1 becomes 0 and
                    // falls through to unbind.
                    if (((zzt)this.target).k.get() > 0 && ((zzt)this.target).k.decrementAndGet() > 0) {
                        ((zzt)this.target).b.zzc("Leaving the connection open for other ongoing calls.");
                        return;
                    }

                    if ((((zzt)this.target).m != null)) {
                        ((zzt)this.target).b.zzc("Unbind from service.");
                        ((zzt)this.target).a.unbindService(((zzt)this.target).l);
                        ((zzt)this.target).g = false;
                        ((zzt)this.target).m = null;
                        ((zzt)this.target).l = null;
                    }

                    ((zzt)this.target).b();
                }

                return;
            default:

                zzt manager = ((ReviewServiceConnection)this.target).manager;
                manager.b.zzc("unlinkToDeath");
                manager.m.asBinder().unlinkToDeath(manager.j, 0);
                manager.m = null;
                manager.g = false;

                return;
        }
    }
}
