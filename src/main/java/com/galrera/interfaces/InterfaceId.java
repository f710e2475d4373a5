package com.galrera.interfaces;

/**
 *
 * InterfaceId provides convenience methods to determine an interface ID.
 *
 <p> An InterfaceId is used to uniquely identify the various features,
 notification callbacks and commands for various headset/earbud devices.
 InterfaceId can be used for debugging or logging information so
 client can get to know about all the capabilities of the device and what all
 features, commands and notifications are received by the SDK.
 */
public interface InterfaceId {
    /**
     *
     * Acquire integer representation of InterfaceId uniquely identified by each device.
     *
     * @return The value of this instance's interface ID as an integer
     */
     int toInteger();

    /**
     *
     * Acquire {@link java.lang.String} representation of the interface ID.
     *
     * @return A String representation of this instance's interface ID
     */
     @Override
     String toString();
}
