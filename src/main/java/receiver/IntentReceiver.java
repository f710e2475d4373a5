/*
 * Routes system broadcasts to one of three objects chosen by kind, casting target to the type that
 * kind needs. A target of the wrong type throws ClassCastException. The headset branch reports
 * plug changes to its callback, the Bluetooth branch reacts to link and adapter changes, and the
 * player branch pauses playback. Any other kind ignores the broadcast.
 */
package receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.galrera.listening.connection.ConnectionManager;
import com.galrera.listening.connection.devices.WiredHeadsetDevice;
import com.galrera.listening.connection.devices.bluetooth.BluetoothDeviceImpl;
import com.galrera.listening.player.model.playback.PlaybackController;

/**
 * System broadcast receiver shared by the audio outputs and the player; kind selects the target:
 * 2 the wired headset, 3 the Bluetooth device, 6 the playback controller.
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
        // The action may be null; the equals calls below are made on the constants, so a null
        // action simply matches nothing.
        String action = intent.getAction();
        switch (kind) {
            case 2: {
                // Plug state 1 adds the headset and 0 removes it, each once per change.
                WiredHeadsetDevice headset = (WiredHeadsetDevice) target;
                // A missing extra gives -1, which matches neither branch, so the state stays
                // unchanged.
                int state = intent.getIntExtra("state", -1);
                if (state == 1 && !headset.connected) {
                    headset.connected = true;
                    // The broadcast's name extra is passed on as the device's name.
                    headset.callback.addConnectedDevice(ConnectionManager.DeviceType.DEVICE_HEADPHONES,
                            intent.getStringExtra("name"));
                } else if (state == 0 && headset.connected) {
                    headset.connected = false;
                    headset.callback.removeConnectedDevice(ConnectionManager.DeviceType.DEVICE_HEADPHONES);
                }
                break;
            }
            case 3: {
                BluetoothDeviceImpl bluetooth = (BluetoothDeviceImpl) target;
                if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                    bluetooth.requestAudioRouteBtDeviceDelayed();
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    // The disconnected device is read from the broadcast and passed on.
                    BluetoothDeviceImpl.handleDeviceDisconnected(bluetooth,
                            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
                } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)
                        && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                    // When the adapter turns off, no single device is named, so null is passed;
                    // other adapter states are ignored.
                    BluetoothDeviceImpl.handleDeviceDisconnected(bluetooth, null);
                }
                break;
            }
            case 6:
                // Headphones unplugged or the Bluetooth output lost: pause rather than play aloud.
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                    ((PlaybackController) target).handlePause();
                }
                break;
            // Kinds other than 2, 3 and 6 do nothing.
            default:
                break;
        }
    }
}
