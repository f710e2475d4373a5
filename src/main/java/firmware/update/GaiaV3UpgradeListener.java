/*
 * Connects the GAIA v3 upgrade library to a GaiaV3FwUpdaterModule. The library calls these
 * UpgradeListener methods, and each one either sends a command packet through the module's
 * communicator or changes module state and notifies the module's listeners and callback. Outgoing
 * packets are built with V3PacketFactory and passed through formatGaiaPacket before they are sent.
 * Resume point changes and upload progress share two module fields, uploadPercent and
 * transferState, which decide which DFU phase is announced. Confirmation requests are answered
 * without user input, and the end of an upgrade notifies first and then cleans up the pack files.
 */
package firmware.update;

import com.qualcomm.qti.libraries.v3.gaia.core.GaiaPacket;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.V3PacketFactory;
import com.qualcomm.qti.libraries.v3.vmupgrade.UpgradeListener;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.ConfirmationOptions;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.ConfirmationType;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.EndType;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.ResumePoint;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.UpgradeError;
import com.qualcomm.qti.libraries.v3.vmupgrade.messages.UpgradeAlert;
import com.qualcomm.qti.libraries.v3.vmupgrade.messages.UpgradeMessageListener;
import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.DFU_TRANSFER_STATE;
import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.GaiaV3FwUpdaterModule;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;
import com.galrera.interfaces.FirmwareUpdater;

public final class GaiaV3UpgradeListener implements UpgradeListener {

    /**
     * Every method reads or writes state held here: upgradeManager, communicator, resumePoint,
     * uploadPercent, transferState, listeners and callback.
     */
    public final GaiaV3FwUpdaterModule module;

    /**
     * Constructor of the UpgradeListener of the library GAIA.
     * @param module object linked to the updater
     */
    public GaiaV3UpgradeListener(GaiaV3FwUpdaterModule module) {
        this.module = module;
    }

    /**
     * On confirmation required callback, the updater can interact with him
     * and approve the next step.
     *
     * @param confirmationType Type of confirmation allowed
     * @param confirmationOptions Options allowed
     */
    @Override
    public void onConfirmationRequired(ConfirmationType confirmationType, ConfirmationOptions[] confirmationOptions) {
        LDCLog.i("LDControl:GaiaV3FwUpdaterModule", "Confirmation Required. Type:" + confirmationType.toString());
        // Each listed type gets an immediate reply: CONFIRM for three of them and
        // INTERACTIVE_COMMIT for TRANSFER_COMPLETE. Any type not listed gets no reply from this
        // method.
        switch (confirmationType) {
            case IN_PROGRESS:
                module.upgradeManager.onConfirmation(confirmationType, ConfirmationOptions.CONFIRM);
                break;
            case COMMIT:
                module.upgradeManager.onConfirmation(confirmationType, ConfirmationOptions.CONFIRM);
                break;
            case WARNING_FILE_IS_DIFFERENT:
                module.upgradeManager.onConfirmation(confirmationType, ConfirmationOptions.CONFIRM);
                break;
            case TRANSFER_COMPLETE:
                module.upgradeManager.onConfirmation(confirmationType, ConfirmationOptions.INTERACTIVE_COMMIT);
                break;
        }
    }

    @Override
    public void onAlert(UpgradeAlert alert, boolean value) {
    }


    /**
     * Send a command packet to enable the update mode
     */
    @Override
    public void enableUpgradeMode() {
        // Enable, disable and sendUpgradeMessage use the same first two arguments and differ only
        // in the third: 0, 1 and 2, with only the last adding a payload.
        final GaiaPacket packet = V3PacketFactory.buildCommandPacket(
                29,
                6,
                0);
        this.module.communicator.SendPacket(this.module.formatGaiaPacket(packet.getBytes()));
    }

    /**
     * Send a command packet to disable the update mode
     */
    @Override
    public void disableUpgradeMode() {
        final GaiaPacket packet = V3PacketFactory.buildCommandPacket(29,
                0x06, 1);
        this.module.communicator.SendPacket(this.module.formatGaiaPacket(packet.getBytes()));
    }

