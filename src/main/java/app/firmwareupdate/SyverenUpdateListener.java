/*
 * Adds the device-ready step for one device family to the shared sequencer listener. A ready
 * device advances the sequencer, while command failures are ignored.
 */
package app.firmwareupdate;

import com.galrera.implementation.modules.fwUpdater.Tw1PairUpdater.TwFwUpdateSequencer;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.ShureSyverenDevice;
import com.galrera.interfaces.SyverenDeviceListener;

/** A single point for the SyverenDevice Listener events. Forwarding some to the common class. */
public final class SyverenUpdateListener extends SequencerDeviceListener implements SyverenDeviceListener {

    /**
     * Holds the same sequencer that was passed to the superclass, so both fields refer to one
     * object.
     */
    public final TwFwUpdateSequencer sequencer;

    public SyverenUpdateListener(TwFwUpdateSequencer sequencer) {
        super(sequencer);
        this.sequencer = sequencer;
    }

    @Override
    public void onCommandFailure(ShureListeningDevice.ERROR_TYPE errorType) {
    }

    @Override
    public void onDeviceReady(ShureSyverenDevice syverenDevice) {
        TwFwUpdateSequencer.advanceState(this.sequencer);
    }
}
