/*
 * Holds what a single-device firmware update shares: the device, communicator, completion
 * callback, an optional downloader with its firmware file, the listener list and a phase table.
 * Status handling is left to subclasses through onStatusUpdate. Errors go to every listener and
 * then trigger cleanUpPackFiles, which deletes the firmware file and its extracted directory only
 * when a downloader is set, and detaches downloaderListener from that downloader. Phase changes go
 * to every listener tagged as SINGLE_DEVICE.
 */
package com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater;

import firmware.update.FwDownloadListener;
import firmware.update.FirmwareImageSelector;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.FirmwareUpdater;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class FwUpdaterModuleBase {
    /**
     * Static, so one flag is shared by every updater instance in the process.
     */
    public static Boolean _IsDFUAbortInProgress = false;
    public final ShureListeningDevice device;
    public final Communicator communicator;
    public final FwUpdateModuleCallback callback;

    public FwDownloader downloader = null;
    public File firmwareFile;

    public final ArrayList<FirmwareUpdater.Listener> listeners = new ArrayList();

    public final ArrayList<FirmwareUpdater.PhaseData> phaseDataList = new ArrayList();
    public final FwDownloadListener downloaderListener = new FwDownloadListener(this);
    public FirmwareImageSelector helper;


    public FwUpdaterModuleBase(ShureListeningDevice _device,
                               Communicator _comm,
                               FwUpdateModuleCallback callback) {
        device = _device;
        communicator = _comm;
        this.callback = callback;

        // Built eagerly from _comm.GetContext(), so a null communicator makes the constructor
        // throw NullPointerException.
        helper = new FirmwareImageSelector(_device, _comm.GetContext());
    }

    public abstract void onStatusUpdate(String deviceSerialNumber);

    public final void cleanUpPackFiles() {
        // Files are deleted only when a downloader is set; a firmware file given without one stays
        // on disk.
        if (this.firmwareFile != null && this.downloader != null) {
            LDCLog.d("LDControl:FwUpdaterModule", "Cleaning up Pack files");
            // 46 is the character code for '.', so for "/fw/pack.zip" the extracted directory is
            // taken as "/fw/pack"; a path with no dot skips all file deletion.
            int lastDot = this.firmwareFile.getPath().lastIndexOf(46);
            if (lastDot != -1) {
                File fileExtracted = new File(this.firmwareFile.toString().substring(0, lastDot));
                if (fileExtracted.exists()) {
                    // Only direct children are deleted and the File.delete results are not
                    // checked; the directory delete below succeeds only if the directory ends up
                    // empty.
                    File[] extractedFiles = fileExtracted.listFiles();
                    int count = extractedFiles.length;

                    for (int index = 0; index < count; ++index) {
                        File aFileExtracted = extractedFiles[index];
                        aFileExtracted.delete();
                    }
                }

                fileExtracted.delete();
                if (this.firmwareFile.exists()) {
                    this.firmwareFile.delete();
                }
            }
        }

        // Runs whether or not files were deleted; once downloader is cleared, a second call does
        // nothing, file cleanup included.
        if (this.downloader != null) {
            this.downloader.removeListener(this.downloaderListener);
            this.downloader = null;
        }

    }


    public final void notifyError(FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE errorType, int errorCode) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            FirmwareUpdater.Listener updaterListener = (FirmwareUpdater.Listener) iterator.next();
            updaterListener.onError(errorType, errorCode, -1);
        }

        // Cleanup runs after every listener has been told, and it also clears downloader.
        this.cleanUpPackFiles();
    }

    /**
     * Matches on phase alone and returns the first entry added for it, or logs and returns null
     * when none exists.
     */
    public final FirmwareUpdater.PhaseData getPhaseData(FirmwareUpdater.DFU_PHASE phase) {
        Iterator iterator = this.phaseDataList.iterator();

        FirmwareUpdater.PhaseData phaseData;
        do {
            if (!iterator.hasNext()) {
                LDCLog.e("LDControl:FwUpdaterModule", "Phase search error: !!!" + phase.toString());
                return null;
            }

            phaseData = (FirmwareUpdater.PhaseData) iterator.next();
        } while (phaseData.mPhase != phase);

        return phaseData;
    }

    public final void notifyPhaseUpdate(FirmwareUpdater.DFU_PHASE phase) {
        LDCLog.d("LDControl:FwUpdaterModule", "Phase Updated: " + phase.toString());
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            FirmwareUpdater.Listener listener = (FirmwareUpdater.Listener) iterator.next();
            listener.onDFUPhaseUpdate(phase, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE);
        }

    }
}
