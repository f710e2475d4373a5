/*
 * Accepts automatic manifest-check results and discards them; neither the update URL nor the
 * device name is read.
 */
package app.mainscreen.listeners;

import com.galrera.listening.devices.ServerFwUpdate;

/**
 * Inert {@link ServerFwUpdate.AutoCheckManifestListener}: every callback is a no-op.
 */
public final class NoOpAutoCheckManifestListener implements ServerFwUpdate.AutoCheckManifestListener {

    @Override
    public void onAppUpdateAvailable(String updateUrl) {
    }

    @Override
    public void onServerUpdateAvailable(String deviceName, String updateUrl) {
    }
}
