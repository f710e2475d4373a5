/*
 * Connects another device family's callbacks to the shared sequencer listener. Readiness advances
 * the sequencer, while command failures and driver model or gain changes have empty bodies.
 */
package app.firmwareupdate;

import com.galrera.implementation.modules.fwUpdater.Tw1PairUpdater.TwFwUpdateSequencer;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.ShureTelstarDevice;
import com.galrera.interfaces.ShureTw1Device;
import com.galrera.interfaces.Tw1DeviceListener;

/** A single point for the device events. Forwarding some to the common class. */
public final class Tw1UpdateListener extends SequencerDeviceListener implements Tw1DeviceListener {

    /**
     * This is the same object as the superclass's sequencer field.
     */
    public final TwFwUpdateSequencer sequencer;

    public Tw1UpdateListener(TwFwUpdateSequencer sequencer) {
        super(sequencer);
        this.sequencer = sequencer;
    }

    @Override
    public void onCommandFailure(ShureListeningDevice.ERROR_TYPE errorType) {
    }

    @Override
    public void onEarphoneDriverModelChange(ShureTelstarDevice.EARPHONE_DRIVER_MODEL earphoneDriverModel) {

    }

    @Override
    public void onGainSensitivityChange(float gainValue) {

    }

    @Override
    public void onDeviceReady(ShureTw1Device truewirelessDevice) {
        // The reporting device is not passed on; only the sequencer goes to the static
        // advanceState.
        TwFwUpdateSequencer.advanceState(this.sequencer);
    }
}
