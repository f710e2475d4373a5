package standins;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * Stand-in for Google Play services' app set ID provider, which the host lacks: a random id made
 * on first request and kept in the app's storage, scoped to the app, as the service keeps one per
 * device and app.
 */
@Implements(AppSet.class)
public class ShadowAppSet {

    @Implementation
    protected static AppSetIdClient getClient(Context context) {
        return () -> {
            SharedPreferences store = context.getSharedPreferences("standin_appset", Context.MODE_PRIVATE);
            String id = store.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                store.edit().putString("id", id).apply();
            }
            return Tasks.forResult(new AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP));
        };
    }
}
