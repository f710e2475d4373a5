package com.galrera.implementation.models.common;

import com.galrera.interfaces.FirmwareUpdater;

/**
 * Implemented by a module that runs a firmware update. It hands out the updater and receives
 * reconnect, post-reboot and update-packet events.
 */
public interface IUpdateModule {
    /**
     * Used to return an instance of the firmware updater associated with this module.
     * @return The firmware updater for this module.
     */
    public FirmwareUpdater getFirmwareUpdater();
    public void startAsyncReconnect();
    public void resumeUpgradeAfterReboot();

    /**
     * Handles a packet belonging to the update process.
     */
    public boolean processUpdatePacket(byte[] packet);
}
