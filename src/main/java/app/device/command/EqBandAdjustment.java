package app.device.command;

import com.galrera.listening.equalizer2.presenter.EqBasePresenterImpl;
import com.galrera.listening.equalizer2.presenter.ManualEqPresetHelper;
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each instance performs one step on one band. Kind selects the value and direction, and anything
 * outside 0 to 4 steps gain down.
 */
public final class EqBandAdjustment implements Function0 {
    @Override
    public final Object invoke() {
        // Kind mapping: 0 lowers frequency, 1 raises frequency, 2 raises gain, 3 lowers bandwidth,
        // 4 raises bandwidth, and default lowers gain.
        switch (kind) {
            case 0: {
                final EqBasePresenterImpl presenter = this.presenter;
                final ManualEqPresetHelper manualEqPresetHelper = presenter.manualEqPresetHelper;
                final Preset.Band band = this.band;
                final double frequency = band.getFrequency();
                // The step is taken from the band's current value, then checked against the band's
                // own limits, since checkFrequency takes the band number.
                double previousFrequencyValue = manualEqPresetHelper.getPreviousFrequencyValue(frequency);
                final float checkedFrequency = manualEqPresetHelper.checkFrequency(band.getBandNumber(), previousFrequencyValue);
                // Frequency is passed on unrounded, unlike gain and bandwidth.
                presenter.onFreqChanged(band.getBandNumber(), checkedFrequency);
                return Unit.INSTANCE;
            }

            case 1: {

                final EqBasePresenterImpl presenter2 = this.presenter;
                final ManualEqPresetHelper manualEqPresetHelper2 = presenter2.manualEqPresetHelper;
                final Preset.Band band2 = band;
                final double frequency2 = band2.getFrequency();
                double nextFrequencyValue = manualEqPresetHelper2.getNextFrequencyValue(frequency2);
                final float checkedFrequency2 = manualEqPresetHelper2.checkFrequency(band2.getBandNumber(), nextFrequencyValue);
                presenter2.onFreqChanged(band2.getBandNumber(), checkedFrequency2);
                return Unit.INSTANCE;
            }

            case 2: {
                final EqBasePresenterImpl presenter3 = this.presenter;
                final ManualEqPresetHelper manualEqPresetHelper3 = presenter3.manualEqPresetHelper;
                final Preset.Band band3 = band;
                // Gain is narrowed to float because the helper's step and check methods work in
                // float.
                final float gain = (float) band3.getGain();
                float nextGain = manualEqPresetHelper3.getNextGain(gain);
                // checkGain takes no band number, so gain limits are the same for every band.
                final float checkedGain = manualEqPresetHelper3.checkGain(nextGain);
                // Rounding comes after the check, so the presenter gets the checked value at one
                // decimal place.
                final float oneDecimal = manualEqPresetHelper3.roundToOneDecimal(checkedGain);
                presenter3.onGainChanged(band3.getBandNumber(), oneDecimal);
                return Unit.INSTANCE;
            }
            case 3: {

                final EqBasePresenterImpl presenter4 = this.presenter;
                final ManualEqPresetHelper manualEqPresetHelper4 = presenter4.manualEqPresetHelper;
                final Preset.Band band4 = band;
                final int bandNumber4 = band4.getBandNumber();
                final float bw = (float) band4.getBw();
                float previousBwValue = manualEqPresetHelper4.getPreviousBwValue(bw);
                // Bandwidth limits depend on the band number, like frequency.
                final float checkedBw = manualEqPresetHelper4.checkBw(bandNumber4, previousBwValue);
                final float oneDecimal2 = manualEqPresetHelper4.roundToOneDecimal(checkedBw);
                presenter4.onBWChanged(band4.getBandNumber(), oneDecimal2);
                return Unit.INSTANCE;
            }

            case 4: {

                final EqBasePresenterImpl presenter5 = this.presenter;
                final ManualEqPresetHelper manualEqPresetHelper5 = presenter5.manualEqPresetHelper;
                final Preset.Band band5 = band;
                final int bandNumber5 = band5.getBandNumber();
                final float bw2 = (float) band5.getBw();
                float nextBwValue = manualEqPresetHelper5.getNextBwValue(bw2);
                final float checkedBw2 = manualEqPresetHelper5.checkBw(bandNumber5, nextBwValue);
                final float oneDecimal3 = manualEqPresetHelper5.roundToOneDecimal(checkedBw2);
                presenter5.onBWChanged(band5.getBandNumber(), oneDecimal3);
                return Unit.INSTANCE;
            }

            // This also catches any kind outside 0 to 4.
            default: {
                final EqBasePresenterImpl presenter6 = this.presenter;
                final ManualEqPresetHelper manualEqPresetHelper6 = presenter6.manualEqPresetHelper;
                final Preset.Band band6 = band;
                final float gain2 = (float) band6.getGain();
                float previousGainValue = manualEqPresetHelper6.getPreviousGainValue(gain2);
                final float checkedGain2 = manualEqPresetHelper6.checkGain(previousGainValue);
                final float oneDecimal4 = manualEqPresetHelper6.roundToOneDecimal(checkedGain2);
                presenter6.onGainChanged(band6.getBandNumber(), oneDecimal4);
                // Returns Unit to satisfy Function0.
                return Unit.INSTANCE;
            }
        }

    }

    public final int kind;
    public final EqBasePresenterImpl presenter;
    public final Preset.Band band;

    public EqBandAdjustment(EqBasePresenterImpl presenter, Preset.Band band, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.band = band;
    }
}
