/*
 * Runs one piece of communicator work chosen by kind, with target and arg cast to the types that
 * kind needs. Kind 3 records the device on the BLE service and opens its connection, reporting a
 * timeout to every registered listener if connect fails. Kind 5 writes a byte packet on the TCP
 * connection or logs and drops it. Other kinds do nothing.
 */
package tasks;

import com.galrera.implementation.common.AndroidBTDevice;
import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.communicator.ble.BleCommService;
import com.galrera.implementation.communicator.tcp.TcpCommunicator;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.BTDevice;

/**
 * Communicator work run off the calling thread; kind picks it: 3 opens the BLE GATT connection to a
 * device, 5 writes a packet to the simulator's TCP connection.
 */
public final class ConnectTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ConnectTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                BleCommService service = (BleCommService) target;
                BTDevice device = (BTDevice) arg;
                // The device is recorded before connecting, so it stays set even when the attempt
                // fails.
                service.connectedDevice = device;
                // The cast assumes the device is an AndroidBTDevice; a false return is reported as
                // a timeout to each listener in the static list.
                if (!service.connect(service.context, ((AndroidBTDevice) device).GetBluetoothDevice())) {
                    for (Object listener : BleCommService.listeners) {
                        ((Communicator.ConnectionListener) listener).onDeviceConnectTimeout(device);
                    }
                }
                break;
            }
            case 5: {
                TcpCommunicator communicator = (TcpCommunicator) target;
                // With no connection the packet is dropped with a warning rather than throwing.
                if (communicator.connection != null) {
                    communicator.connection.write((byte[]) arg);
                } else {
                    LDCLog.w("LDControl:TcpCommunicator", "Not connected. Ignoring write request");
                }
                break;
            }
            default:
                break;
        }
    }
}
