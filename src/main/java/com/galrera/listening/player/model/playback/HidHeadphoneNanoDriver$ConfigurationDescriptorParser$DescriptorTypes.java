/*
 * Maps descriptor type names to the type byte that is compared against a descriptor's second byte
 * while the configuration descriptor is parsed; value holds that byte.
 */
package com.galrera.listening.player.model.playback;

public enum HidHeadphoneNanoDriver$ConfigurationDescriptorParser$DescriptorTypes {
    DEVICE(1),
    CONFIGURATION(2),
    STRING(3),
    INTERFACE(4),
    ENDPOINT(5),
    DEVICE_QUALIFIER(6),
    OTHER_SPEED_CONF(7),
    INTERFACE_POWER(8),
    ON_THE_GO(9),
    HID(0x21);


    public int value;

    HidHeadphoneNanoDriver$ConfigurationDescriptorParser$DescriptorTypes(int val) {
        value = val;
    }
}
