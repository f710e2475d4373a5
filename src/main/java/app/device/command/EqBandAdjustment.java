/*
 * Turns one step of a manual equalizer control into a presenter update for one band, with the
 * parameter and direction fixed by kind. Each invoke reads the band's current frequency, gain or
 * bandwidth and asks the presenter's ManualEqPresetHelper for the neighbouring value. It passes
 * that value through the helper's matching check and hands the result to onFreqChanged,
 * onGainChanged or onBWChanged. As a Function0 it serves as a no-argument Kotlin callback, and
 * every branch returns Unit.INSTANCE.
 */
package app.device.command;

import com.galrera.listening.equalizer2.presenter.EqBasePresenterImpl;
import com.galrera.listening.equalizer2.presenter.ManualEqPresetHelper;
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EqBandAdjustment implements Function0 {
    @Override
    public final Object invoke() {
        // Kinds 0 and 1 step frequency down and up, 3 and 4 step bandwidth down and up, and 2
        // steps gain up; any other value steps gain down.
        switch (kind) {
            // The double from getPreviousFrequencyValue goes to checkFrequency with the band
            // number, and the float it returns is sent unrounded, unlike gain and bandwidth.
            case 0: {
                final EqBasePresenterImpl presenter = this.presenter;
                final ManualEqPresetHelper manualEqPresetHelper = presenter.manualEqPresetHelper;
                final Preset.Band band = this.band;
                final double frequency = band.getFrequency();
                double previousFrequencyValue = manualEqPresetHelper.getPreviousFrequencyValue(frequency);
                final float checkedFrequency = manualEqPresetHelper.checkFrequency(band.getBandNumber(), previousFrequencyValue);
                presenter.onFreqChanged(band.getBandNumber(), checkedFrequency);
                return Unit.INSTANCE;
            }

            case 1: {

                final EqBasePresenterImpl presenter = this.presenter;
                final ManualEqPresetHelper manualEqPresetHelper = presenter.manualEqPresetHelper;
                final Preset.Band band = this.band;
                final double frequency = band.getFrequency();
                double nextFrequencyValue = manualEqPresetHelper.getNextFrequencyValue(frequency);
                final float checkedFrequency = manualEqPresetHelper.checkFrequency(band.getBandNumber(), nextFrequencyValue);
                presenter.onFreqChanged(band.getBandNumber(), checkedFrequency);
                return Unit.INSTANCE;
            }

            // checkGain takes only the value, not the band number, so one check serves every band,
            // and the checked gain is rounded to one decimal before onGainChanged.
            case 2: {
                final EqBasePresenterImpl presenter = this.presenter;
                final ManualEqPresetHelper manualEqPresetHelper = presenter.manualEqPresetHelper;
                final Preset.Band band = this.band;
                final float gain = (float) band.getGain();
                float nextGain = manualEqPresetHelper.getNextGain(gain);
                final float checkedGain = manualEqPresetHelper.checkGain(nextGain);
                final float oneDecimal = manualEqPresetHelper.roundToOneDecimal(checkedGain);
                presenter.onGainChanged(band.getBandNumber(), oneDecimal);
                return Unit.INSTANCE;
            }
            // The band number feeds checkBw, and rounding to one decimal happens after the check,
            // so the presenter receives the rounded value.
            case 3: {

                final EqBasePresenterImpl presenter = this.presenter;
                final ManualEqPresetHelper manualEqPresetHelper = presenter.manualEqPresetHelper;
                final Preset.Band band = this.band;
                final int bandNumber = band.getBandNumber();
                final float bw = (float) band.getBw();
                float previousBwValue = manualEqPresetHelper.getPreviousBwValue(bw);
                final float checkedBw = manualEqPresetHelper.checkBw(bandNumber, previousBwValue);
                final float oneDecimal = manualEqPresetHelper.roundToOneDecimal(checkedBw);
                presenter.onBWChanged(band.getBandNumber(), oneDecimal);
                return Unit.INSTANCE;
            }

            // Same steps as kind 3, but starting from the next bandwidth value.
            case 4: {

                final EqBasePresenterImpl presenter = this.presenter;
                final ManualEqPresetHelper manualEqPresetHelper = presenter.manualEqPresetHelper;
                final Preset.Band band = this.band;
                final int bandNumber = band.getBandNumber();
                final float bw = (float) band.getBw();
                float nextBwValue = manualEqPresetHelper.getNextBwValue(bw);
                final float checkedBw = manualEqPresetHelper.checkBw(bandNumber, nextBwValue);
                final float oneDecimal = manualEqPresetHelper.roundToOneDecimal(checkedBw);
                presenter.onBWChanged(band.getBandNumber(), oneDecimal);
                return Unit.INSTANCE;
            }

            // Reached for any kind outside 0 to 4, so an unexpected constructor value lowers the
            // gain instead of failing.
            default: {
                final EqBasePresenterImpl presenter = this.presenter;
                final ManualEqPresetHelper manualEqPresetHelper = presenter.manualEqPresetHelper;
                final Preset.Band band = this.band;
                final float gain = (float) band.getGain();
                float previousGainValue = manualEqPresetHelper.getPreviousGainValue(gain);
                final float checkedGain = manualEqPresetHelper.checkGain(previousGainValue);
                final float oneDecimal = manualEqPresetHelper.roundToOneDecimal(checkedGain);
                presenter.onGainChanged(band.getBandNumber(), oneDecimal);
                return Unit.INSTANCE;
            }
        }

    }

    public final int kind;
    public final EqBasePresenterImpl presenter;
    /**
     * Read on every invoke, so each step starts from what the band reports at call time, not at
     * construction.
     */
    public final Preset.Band band;

    public EqBandAdjustment(EqBasePresenterImpl presenter, Preset.Band band, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.band = band;
    }
}
