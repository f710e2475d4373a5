/*
 * Checks whether a USB device has a HID interface whose report descriptor passes consumer-control
 * checks, then polls that interface with a HidPollThread. initialize() opens a temporary
 * connection, records the first HID-class interface that has an IN endpoint, validates its
 * descriptors and closes that connection again. A start() overload must follow; it accepts only
 * the same vendor and product ids, stores a connection and calls startPolling(), which re-finds
 * and claims the interface and replaces any poll thread. close() undoes this and clears the
 * device, connection and interface.
 */
package com.galrera.listening.player.model.playback;

import hid.HidPollThread;
import app.util.CommonUtils;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.io.IOException;

public class HidHeadphoneNanoDriver {
    public UsbInterface hidInterface;
    public UsbDeviceConnection connection;
    /**
     * IN endpoint picked by findHidInterface(); its max packet size is passed to the poll thread.
     */
    public UsbEndpoint endpoint;
    public UsbDevice device;
    public HidPollThread pollThread;
    public Listener listener;
    /** True when start() opened the connection itself; a caller's connection is left open. */
    public boolean ownsConnection;

    public interface Listener {
        enum KEY {
            VOL_UP,
            VOL_DN,
            NEXT,
            PREVIOUS,
            PLAY_PAUSE,
            RESTART,
            FAST_FORWARD
        }

        void onKey(KEY key, boolean press);
    }

    /**
     * Only one listener is held; a later call replaces it.
     */
    public void subscribe(Listener listener) {
        this.listener = listener;
    }

