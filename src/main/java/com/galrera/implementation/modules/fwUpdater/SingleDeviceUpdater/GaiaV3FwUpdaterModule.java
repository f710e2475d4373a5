/*
 * Drives a single-device firmware update over GAIA v3. An UpgradeGaiaV3Manager runs the upgrade
 * protocol and reports back through a GaiaV3UpgradeListener bound to this module. Work is pushed
 * to background tasks: downloads, starts, incoming packets and reconnects each get their own task
 * class. Outgoing command packets are built with V3PacketFactory, framed by the shared
 * RfcommFormatter and sent over the Communicator. runUpgradeWithFile sends the pre-upgrade
 * commands, loads the file and its MD5 and hands both to the manager. resumeUpgradeAfterReboot
 * resends those commands and arms a timeout.
 */
package com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater;

import firmware.update.DfuTimeoutTask;
import firmware.update.FirmwareImageSelector;
import firmware.update.GaiaV3DownloadStarter;
import firmware.update.GaiaV3PacketHandler;
import firmware.update.GaiaV3ReconnectTask;
import firmware.update.GaiaV3StartTask;
import firmware.update.GaiaV3UpgradeListener;

import android.os.AsyncTask;

import com.qualcomm.qti.libraries.v2.vmupgrade.VMUUtils;
import com.qualcomm.qti.libraries.v2.vmupgrade.packet.VMUException;
import com.qualcomm.qti.libraries.v3.gaia.core.rfcomm.RfcommFormatter;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.V3PacketFactory;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.ProtocolInfo;
import com.qualcomm.qti.libraries.v3.upgrade.data.ChunkSize;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.ResumePoint;
import com.galrera.implementation.common.ByteStreamParserV3Impl;
import com.galrera.implementation.common.UpgradeGaiaV3Manager;
import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.IUpdateModule;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.FirmwareUpdater;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader;

import java.io.File;
import java.util.Timer;

public class GaiaV3FwUpdaterModule extends FwUpdaterModuleBase implements FirmwareUpdater, IUpdateModule
{
    private static final String TAG = "LDControl:GaiaV3FwUpdaterModule";

    public final UpgradeGaiaV3Manager upgradeManager;
    public int reconnectAttempts = 0;
    /**
     * Kept for the module's lifetime; formatGaiaPacket frames every outgoing command with this
     * same formatter.
     */
    public final ByteStreamParserV3Impl byteStreamParser = new ByteStreamParserV3Impl();
    public final RfcommFormatter formatter = new RfcommFormatter();

    /**
     * Source of the default chunk size, applied to the manager at construction and again at each
     * upgrade start.
     */
    public final ChunkSize chunkSize = new ChunkSize();
    /**
     * Set to ResumePoint.START when an upgrade starts from a file.
     */
    public ResumePoint resumePoint;
    public short uploadPercent = 0;

    /**
     * Starts as NON_TRANSFER and is not changed anywhere in this class.
     */
    public DFU_TRANSFER_STATE transferState = DFU_TRANSFER_STATE.NON_TRANSFER;

    @Override
    public void Abort() {
        if (upgradeManager != null) {
            // Safely abort DFU process
            if (upgradeManager.isUpgrading()) {
                LDCLog.i(TAG, "Sending Abort Request");
                // No timeout is armed for this abort; pack files are removed right after the
                // request.
                upgradeManager.abort();
                cleanUpPackFiles();
            } else {
                // Abort called when UpgradeOp already stopped
                LDCLog.i(TAG, "Upgrade Not Started. Reseting DFU Error Recovery States");
                upgradeManager.forceStop();
            }
        }
    }

    @Override
    public PhaseData GetPhaseData(DFU_PHASE aPhase, DFU_UNIT aUnit) {
        // The unit is ignored because every phase entry here is SINGLE_DEVICE.
        return this.getPhaseData(aPhase);
    }

    @Override
    public boolean IsUpgrading() {
        return this.upgradeManager != null ? this.upgradeManager.isUpgrading() : false;
    }

    @Override
    public void RegisterListener(FirmwareUpdater.Listener aListener) {
        if (!this.listeners.contains(aListener)) {
            this.listeners.add(aListener);
        }
    }

    @Override
    public void RemoveListener(FirmwareUpdater.Listener aListener) {
        if (this.listeners.contains(aListener)) {
            this.listeners.remove(aListener);
        }
    }

