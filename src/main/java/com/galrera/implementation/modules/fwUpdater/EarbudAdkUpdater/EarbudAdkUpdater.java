/*
 * Adapts the FirmwareUpdater interface to the device's single-device updater. Each Start variant
 * first registers the one AdkUpdaterListener built around this object, then starts the updater,
 * while Abort, IsUpgrading and the debug-string lookups delegate to it. A fixed table of PhaseData
 * entries, filled once in the constructor, answers phase lookups by phase and unit. Listener
 * registration only maintains a duplicate-free list.
 */
package com.galrera.implementation.modules.fwUpdater.EarbudAdkUpdater;

import adkupdater.AdkUpdaterListener;

import com.galrera.implementation.models.common.TruewirelessBtDevice;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.FirmwareUpdater;
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class EarbudAdkUpdater implements FirmwareUpdater {
    public final TruewirelessBtDevice device;
    public final ArrayList<Listener> listeners = new ArrayList();
    public final ArrayList<PhaseData> phaseDataList = new ArrayList();
    /**
     * Created with this during field initialization, so the same instance is registered on every
     * Start; whether repeated registration adds duplicates is decided by the single-device
     * updater.
     */
    public final AdkUpdaterListener updaterListener = new AdkUpdaterListener(this);

    public EarbudAdkUpdater(TruewirelessBtDevice truewirelessBtDevice) {
        this.device = truewirelessBtDevice;
        // Across the table the second and third int arguments form consecutive ranges from 0 to
        // 100 (0-3, 4-10, 11-40, ... 99-100), with STOPPED alone at 0-0.
        PhaseData phaseStopped = new PhaseData(FirmwareUpdater.DFU_PHASE.STOPPED, FirmwareUpdater.DFU_UNIT.PRIMARY, 0, 0, -1);
        PhaseData phaseDownloading = new PhaseData(FirmwareUpdater.DFU_PHASE.DOWNLOADING, FirmwareUpdater.DFU_UNIT.PRIMARY, 0, 3, 5);
        PhaseData phaseInitialization = new PhaseData(FirmwareUpdater.DFU_PHASE.INITIALIZING, FirmwareUpdater.DFU_UNIT.PRIMARY, 4, 10, 110);
        PhaseData phasePrimaryTransfer = new PhaseData(FirmwareUpdater.DFU_PHASE.TRANSFER, FirmwareUpdater.DFU_UNIT.PRIMARY, 11, 40, -1);
        PhaseData phaseValidation = new PhaseData(FirmwareUpdater.DFU_PHASE.VALIDATION, FirmwareUpdater.DFU_UNIT.PRIMARY, 41, 60, 160);
        // TRANSFER is listed twice, once per unit, which is why GetPhaseData must match the unit
        // as well as the phase.
        PhaseData phaseSecondaryTransfer = new PhaseData(FirmwareUpdater.DFU_PHASE.TRANSFER, FirmwareUpdater.DFU_UNIT.SECONDARY, 61, 80, -1);
        PhaseData phaseReboot = new PhaseData(FirmwareUpdater.DFU_PHASE.REBOOT, FirmwareUpdater.DFU_UNIT.PRIMARY, 81, 96, 65);
        PhaseData phaseCommit = new PhaseData(FirmwareUpdater.DFU_PHASE.COMMIT, FirmwareUpdater.DFU_UNIT.PRIMARY, 97, 98, 2);
        PhaseData phaseFinalize = new PhaseData(FirmwareUpdater.DFU_PHASE.FINALIZE, FirmwareUpdater.DFU_UNIT.PRIMARY, 99, 100, 2);
        this.phaseDataList.clear();
        this.phaseDataList.add(phaseStopped);
        this.phaseDataList.add(phaseDownloading);
        this.phaseDataList.add(phaseInitialization);
        this.phaseDataList.add(phasePrimaryTransfer);
        this.phaseDataList.add(phaseValidation);
        this.phaseDataList.add(phaseSecondaryTransfer);
        this.phaseDataList.add(phaseReboot);
        this.phaseDataList.add(phaseCommit);
        this.phaseDataList.add(phaseFinalize);
    }

    @Override
    public void Start(FwDownloader downloader) {
        // The listener is registered before Start so it is already in place when the updater
        // begins.
        this.device.getSingleDeviceUpdater().RegisterListener(this.updaterListener);
        this.device.getSingleDeviceUpdater().Start(downloader);
    }

    @Override
    public void Start(File firmwareFile) {
        this.device.getSingleDeviceUpdater().RegisterListener(this.updaterListener);
        this.device.getSingleDeviceUpdater().Start(firmwareFile);
    }

    @Override
    public void Start(File firmwareFile, boolean isThirdPartyApp) {
        this.device.getSingleDeviceUpdater().RegisterListener(this.updaterListener);
        this.device.getSingleDeviceUpdater().Start(firmwareFile, isThirdPartyApp);
    }

    @Override
    public void Abort() {
        this.device.getSingleDeviceUpdater().Abort();
    }

    @Override
    public PhaseData GetPhaseData(FirmwareUpdater.DFU_PHASE dfuPhase, FirmwareUpdater.DFU_UNIT dfuUnit) {
        // Linear scan returning the first entry whose phase and unit both match; e.g. (TRANSFER,
        // SECONDARY) gives the 61-80 entry, while a SECONDARY request for any other phase, or any
        // SINGLE_DEVICE request, finds nothing, logs an error and returns null.
        Iterator iterator = this.phaseDataList.iterator();

        PhaseData phaseData;
        do {
            if (!iterator.hasNext()) {
                LDCLog.e("LDControl:EarbudAdkUpdater", "Phase search error!!!" + dfuPhase.toString());
                return null;
            }

            phaseData = (PhaseData) iterator.next();
        } while (phaseData.mPhase != dfuPhase || phaseData.mDfuUnit != dfuUnit);

        return phaseData;
    }

    @Override
    public boolean IsUpgrading() {
        // Only this method guards against a missing device or updater, returning false; the other
        // delegating methods call the updater directly.
        if (this.device != null && this.device.getSingleDeviceUpdater() != null) {
            return this.device.getSingleDeviceUpdater().IsUpgrading();
        }
        LDCLog.w("LDControl:EarbudAdkUpdater", "IsUpgrading Return False. Updater Module Not Available");
        return false;
    }

    @Override
    public void RegisterListener(Listener listener) {
        // contains uses equals, so registering an equal listener twice keeps one entry, and
        // RemoveListener therefore never leaves a copy behind.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void RemoveListener(Listener listener) {
        if (this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }

    @Override
    public String getDbgErrorCodeStr(int errorCode) {
        return this.device.getSingleDeviceUpdater().getDbgErrorCodeStr(errorCode);
    }

    @Override
    public String getDbgExceptionCodeStr(int exceptionCode) {
        return this.device.getSingleDeviceUpdater().getDbgExceptionCodeStr(exceptionCode);
    }
}
