/*
 * Service connection for a zzt manager that logs each callback and posts the actual work to the
 * object returned by zzc(), so no work runs inside the callback itself. On connect it posts a b
 * task holding this connection and the new binder. On disconnect it posts ReviewDisconnectTask
 * kind 1, which unlinks the death recipient and clears the manager's m and g fields.
 */
package app.review.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.play.core.review.internal.zzt;

public final class ReviewServiceConnection implements ServiceConnection {
    public final zzt manager;

    public ReviewServiceConnection(zzt manager) {
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        zzt manager = this.manager;
        manager.b.zzc("ServiceConnectionImpl.onServiceConnected(%s)", name);
        com.google.android.play.core.review.b b1 = new com.google.android.play.core.review.b(this,binder);
        manager.zzc().post(b1);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        zzt manager = this.manager;
        manager.b.zzc("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        ReviewDisconnectTask b1 = new ReviewDisconnectTask(this,1);
        manager.zzc().post(b1);
    }
}
