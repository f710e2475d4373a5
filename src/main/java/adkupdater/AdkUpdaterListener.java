package adkupdater;

import com.galrera.implementation.modules.fwUpdater.EarbudAdkUpdater.EarbudAdkUpdater;
import com.galrera.interfaces.FirmwareUpdater;

/**
 * Forwards the events of the primary earbud's single-device updater to the listeners of the ADK
 * updater. Events the single-device updater reports for itself (SINGLE_DEVICE) stand for the
 * primary; events it reports for the secondary earbud keep that unit.
 */
public final class AdkUpdaterListener implements FirmwareUpdater.Listener {

    public final EarbudAdkUpdater updater;

    public AdkUpdaterListener(EarbudAdkUpdater updater) {
        this.updater = updater;
    }

    private static FirmwareUpdater.DFU_UNIT unitOf(FirmwareUpdater.DFU_UNIT unit) {
        return unit == FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE ? FirmwareUpdater.DFU_UNIT.PRIMARY : unit;
    }

    @Override
    public void onError(FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE errorType, int code1, int code2) {
        for (FirmwareUpdater.Listener listener : updater.listeners) listener.onError(errorType, code1, code2);
    }

    @Override
    public void onSuccess() {
        for (FirmwareUpdater.Listener listener : updater.listeners) listener.onSuccess();
    }

    @Override
    public void onTransferProgress(double percentage, FirmwareUpdater.DFU_UNIT dfuUnit) {
        for (FirmwareUpdater.Listener listener : updater.listeners) listener.onTransferProgress(percentage, unitOf(dfuUnit));
    }

    @Override
    public void onDFUPhaseUpdate(FirmwareUpdater.DFU_PHASE newDfuPhase, FirmwareUpdater.DFU_UNIT dfuUnit) {
        for (FirmwareUpdater.Listener listener : updater.listeners) listener.onDFUPhaseUpdate(newDfuPhase, unitOf(dfuUnit));
    }
}