    /**
     * Fetches the configuration in two transfers: the 9-byte header for the total length, then the
     * whole block. It checks the report descriptor of the first HID interface that is directly
     * followed by a HID descriptor. A failed transfer or a header that is not a configuration
     * descriptor throws IOException; a failed check returns false.
     */
    public final boolean readHidReportDescriptor() throws IOException {
        UsbDeviceConnection usbDeviceConnection = connection;
        byte[] header = new byte[9];
        // GET_DESCRIPTOR for the configuration descriptor, first only its 9-byte header
        int result = usbDeviceConnection.controlTransfer(128, 6, 512, 0, header, 9, 1000);
        if (result < 0) {
            throw new IOException(CommonUtils.concatWithInt(result, "readConfigurationDescriptor(): Control transfer returned "));
        }
        int totalLength;
        // Byte 1 is the descriptor type and bytes 2-3 the little-endian total length, so a header
        // of 9, 2, 34, 0 gives 0 * 256 + 34 = 34.
        if ((header.length > 1 ? header[0 + 1] : (byte) -1)
                == HidHeadphoneNanoDriver$ConfigurationDescriptorParser$DescriptorTypes.CONFIGURATION.value) {
            totalLength = (header[0 + 3] & 0xFF) * 256 + (header[0 + 2] & 0xFF);
        } else {
            totalLength = -1;
        }
        if (totalLength < 0) {
            throw new IOException("readConfigurationDescriptor(): Invalid configuration descriptor");
        }
        byte[] configuration = new byte[totalLength];
        int result2 = usbDeviceConnection.controlTransfer(128, 6, 512, 0, configuration, totalLength, 1000);
        if (result2 < 0) {
            throw new IOException(CommonUtils.concatWithInt(result2, "readConfigurationDescriptor(): Control transfer returned "));
        }
        int offset = 0;
        // Walk the descriptors looking for a HID interface followed by its HID descriptor
        while (true) {
            if (offset >= configuration.length) {
                break;
            }
            int descriptorLength = configuration[offset] & 0xFF;
            if (descriptorLength == 0) {
                break;
            }
            // The length is added before the type is checked, so the first descriptor is skipped;
            // with a 9-byte first descriptor, offset goes from 0 to 9 and configuration[10] is the
            // first type checked.
            offset += descriptorLength;
            if (offset + 1 >= configuration.length) {
                break;
            }
            byte type = configuration[offset + 1];
            HidHeadphoneNanoDriver$ConfigurationDescriptorParser$DescriptorTypes interfaceType =
                    HidHeadphoneNanoDriver$ConfigurationDescriptorParser$DescriptorTypes.INTERFACE;
            // Byte 5 of an interface descriptor is its class, 3 for HID; a read past the end gives
            // -1 and never matches.
            if (type == interfaceType.value && (offset + 5 < configuration.length
                    ? configuration[offset + 5] : (byte) -1) == 3) {
                byte interfaceNumber = configuration[offset + 2];
                int interfaceLength = configuration[offset] & 0xFF;
                if (interfaceLength == 0) {
                    break;
                }
                // The HID descriptor must follow the interface directly; otherwise the loop
                // resumes from this offset and steps over whatever descriptor sits there.
                offset += interfaceLength;
                byte nextType = offset + 1 < configuration.length ? configuration[offset + 1] : (byte) -1;
                HidHeadphoneNanoDriver$ConfigurationDescriptorParser$DescriptorTypes hidType =
                        HidHeadphoneNanoDriver$ConfigurationDescriptorParser$DescriptorTypes.HID;
                if (nextType == hidType.value) {
                    // Byte 6 is the type and bytes 7-8 the little-endian length of the descriptor
                    // to fetch; each is used only when the HID descriptor's own length covers it,
                    // and otherwise becomes -1, which fails the length test.
                    byte reportType = offset + 6 < configuration.length
                            && 6 < (configuration[offset] & 0xFF)
                            ? configuration[offset + 6] : (byte) -1;
                    int reportLength = offset + 8 < configuration.length
                            && 8 < (configuration[offset] & 0xFF)
                            ? (configuration[offset + 8] & 0xFF) * 256 + (configuration[offset + 7] & 0xFF) : -1;
                    // The prefix checks below read at most index 5, so requiring 7 bytes keeps
                    // every access in range.
                    if (reportLength < 7) {
                        Log.w(HidHeadphoneNanoDriver.class.getSimpleName(), "HID descriptor too short!");
                        return false;
                    }
                    // The type goes in the high byte and index 0 in the low byte, so type 34 gives
                    // 8704. Request type 129 addresses an interface, so wIndex carries the
                    // interface number.
                    int descriptorValue = reportType << 8;
                    byte[] report = new byte[reportLength];
                    // GET_DESCRIPTOR for the HID report descriptor of the interface
                    int result3 = usbDeviceConnection.controlTransfer(129, 6, descriptorValue, interfaceNumber, report, reportLength, 1000);
                    if (result3 < 0) {
                        throw new IOException(CommonUtils.concatWithInt(result3, "readConfigurationDescriptor(): Control transfer returned "));
                    }
                    int position;
                    // Each item checked here is a tag byte plus one data byte. A Usage Page item
                    // (tag 5) is optional but must name page 12; without it, index 0 is skipped.
                    if (report[0] == 5) {
                        if (report[1] != 12) {
                            Log.w(HidHeadphoneNanoDriver.class.getSimpleName(), "Not consumer usage!");
                            return false;
                        }
                        position = 2;
                    } else {
                        position = 1;
                    }
                    int next = position + 1;
                    // An optional Usage item (tag 9) must carry 1 and is stepped over as two
                    // bytes.
                    if (report[position] == 9) {
                        int skipped = position + 2;
                        if (report[next] != 1) {
                            Log.w(HidHeadphoneNanoDriver.class.getSimpleName(), "Not consumer control!");
                            return false;
                        }
                        next = skipped;
                    }
                    int index = next + 1;
                    // An optional Collection item (tag 0xA1) must carry 1. For a report starting
                    // 5, 12, 9, 1, 0xA1, 1, position becomes 2, next becomes 4 and index becomes
                    // 6.
                    if (report[next] == (byte) 0xA1) {
                        int skipped = next + 2;
                        if (report[index] != 1) {
                            Log.w(HidHeadphoneNanoDriver.class.getSimpleName(), "No Collection (Application)!");
                            return false;
                        }
                        index = skipped;
                    }
                    for (; index < reportLength && report[index] != (byte) 0xC0; index++) {}
                    return true;
                }
            }
        }
        Log.w(HidHeadphoneNanoDriver.class.getSimpleName(), "Hid report not found");
        return false;
    }