    /**
     * Callback from the UpgradeManager indicating an updated upgrade state.
     */
    @Override
    public void onResumePointChanged(ResumePoint resumePoint) {
        // The point is stored on the module before it is mapped, so the module keeps the latest
        // value even when no phase is announced.
        this.module.resumePoint = resumePoint;
        FirmwareUpdater.DFU_PHASE newPhase = null;
        LDCLog.v("LDControl:GaiaV3FwUpdaterModule", "Resume point changed: " + resumePoint.toString());

        // uploadPercent holds the last upload percentage truncated to a short. So a START after
        // more than 1% was sent, for example 37.8% stored as 37, is reported as TRANSFER, not
        // INITIALIZING.
        if (this.module.resumePoint == ResumePoint.START) {
            if (this.module.uploadPercent > 1) {
                newPhase = FirmwareUpdater.DFU_PHASE.TRANSFER;
            } else {
                newPhase = FirmwareUpdater.DFU_PHASE.INITIALIZING;
            }
        } else if (this.module.resumePoint == ResumePoint.PRE_VALIDATE) {
            newPhase = FirmwareUpdater.DFU_PHASE.VALIDATION;
        } else if (this.module.resumePoint == ResumePoint.COMMIT) {
            newPhase = FirmwareUpdater.DFU_PHASE.FINALIZE;
        } else if (this.module.resumePoint == ResumePoint.POST_COMMIT) {
            // COMMIT maps to FINALIZE and POST_COMMIT maps to COMMIT. Both reboot points map to
            // REBOOT. Any other resume point leaves newPhase null and announces nothing.
            newPhase = FirmwareUpdater.DFU_PHASE.COMMIT;
        } else if (this.module.resumePoint == ResumePoint.PRE_REBOOT) {
            newPhase = FirmwareUpdater.DFU_PHASE.REBOOT;
        } else if (this.module.resumePoint == ResumePoint.POST_REBOOT) {
            newPhase = FirmwareUpdater.DFU_PHASE.REBOOT;
        }
        // This resets on every resume point change. As a result, the next onUploadProgress call
        // announces the TRANSFER phase again.
        this.module.transferState = DFU_TRANSFER_STATE.NON_TRANSFER;
        if (newPhase != null) {
            this.module.notifyPhaseUpdate(newPhase);
        }
    }


    @Override
    public void onUpgradeEnd(EndType endType) {
        LDCLog.i("LDControl:GaiaV3FwUpdaterModule", "onUpgradeEnd - type: " + endType.toString());
        // An abort is reported only to the callback, not to the listeners. Any other end type
        // counts as success. Both paths clean up the pack files after notifying.
        if (endType == EndType.ABORTED) {
            this.module.callback.onFwAborted();
            this.module.cleanUpPackFiles();
        }
        // The update process has ended without being aborted
        else {
            for (FirmwareUpdater.Listener listener : this.module.listeners) {
                listener.onSuccess();
            }
            this.module.callback.onFwUpdateCompleted();
            this.module.cleanUpPackFiles();
        }
    }

    @Override
    public void isAborting() {
    }

    @Override
    public void sendUpgradeMessage(byte[] data, UpgradeMessageListener upgradeMessageListener) {
        // The library's message bytes travel as the payload of the command packet.
        GaiaPacket packet = V3PacketFactory.buildCommandPacket(29,
                6, 2, data);
        this.module.communicator.SendPacket(this.module.formatGaiaPacket(packet.getBytes()));
    }

    @Override
    public void onUpgradeError(UpgradeError upgradeError) {
        LDCLog.i("LDControl:GaiaV3FwUpdaterModule", "UpgradeError: " + upgradeError.getError()
                + " Error Code: " + StringUtils.getIntToHexadecimal(upgradeError.getReturnCode()));
        // The mapping runs once per listener, and each listener receives onError with -1 for both
        // numeric arguments. If there are no listeners, only the info log line is written. For
        // example, return code 0x59 gives BAD_FIRMWARE_FILE.
        for (FirmwareUpdater.Listener listener : this.module.listeners) {
            LDCLog.e("LDControl:GaiaV3FwUpdaterModule", "UpdateError: " + upgradeError.getReturnCode());
            FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE error = FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.UNKNOWN_UPGRADE_ERROR;
            switch (upgradeError.getReturnCode()) {
                case 0x10://Device Error
                case 0x11://Device Error
                case 0x00://Device Error
                    error = FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.DEVICE_ERROR;
                    break;

                case 0x58: //Bad Firmware File
                case 0x59: //Bad Firmware File
                    error = FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.BAD_FIRMWARE_FILE;
                    break;

                // An unlisted code such as 0x42 keeps the UNKNOWN_UPGRADE_ERROR value it started
                // with.
                default:
                    LDCLog.e("LDControl:GaiaV3FwUpdaterModule", "Unhandled Upgrade Error:");

            }
            listener.onError(error, -1, -1);
        }
    }

    @Override
    public void onUploadProgress(double percentage) {
        // The stored value is what onResumePointChanged compares against 1 to choose between
        // TRANSFER and INITIALIZING.
        this.module.uploadPercent = (short) percentage;

        // Only the first progress call after a reset announces TRANSFER. Later calls skip this
        // until onResumePointChanged sets NON_TRANSFER again.
        if (this.module.transferState == DFU_TRANSFER_STATE.NON_TRANSFER) {
            this.module.notifyPhaseUpdate(FirmwareUpdater.DFU_PHASE.TRANSFER);
            this.module.transferState = DFU_TRANSFER_STATE.TRANSFER;
        }
        for (FirmwareUpdater.Listener listener : this.module.listeners) {
            // Listeners get the untruncated double, not the short stored above.
            listener.onTransferProgress(percentage, FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE);

        }
    }

}
