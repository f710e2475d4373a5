/*
 * Contract for a background manifest checker. It is started with a delay, a listener, a
 * configuration and a single-shot flag. Callers can query the latest manifest entry for a model,
 * test whether it is running, and stop it.
 */
package com.galrera.serverFirmwareUpdate.implementation.checker;

import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker;

import java.util.UUID;

public interface AsyncChecker
{

    public FwManifestChecker.ManifestData getManifestData(String modelName);

    public FwManifestChecker.ManifestData getManifestData(UUID guid);

    public boolean isRunning();

    public void start(long initStartDelayMSec, FwManifestChecker.Listener listener,
                      FwManifestChecker.Config cfg, Boolean isSingleShot);

    public void stop();
}
