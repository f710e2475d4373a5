/*
 * Turns two custom broadcast actions into calls on the given UsbDevice. A connect intent carrying
 * the platform UsbDevice extra connects it, and a disconnect intent removes the USB entry through
 * its callback; any other action is ignored.
 */
package usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import com.galrera.listening.connection.ConnectionManager;
import com.galrera.listening.connection.devices.UsbDevice;

/**
 * Receives the app-local USB broadcasts of UsbConnectionReceiver for the USB output.
 */
public final class UsbReceiver extends BroadcastReceiver {
    public final UsbDevice usbDevice;

    public UsbReceiver(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.galrera.listening.ACTION_USB_CONNECTED".equals(action)) {
            android.hardware.usb.UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // A connect broadcast without the device extra is dropped, and the pre-connected flag
            // is false when absent.
            if (device != null) {
                usbDevice.connectDevice(device, intent.getBooleanExtra("usb_pre_connected", false));
            }
        } else if ("com.galrera.listening.ACTION_USB_DISCONNECTED".equals(action)) {
            usbDevice.callback.removeConnectedDevice(ConnectionManager.DeviceType.DEVICE_USB);
        }
    }
}
