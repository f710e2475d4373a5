/*
 * Enumerates two Bluetooth profiles, A2DP and HFP, plus NONE for neither.
 */
package com.galrera.listening.devices.buttonconfig.helper

enum class BluetoothProfile {
    A2DP,
    HFP,
    NONE;
}