    /**
     * Clearing both fields first means a failed search leaves them null. The first class-3
     * interface with an endpoint of direction 128 (IN) wins, together with its first such
     * endpoint; HID interfaces without one are passed over.
     */
    public final boolean findHidInterface(UsbDevice device) {
        this.hidInterface = null;
        this.endpoint = null;
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            int endpointCount = usbInterface.getEndpointCount();
            if (usbInterface.getEndpointCount() != 0) {
                Log.d(HidHeadphoneNanoDriver.class.getSimpleName(),
                        String.format("InterfaceId=%d, n_endpoints=%d, class=%d",
                                usbInterface.getId(), usbInterface.getEndpointCount(),
                                usbInterface.getInterfaceClass()));
                for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
                    UsbEndpoint endpoint = usbInterface.getEndpoint(j);
                    Log.d(HidHeadphoneNanoDriver.class.getSimpleName(), String.format("  Endpoint %d, class=%d, direction=%s", j, endpoint.getType(), (endpoint.getDirection() == 128 ? "in" : "out")));
                }
            }
            if (endpointCount != 0 && usbInterface.getInterfaceClass() == 3) {
                for (int k = 0; k < endpointCount; k++) {
                    UsbEndpoint candidate = usbInterface.getEndpoint(k);
                    if (candidate.getDirection() == 128) {
                        Log.i(HidHeadphoneNanoDriver.class.getSimpleName(), "HID interface found");
                        this.hidInterface = usbInterface;
                        this.endpoint = candidate;
                        return true;
                    }
                }
            }
        }
        Log.i(HidHeadphoneNanoDriver.class.getSimpleName(), "No HID interface found");
        return false;
    }

    public final void startPolling() throws IOException {
        if (connection == null) {
            throw new IOException("Cannot start USB connection");
        }
        // While hidInterface is null no search is tried, so this needs a successful initialize();
        // otherwise the search re-runs on the UsbDevice stored by start(), refreshing hidInterface
        // and endpoint.
        if (hidInterface == null || !findHidInterface(device)) {
            throw new IOException("Cannot find HID interface");
        }
        // force=true lets Android detach a kernel driver that holds the interface.
        if (!connection.claimInterface(hidInterface, true)) {
            throw new IOException("Cannot claim HID interface");
        }

        // A running thread is flagged, interrupted and waited on for up to 250 ms, then dropped
        // before the new one is created.
        HidPollThread thread = this.pollThread;
        if (thread != null) {
            if (thread != null) {
                thread.stopRequested = true;
                thread.interrupt();
                try {
                    pollThread.join(250L);
                } catch (Exception ignored) {
                }
                pollThread = null;
            }
        }

        this.pollThread = new HidPollThread(this, endpoint.getMaxPacketSize());
        this.pollThread.start();
    }

    /**
     * False after initialize() alone, which clears its connection, and after close(); true once
     * start() has stored a connection while the interface is still recorded.
     */
    public boolean check() {
        return this.device != null && this.connection != null && this.hidInterface != null;
    }

    /**
     * The poll thread is stopped before the interface is released and the connection is closed or
     * dropped.
     */
    public void close() {
        HidPollThread thread = this.pollThread;
        if (thread != null) {
            thread.stopRequested = true;
            thread.interrupt();
            try {
                pollThread.join(250L);
            } catch (Exception ignored) {
            }
            pollThread = null;
        }

        if (connection != null && hidInterface != null) {
            connection.releaseInterface(hidInterface);
            hidInterface = null;
            endpoint = null;
        }

        if (connection != null) {
            if (ownsConnection) {
                connection.close();
            }
            connection = null;
        }
        ownsConnection = false;

        // With device null, start() has no ids to compare against, so initialize() must run again
        // first.
        device = null;
    }

    /**
     * True only when the device opens, findHidInterface() succeeds and readHidReportDescriptor()
     * returns true; an IOException is logged and gives false.
     */
    public boolean initialize(UsbManager usbManager, UsbDevice usbDevice) {
        this.device = usbDevice;
        UsbDeviceConnection usbDeviceConnection = usbManager.openDevice(usbDevice);
        this.connection = usbDeviceConnection;
        if (usbDeviceConnection != null) {
            try {
                if (findHidInterface(this.device)) {
                    return readHidReportDescriptor();
                }
            } catch (IOException e) {
                Log.e(HidHeadphoneNanoDriver.class.getSimpleName(), "Cannot configure HID: " + e.getMessage());
                endpoint = null;
            } finally {
                // The finally block runs even after the return above, so connection is always null
                // afterwards, while hidInterface stays set for startPolling().
                connection.close();
                connection = null;
            }
        }
        return false;
    }

    public void start(UsbManager usbManager, UsbDevice usbDevice) throws IOException {
        // Ids are compared with the device stored by initialize(); a different UsbDevice instance
        // with the same ids replaces it.
        if (device.getProductId() == usbDevice.getProductId() &&
                device.getVendorId() == usbDevice.getVendorId()) {
            this.device = usbDevice;
            this.connection = usbManager.openDevice(usbDevice);
            // This is set before startPolling(), so if that throws, close() still closes the
            // connection opened here. A null openDevice result makes startPolling() throw at once.
            this.ownsConnection = true;
            startPolling();
        } else {
            throw new IOException("Device started is different that device initialized");
        }
    }

    /**
     * Same as above, but uses a connection the caller opened; close() does not close it.
     */
    public void start(UsbDevice usbDevice, UsbDeviceConnection usbDeviceConnection) throws IOException {
        if (this.device.getProductId() == usbDevice.getProductId() &&
                this.device.getVendorId() == usbDevice.getVendorId()) {
            this.device = usbDevice;
            // A null connection makes startPolling() throw before any interface is claimed.
            this.connection = usbDeviceConnection;
            this.ownsConnection = false;
            startPolling();
        } else {
            throw new IOException("Device started is different that device initialized");
        }
    }
}
