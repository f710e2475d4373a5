package com.galrera.interfaces;

/**
 *
 * Denali Device Listener for all the device operations.
 * @note:
 * This contains the finalized callbacks which client will
 * receive from all {@link ShureListeningDevice} instances
 */
public interface DenaliDeviceListener extends HeadsetDeviceListener {
    /**
     * This callback will have {@link ShureDenaliDevice} instance which will let you control device features.
     * After this callback only, you will be able to control Denali.
     *
     * @param device {@link ShureDenaliDevice} instance
     */
    void onDeviceReady(ShureDenaliDevice device);
}
