/*
 * Relays one unit's update events to the sequencer and its listeners. It ignores the unit the
 * updater reports and picks it from the sequencer's state instead. A success in state 4 moves to 5
 * silently, a success in state 7 moves to 9 and is passed on, and errors always pass straight
 * through.
 */
package app.firmwareupdate;

import com.galrera.implementation.modules.fwUpdater.Tw1PairUpdater.TwFwUpdateSequencer;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.FirmwareUpdater;

import java.util.ArrayList;

/**
 * Forwards update events of a single unit to the sequencer and its listeners,
 * reporting the unit (primary or secondary) that the sequencer's state stands for.
 */
public final class SequencerListener implements FirmwareUpdater.Listener {

    public final TwFwUpdateSequencer sequencer;

    public SequencerListener(TwFwUpdateSequencer sequencer) {
        this.sequencer = sequencer;
    }

    @Override
    public void onDFUPhaseUpdate(FirmwareUpdater.DFU_PHASE phase, FirmwareUpdater.DFU_UNIT unit) {
        // INITIALIZING phases are dropped. States 6, 7 and 8 are reported as PRIMARY, and every
        // other state, including 2 and 9, as SECONDARY.
        if (phase == FirmwareUpdater.DFU_PHASE.INITIALIZING) return;
        FirmwareUpdater.DFU_UNIT dfuUnit = FirmwareUpdater.DFU_UNIT.SECONDARY;
        int state = this.sequencer.state;
        if (state == 6 || state == 7 || state == 8) dfuUnit = FirmwareUpdater.DFU_UNIT.PRIMARY;
        sequencer.notifyPhaseUpdate(phase, dfuUnit);
    }

    @Override
    public void onSuccess() {
        // Successes that arrive after the sequencer stops running, or in states other than 4 and
        // 7, are ignored.
        if (!sequencer.isRunning()) return;
        int state = sequencer.state;
        if (state == 4) {
            LDCLog.i("LDControl:TwFwUpdateSequencer", "Firmware Update Completed On Secondary");
            sequencer.state = 5;
        } else if (state == 7) {
            LDCLog.i("LDControl:TwFwUpdateSequencer", "Firmware Update Completed On Primary");
            sequencer.state = 9;
            for (FirmwareUpdater.Listener listener : sequencer.listeners) listener.onSuccess();
        }
    }

    @Override
    public void onTransferProgress(double progress, FirmwareUpdater.DFU_UNIT unit) {
        for (FirmwareUpdater.Listener listener : sequencer.listeners) {
            int state = sequencer.state;
            // Progress splits the states differently from phase updates: only 3, 4 and 5 count as
            // SECONDARY. State 9, for example, is reported as PRIMARY here but as SECONDARY in
            // onDFUPhaseUpdate.
            listener.onTransferProgress(progress, (state == 3 || state == 4 || state == 5) ? FirmwareUpdater.DFU_UNIT.SECONDARY : FirmwareUpdater.DFU_UNIT.PRIMARY);
        }
    }

    @Override
    public void onError(FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE errorType, int path, int slot) {
        for (FirmwareUpdater.Listener listener : sequencer.listeners) listener.onError(errorType, path, slot);
    }
}
