package com.galrera.interfaces;

/**
 * Callback for all device state changes and command completion status.
 * <p>
 * NOTE: Telstar is named as Apollo in the source code.
 * <p>
 * This is going to notify when the device is ready for communication.
 */
public interface ApolloDeviceListener extends TelstarDeviceListener {
    /**
     * This callback will have {@link ShureApolloDevice} instance which will let you control device features.
     * After this callback only, you will be able to control the Telstar device.
     *
     * @param device {@link ShureApolloDevice} instance
     */
    void onDeviceReady(ShureApolloDevice device);

    /**
     * Both prompts-and-tones callbacks take no arguments; which one is invoked, V1 or V2, is the
     * whole result.
     */
    void onPromptsAndTonesV1();

    void onPromptsAndTonesV2();
}
