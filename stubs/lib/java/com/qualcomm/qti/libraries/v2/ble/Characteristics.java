// Stand-in for the GAIA library's v2 BLE Characteristics (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v2.ble;

import java.util.UUID;

/** Bluetooth SIG descriptor UUIDs the BLE service uses. */
public final class Characteristics {
    /** Client Characteristic Configuration descriptor (assigned number 0x2902). */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private Characteristics() {
    }
}