    @Override
    public boolean processUpdatePacket(byte[] payload) {
        // Parsing happens on a background executor, so true means only that the packet was queued,
        // not that it was handled.
        AsyncTask.execute(new GaiaV3PacketHandler(this,payload));
        return true;
    }

    @Override
    public void resumeUpgradeAfterReboot() {
        // The pre-upgrade commands are resent, then DfuTimeoutTask runs with this module and
        // argument 1 after 3000 ms (3 s). The timer is not stored, so nothing here can cancel it.
        sendPreUpgradeCommands();
        final Timer timer = new Timer();
        timer.schedule(new DfuTimeoutTask(this, 1), 3000L);
    }

    @Override
    public void Start(FwDownloader aDownloader) {
        this.downloader = aDownloader;
        // An earlier run's file is not this download's, and cleanUpPackFiles must not delete it.
        this.firmwareFile = null;
        String aServerURL = this.downloader.getConfig().mServerUrl;
        // An empty server URL only logs an error; no phase update or listener registration
        // happens.
        if (aServerURL.length() > 0) {
            this.notifyPhaseUpdate(FirmwareUpdater.DFU_PHASE.DOWNLOADING);
            this.downloader.registerListener(this.downloaderListener);
            AsyncTask.execute(new GaiaV3DownloadStarter(this.downloader));
        } else {
            LDCLog.e(TAG, "Bad Server URL for firmware download");
        }
    }

    @Override
    public void Start(File aFwPkgFile) {
        this.firmwareFile = aFwPkgFile;
        // Only the file is recorded here; the upgrade itself starts in GaiaV3StartTask on a
        // background executor.
        final GaiaV3StartTask task = new GaiaV3StartTask(this);
        AsyncTask.execute(task);
    }

    @Override
    public void Start(File aFwPkgFile, boolean _fAckMultiFWCleanup) {
        // Only logs; this overload starts nothing, so an update must go through Start(File).
        LDCLog.e(TAG, "RNDBG - UnImplemented method call");
    }



    public GaiaV3FwUpdaterModule(ShureListeningDevice device, Communicator comm, FwUpdateModuleCallback aFwUpdtCallback) {
        super(device, comm, aFwUpdtCallback);

        // build a upgrade manager here
        GaiaV3UpgradeListener upgradeListener = new GaiaV3UpgradeListener(this);
        // The manager reports through a listener bound to this module and starts at the default
        // chunk size.
        upgradeManager = new UpgradeGaiaV3Manager(upgradeListener);
        upgradeManager.setChunkSize(chunkSize.getDefault());
        // helper is a FirmwareImageSelector for this device, built with the communicator's
        // context.
        helper = new FirmwareImageSelector(device, comm.GetContext());
        uploadPercent = 0;

        // Cleared and refilled in phase order with one entry per phase. The third and fourth
        // arguments run 0-3, 4-20, 21-80, 81-88, 89-98, 98-99 and 99-100.
        FirmwareUpdater.PhaseData stoppedPhase = new FirmwareUpdater.PhaseData(FirmwareUpdater.DFU_PHASE.STOPPED, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE, 0, 0, -1);
        FirmwareUpdater.PhaseData downloadingPhase = new FirmwareUpdater.PhaseData(FirmwareUpdater.DFU_PHASE.DOWNLOADING, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE, 0, 3, 5);
        FirmwareUpdater.PhaseData initializingPhase = new FirmwareUpdater.PhaseData(FirmwareUpdater.DFU_PHASE.INITIALIZING, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE, 4, 20, 80);
        FirmwareUpdater.PhaseData transferPhase = new FirmwareUpdater.PhaseData(FirmwareUpdater.DFU_PHASE.TRANSFER, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE, 21, 80, -1);
        FirmwareUpdater.PhaseData validationPhase = new FirmwareUpdater.PhaseData(FirmwareUpdater.DFU_PHASE.VALIDATION, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE, 81, 88, 40);
        FirmwareUpdater.PhaseData rebootPhase = new FirmwareUpdater.PhaseData(FirmwareUpdater.DFU_PHASE.REBOOT, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE, 89, 98, 10);
        FirmwareUpdater.PhaseData commitPhase = new FirmwareUpdater.PhaseData(FirmwareUpdater.DFU_PHASE.COMMIT, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE, 98, 99, 1);
        FirmwareUpdater.PhaseData finalizePhase = new FirmwareUpdater.PhaseData(FirmwareUpdater.DFU_PHASE.FINALIZE, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE, 99, 100, 1);
        this.phaseDataList.clear();
        this.phaseDataList.add(stoppedPhase);
        this.phaseDataList.add(downloadingPhase);
        this.phaseDataList.add(initializingPhase);
        this.phaseDataList.add(transferPhase);
        this.phaseDataList.add(validationPhase);
        this.phaseDataList.add(rebootPhase);
        this.phaseDataList.add(commitPhase);
        this.phaseDataList.add(finalizePhase);
    }

