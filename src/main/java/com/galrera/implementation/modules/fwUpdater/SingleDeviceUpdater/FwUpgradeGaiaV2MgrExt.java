/*
 * Runs a recovery handshake over GAIA upgrade packets, driven by the int state field, with results
 * reported to the observer passed to checkDeviceForError. From state 1, checkDeviceForError moves
 * to 2 and sends command 1600; its ACK sends a sync request (VMU opcode 19) and sets 3; an error
 * indication (opcode 17) sets 4 and echoes its data back as opcode 31; the ACK for that sends an
 * abort (opcode 7) and sets 5; the abort confirmation (opcode 8) disconnects and, from 5, sets 6
 * and reports completion. In state 6 packets go to the base manager; resetErrorRecovery returns to
 * 1.
 */
package com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater;

import app.util.CommonUtils;

import com.qualcomm.qti.libraries.v2.gaia.packets.GaiaPacket;
import com.qualcomm.qti.libraries.v2.vmupgrade.VMUUtils;
import com.qualcomm.qti.libraries.v2.vmupgrade.codes.ReturnCodes;
import com.qualcomm.qti.libraries.v2.vmupgrade.packet.VMUException;
import com.qualcomm.qti.libraries.v2.vmupgrade.packet.VMUPacket;
import com.galrera.implementation.common.UpgradeGaiaV2Manager;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;

public class FwUpgradeGaiaV2MgrExt extends UpgradeGaiaV2Manager {
    public FwUpdateExtnObserver observer;
    /**
     * Starts at 1, where checkDeviceForError is accepted; any other value, including 6 after a
     * finished recovery, makes it ignore calls until resetErrorRecovery.
     */
    public int state = 1;

    public FwUpgradeGaiaV2MgrExt(GaiaCmdListenerBase gaiaCmdListenerBase, int debugPrintLevel) {
        super(gaiaCmdListenerBase, debugPrintLevel);
    }

    public void checkDeviceForError(FwUpdateExtnObserver observer) {
        if (this.state == 1) {
            LDCLog.w("LDControl:FwUpgradeGaiaMgrExt", "Checking Device For Error");
            // observer is only set here, and every later callback in this class goes to it.
            this.observer = observer;
            this.state = 2;
            this.prepareUpgradeConnection();
            this.sendGaiaPacket(this.createPacket(1600));
        } else {
            LDCLog.e("LDControl:FwUpgradeGaiaMgrExt", "Ignorning Device error check call. State: " + CommonUtils.getSyncStateName(this.state));
        }
    }

    @Override
    public final boolean handleEvent(GaiaPacket gaiaPkt) {
        // In state 6 the base handler gets first say; only an event it leaves unhandled with id 28
        // is taken here, passing payload byte 2 as the progress value, a signed byte.
        if (6 == this.state) {
            boolean eventHandled = super.handleEvent(gaiaPkt);
            if (!eventHandled) {
                byte[] payload = gaiaPkt.getPayload();
                if (gaiaPkt.getEvent() == 28) {
                    payload = gaiaPkt.getPayload();
                    this.observer.onEarbudDfuTransferProgress(payload[2]);
                    return true;
                }
            }

            return eventHandled;
        } else {
            byte[] payload = gaiaPkt.getPayload();
            // Outside state 6 only event 18 is parsed here: it is acknowledged, its first payload
            // byte is dropped, and the rest is read as a VMU packet, e.g. a 5-byte payload gives a
            // 4-byte VMU buffer.
            if (gaiaPkt.getEvent() == 18) {
                this.sendAcknowledgement(gaiaPkt, 0);
                byte[] vmuPayload = new byte[payload.length - 1];
                System.arraycopy(payload, 1, vmuPayload, 0, payload.length - 1);

                try {
                    VMUPacket vmuPkt = new VMUPacket(vmuPayload);
                    switch (vmuPkt.getOpCode()) {
                        case 8:
                            LDCLog.v("LDControl:FwUpgradeGaiaMgrExt", "Received UPGRADE_ABORT_CFM Event");
                            this.onAbortConfirm();
                            return true;
                        case 17:
                            LDCLog.v("LDControl:FwUpgradeGaiaMgrExt", "Received UPGRADE_ERROR_WARN_IND Event");
                            this.handleErrorIndEvent(vmuPkt);
                            return true;
                        // An unknown opcode, like a parse failure below, sends an abort (opcode 7)
                        // without changing state, and the event still counts as handled.
                        default:
                            LDCLog.e("LDControl:FwUpgradeGaiaMgrExt", "Opcode: " + vmuPkt.getOpCode() + " Not recognized");
                            this.sendUpgradeControl((new VMUPacket(7)).getBytes(), false);
                            return true;
                    }
                } catch (VMUException e) {
                    LDCLog.e("LDControl:FwUpgradeGaiaMgrExt", "Unhandled Packet Exception During DFU Error Checking");
                    this.sendUpgradeControl((new VMUPacket(7)).getBytes(), false);
                    return true;
                }
            } else {
                LDCLog.w("LDControl:FwUpgradeGaiaMgrExt", "Getting non DFU events in DFU state. Allowing base to handle it");
                return super.handleEvent(gaiaPkt);
            }
        }
    }

