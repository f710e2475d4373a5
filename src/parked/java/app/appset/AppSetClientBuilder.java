/*
 * buildClient ignores its options argument and passes the context, looper, client settings and
 * both connection callbacks straight to a new zzd, with the fixed value 300 as its third argument.
 */
package app.appset;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.appset.zzd;

// Builds the App Set client, which takes no API options
public final class AppSetClientBuilder extends Api.AbstractClientBuilder<Api.ApiOptions.NoOptions, zzd> {

    @NonNull
    @Override
    public final zzd buildClient(@NonNull final Context context, @NonNull final Looper looper, @NonNull final ClientSettings clientSettings, final Api.ApiOptions.NoOptions apiOptions, @NonNull final ConnectionCallbacks connectionCallbacks, @NonNull OnConnectionFailedListener connectionFailedListener) {
        // A new zzd is made on every call; nothing is cached here.
        return new zzd(context, looper, 300, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
