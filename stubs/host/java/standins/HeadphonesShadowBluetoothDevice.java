package standins;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.util.UUID;

/**
 * Robolectric shadow of BluetoothDevice for the headphones stand-in: a device attached with
 * {@link HeadphonesStandIn#attach} gets a new RFCOMM socket on each connect, wired to its
 * stand-in, and keeps its name; every other device behaves as Robolectric's own shadow.
 */
@Implements(BluetoothDevice.class)
public class HeadphonesShadowBluetoothDevice extends ShadowBluetoothDevice {

    @RealObject
    private BluetoothDevice device;

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        HeadphonesStandIn standIn = HeadphonesStandIn.find(device.getAddress());
        return standIn != null ? standIn.openSocket(device) : super.createRfcommSocketToServiceRecord(uuid);
    }

    @Implementation
    @Override
    protected String getName() {
        String name = super.getName();
        HeadphonesStandIn standIn = HeadphonesStandIn.find(device.getAddress());
        return name == null && standIn != null ? standIn.model.btName : name;
    }
}
