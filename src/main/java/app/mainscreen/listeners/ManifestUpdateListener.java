/*
 * Reacts to firmware manifest-check callbacks for the main screen: start, completion and error are
 * posted to the main looper as MainScreenActionRunnable kinds 1, 0 and 2, while update results
 * call MainScreenView.showFwUpdateDialog directly on the calling thread.
 */
package app.mainscreen.listeners;

import android.os.Handler;
import android.os.Looper;

import com.galrera.listening.devices.ServerFwUpdate;
import com.galrera.listening.mainscreen.view.MainScreenView;
import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker;

public final class ManifestUpdateListener implements ServerFwUpdate.ManifestListener {

    public final MainScreenView view;

    public ManifestUpdateListener(MainScreenView view) {
        this.view = view;
    }

    @Override
    public void onAppUpdateAvailable(String appVersion) {
        // Passes the same FALSE and empty version as onNoUpdateAvailable; appVersion is not used.
        MainScreenView.showFwUpdateDialog(view, Boolean.FALSE, "");
    }

    @Override
    public void onNoUpdateAvailable() {
        MainScreenView.showFwUpdateDialog(view, Boolean.FALSE, "");
    }

    /**
     * errorCode is not used; kind 2 falls into the runnable's default branch.
     */
    @Override
    public void onError(FwManifestChecker.Listener.FW_CHECK_ERROR errorCode) {
        // 2: show the server update error alert
        new Handler(Looper.getMainLooper())
                .post(new MainScreenActionRunnable(view, 2));
    }

    @Override
    public void onManifestCheckStarted() {
        // 1: show the loading spinner
        new Handler(Looper.getMainLooper())
                .post(new MainScreenActionRunnable(view, 1));
    }

    @Override
    public void onManifestCheckCompleted() {
        // 0: dismiss the loading spinner
        new Handler(Looper.getMainLooper())
                .post(new MainScreenActionRunnable(view, 0));
    }

    @Override
    public void onServerUpdateAvailable(String deviceName, String fwVersion) {
        // Only this callback passes TRUE, together with the firmware version; deviceName is
        // ignored.
        MainScreenView.showFwUpdateDialog(view, Boolean.TRUE, fwVersion);
    }
}