    public static void runUpgradeWithFile(final GaiaV3FwUpdaterModule module, final File file) {
        final UpgradeGaiaV3Manager manager = module.upgradeManager;
        try {
            // The pre-upgrade commands go out before the file is read, so they have already been
            // sent even when reading fails.
            module.sendPreUpgradeCommands();
            // If reading the file or its MD5 throws VMUException, neither onFwUpdateStarted nor
            // startUpgrade runs, and listeners get BAD_FIRMWARE_FILE with code -1.
            final byte[] payload = VMUUtils.getBytesFromFile(file);
            final byte[] md5 = VMUUtils.getMD5FromFile(file);
            module.callback.onFwUpdateStarted();
            module.reconnectAttempts = 0;
            module.resumePoint = ResumePoint.START;
            // The chunk size is set back to the default so every run starts from it.
            manager.setChunkSize(module.chunkSize.getDefault());
            manager.startUpgrade(payload, md5);
        } catch (VMUException e) {
            e.printStackTrace();
            module.notifyError(FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.BAD_FIRMWARE_FILE, -1);
        }
    }

    @Override
    final public void onStatusUpdate(String fileName) {
        // fileName is taken as the package path and handed to Start(File), which queues the
        // background start.
        final File file = new File(fileName);
        Start(file);
    }

    @Override
    public String getDbgErrorCodeStr(int aDbgCode) {
        return "";
    }

    @Override
    public String getDbgExceptionCodeStr(int aDbgCode) {
        return "";
    }

    @Override
    public FirmwareUpdater getFirmwareUpdater() {
        return this;
    }

    public final byte[] formatGaiaPacket(byte[] data) {
        // Wraps a GAIA v3 packet in RFCOMM framing with fixed arguments; every command this class
        // sends goes through here.
        return formatter.format(4L, false, data);
    }

    public final void sendProtocolInfo(ProtocolInfo protocolInfo) {
        // The protocol value is cast to one byte, keeping only its low 8 bits, and sent as the
        // only payload byte; SendPacket's result is ignored.
        final byte[] packet        = V3PacketFactory.buildCommandPacket(29, 0, 12, new byte[] {(byte)protocolInfo.getValue()}).getBytes();
        final byte[] framedPacket  = formatGaiaPacket(packet);
        communicator.SendPacket(framedPacket);
    }

    // GAIA V3 command packets sent before the upgrade starts or resumes
    public final void sendPreUpgradeCommands() {
        // The first and third commands are identical, and the second differs only in its command
        // number. Each is framed and sent in turn, with send results ignored.
        final byte[] packet1 = V3PacketFactory.buildCommandPacket(29, 0, 13, new byte[] {}).getBytes();
        final byte[] framedPacket1 = formatGaiaPacket(packet1);
        communicator.SendPacket(framedPacket1);

        final byte[] packet2 = V3PacketFactory.buildCommandPacket(29, 0, 7, new byte[] {}).getBytes();
        final byte[] framedPacket2 = formatGaiaPacket(packet2);
        communicator.SendPacket(framedPacket2);

        final byte[] packet3 = V3PacketFactory.buildCommandPacket(29, 0, 13, new byte[] {}).getBytes();
        final byte[] framedPacket3 = formatGaiaPacket(packet3);
        communicator.SendPacket(framedPacket3);
    }

    @Override
    public void startAsyncReconnect()
    {
        // Reconnect work runs off the calling thread in GaiaV3ReconnectTask, with this module
        // passed in.
        AsyncTask.execute(new GaiaV3ReconnectTask(this));
    }
}
