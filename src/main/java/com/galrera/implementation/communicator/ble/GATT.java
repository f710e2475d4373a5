package com.galrera.implementation.communicator.ble;

import java.util.UUID;

/**
 * GATT identifiers the BLE communicator looks for: the GAIA service with its command, response
 * and data characteristics, and the Bluetooth SIG services and characteristics it reads.
 */
public final class GATT {

    public static final class UUIDs {
        public static final UUID SERVICE_GAIA_UUID = UUID.fromString("00001100-d102-11e1-9b23-00025b00a5a5");
        public static final UUID CHARACTERISTIC_GAIA_COMMAND_UUID = UUID.fromString("00001101-d102-11e1-9b23-00025b00a5a5");
        public static final UUID CHARACTERISTIC_GAIA_RESPONSE_UUID = UUID.fromString("00001102-d102-11e1-9b23-00025b00a5a5");
        public static final UUID CHARACTERISTIC_GAIA_DATA_ENDPOINT_UUID = UUID.fromString("00001103-d102-11e1-9b23-00025b00a5a5");

        public static final UUID SERVICE_LINK_LOSS_UUID = sig(0x1803);
        public static final UUID CHARACTERISTIC_ALERT_LEVEL_UUID = sig(0x2A06);
        public static final UUID CHARACTERISTIC_TX_POWER_LEVEL_UUID = sig(0x2A07);
        public static final UUID CHARACTERISTIC_BATTERY_LEVEL_UUID = sig(0x2A19);
        public static final UUID CHARACTERISTIC_BODY_SENSOR_LOCATION_UUID = sig(0x2A38);

        private static UUID sig(int assignedNumber) {
            return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", assignedNumber));
        }
    }
}
