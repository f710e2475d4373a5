package standins;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/**
 * Robolectric shadow of BluetoothAdapter for the headphones stand-in: as on a device, a profile
 * proxy is handed to its listener later, from the main looper, not inside getProfileProxy, and a
 * client closing its proxy leaves the profile to the other clients and to later requests.
 */
@Implements(BluetoothAdapter.class)
public class HeadphonesShadowBluetoothAdapter extends ShadowBluetoothAdapter {

    @Implementation
    @Override
    protected boolean getProfileProxy(Context context, BluetoothProfile.ServiceListener listener, int profile) {
        if (!hasActiveProfileProxy(profile)) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> super.getProfileProxy(context, listener, profile));
        return true;
    }

    @Implementation
    @Override
    protected void closeProfileProxy(int profile, BluetoothProfile proxy) {
    }
}
