package standins;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothA2dp;

/**
 * Robolectric shadow of BluetoothA2dp for the headphones stand-in: headphones attached with
 * {@link HeadphonesStandIn#attach} play A2DP while they are connected on the profile, as the
 * phone's media stream then goes to them; every other device plays nothing.
 */
@Implements(BluetoothA2dp.class)
public class HeadphonesShadowBluetoothA2dp extends ShadowBluetoothA2dp {

    @Implementation
    protected boolean isA2dpPlaying(BluetoothDevice device) {
        return HeadphonesStandIn.find(device.getAddress()) != null
                && getConnectionState(device) == BluetoothProfile.STATE_CONNECTED;
    }
}
