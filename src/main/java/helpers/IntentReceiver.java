package helpers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Single broadcast receiver for the app's runtime registrations; kind selects what the broadcast
 * does to target:
 * <ul>
 *   <li>0 — locale changed: the activity target is recreated in the new language.</li>
 * </ul>
 */
public final class IntentReceiver extends BroadcastReceiver {

    public final Object target;

    public final int kind;

    public IntentReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                ((Activity) target).recreate();
                break;
        }
    }
}