    @Override
    public final boolean handleAck(GaiaPacket gaiaPacket) {
        // In state 6 every ACK goes to the base manager, including those for 1600 and 1602.
        if (6 == this.state) {
            return super.handleAck(gaiaPacket);
        } else {
            switch (gaiaPacket.getCommand()) {
                case 1600:
                    // Any state other than 1 moves to 3 here, not only state 2.
                    if (this.state != 1) {
                        LDCLog.v("LDControl:FwUpgradeGaiaMgrExt", "Sending Sync Request");
                        this.state = 3;
                        byte[] syncData = new byte[4];
                        this.sendUpgradeControl((new VMUPacket(19, syncData)).getBytes(), false);
                    } else {
                        LDCLog.w("LDControl:FwUpgradeGaiaMgrExt", "Ignoring SendSyncReq. FirmwareUpdate Error Recovery State in IDLE State");
                    }

                    return true;
                case 1602:
                    // ACKs for upgrade-control packets are told apart by state: in 3 (sync sent)
                    // nothing changes, in 4 (error response sent) an abort goes out, in 5 (abort
                    // sent) the confirmation event is awaited.
                    if (this.state == 3) {
                        LDCLog.i("LDControl:FwUpgradeGaiaMgrExt", "Got ACK For SYNC_REQ (0x13). Waiting on Update Error Event ...");
                    } else if (this.state == 4) {
                        LDCLog.i("LDControl:FwUpgradeGaiaMgrExt", "Got ACK For ERROR_RES (0x1F). Sending Abort Req");
                        this.state = 5;
                        this.sendUpgradeControl((new VMUPacket(7)).getBytes(), false);
                    } else if (this.state == 5) {
                        LDCLog.i("LDControl:FwUpgradeGaiaMgrExt", "Got ACK For ABORT_REQ (0x07). Waiting on Abort Cfm Event....");
                    }

                    return true;
                default:
                    LDCLog.w("LDControl:FwUpgradeGaiaMgrExt", "ACK not for UPGRADE_CONNECT or UPGRADE_CONTROL. Fwding to base..");
                    return super.handleAck(gaiaPacket);
            }
        }
    }

    public final void handleErrorIndEvent(VMUPacket vmuPacket) {
        // State 4 is set for every return code and the data is always echoed back as opcode 31, so
        // the handshake continues even after a failure is reported.
        if (this.state != 1) {
            this.state = 4;
            // The first two bytes of the packet data hold the return code.
            short _returnCode = VMUUtils.extractShortFromByteArray(vmuPacket.getData(), 0, 2, false);
            int returnCode = ReturnCodes.getReturnCode(_returnCode);
            // 34 means the device is not in an error state and is only logged; 33 and 29 report
            // onErrorRecoveryFailed; anything else only logs a warning.
            if (returnCode == 34) {
                LDCLog.v("LDControl:FwUpgradeGaiaMgrExt", "Got Invalid Sync Id. Device not in Error state.");
            } else if (returnCode == 33) {
                LDCLog.v("LDControl:FwUpgradeGaiaMgrExt", "Got Low Battery Error.");
                this.observer.onErrorRecoveryFailed(returnCode);
            } else if (returnCode == 29) {
                LDCLog.v("LDControl:FwUpgradeGaiaMgrExt", "Got App Not Ready. Will abort Dfu");
                this.observer.onErrorRecoveryFailed(returnCode);
            } else {
                LDCLog.w("LDControl:FwUpgradeGaiaMgrExt", "Got Unexpected Return Code: " + StringUtils.getIntToHexadecimal(returnCode));
            }

            byte[] errorPacketData = vmuPacket.getData();
            this.sendUpgradeControl((new VMUPacket(31, errorPacketData)).getBytes(), false);
        } else {
            LDCLog.w("LDControl:FwUpgradeGaiaMgrExt", "Ignoring handleErrorIndEvent. FirmwareUpdate Error Recovery State in IDLE State");
        }


    }

    @Override
    public void onAbortConfirm() {
        LDCLog.i("LDControl:FwUpgradeGaiaMgrExt", "Proceeding to disconnect.");
        // The upgrade connection is dropped before the state is checked, whatever the state.
        super.disconnectUpgrade();
        LDCLog.i("LDControl:FwUpgradeGaiaMgrExt", "AbortConfirmed on State: " + CommonUtils.getSyncStateName(this.state));
        // Only a confirmation in state 5 counts as completed recovery and moves to 6; in 1 or 6 it
        // is passed on as a plain abort, and in 2 to 4 it is logged as unexpected and passed on
        // too, with state left unchanged.
        if (this.state != 6 && this.state != 1) {
            if (this.state == 5) {
                this.state = 6;
                this.observer.onErrorRecoveryComplete();
            } else {
                LDCLog.w("LDControl:FwUpgradeGaiaMgrExt", "Bad State Abort Confirmed Error " + CommonUtils.getSyncStateName(this.state));
                this.observer.onAbortConfirm();
            }
        } else {
            this.observer.onAbortConfirm();
        }

    }

    @Override
    public void onValidationStarted() {
        this.observer.onValidationStarted();
    }

    public void resetErrorRecovery() {
        LDCLog.i("LDControl:FwUpgradeGaiaMgrExt", "Resetting Erorr Recovery Steps");
        // Needed before another checkDeviceForError will run, since that call only acts from state
        // 1.
        this.state = 1;
    }

    public interface FwUpdateExtnObserver {
        void onEarbudDfuTransferProgress(byte progress);

        void onErrorRecoveryComplete();

        void onErrorRecoveryFailed(int returnCode);

        void onAbortConfirm();

        void onValidationStarted();
    }
}
