/*
 * Opens one of three range dialogs on the presenter's UI listener, with limits from its
 * ManualEqPresetHelper: kind 0 opens bandwidth, 1 opens gain, and any other value opens frequency.
 * Minimum bandwidth and minimum frequency are looked up for the presenter's selectedBandNumber
 * when the action runs. Their maximums and both gain limits are fetched without a band.
 */
package app.device.command;

import com.galrera.listening.equalizer2.presenter.EqBasePresenter;
import com.galrera.listening.equalizer2.presenter.EqBasePresenterImpl;
import com.galrera.listening.equalizer2.presenter.ManualEqPresetHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EqDialogAction implements Function0 {
    @Override
    public final Object invoke() {
        switch (kind)
        {
            case 0:
            {
                final EqBasePresenterImpl presenter = this.presenter;
                final EqBasePresenter.UiListener uiListener = presenter.uiListener;

                final ManualEqPresetHelper manualEqPresetHelper = presenter.manualEqPresetHelper;

                // With no listener attached the action does nothing, does not query the helper,
                // and still returns Unit.INSTANCE.
                if (uiListener != null) {
                    uiListener.showBwDialog(manualEqPresetHelper.getMinBw(presenter.selectedBandNumber),
                            manualEqPresetHelper.getMaxBw());
                }

                return Unit.INSTANCE;
            }

            case 1:
            {
                final EqBasePresenterImpl presenter = this.presenter;
                final EqBasePresenter.UiListener uiListener = presenter.uiListener;

                final ManualEqPresetHelper manualEqPresetHelper = presenter.manualEqPresetHelper;

                if (uiListener != null) {
                    uiListener.showGainDialog(manualEqPresetHelper.getMinGain(),
                            manualEqPresetHelper.getMaxGain());
                }

                return Unit.INSTANCE;
            }

            // Any kind other than 0 or 1 lands here, so an unexpected value opens the frequency
            // dialog.
            default:
            {
                final EqBasePresenterImpl presenter = this.presenter;
                final EqBasePresenter.UiListener uiListener = presenter.uiListener;

                final ManualEqPresetHelper manualEqPresetHelper = presenter.manualEqPresetHelper;

                if (uiListener != null) {
                    uiListener.showFrequencyDialog(manualEqPresetHelper.getMinFrequency(presenter.selectedBandNumber),
                            manualEqPresetHelper.getMaxFrequency());
                }

                return  Unit.INSTANCE;
            }
        }
    }

    public final int kind;
    public final EqBasePresenterImpl presenter;

    public EqDialogAction(EqBasePresenterImpl presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;

    }
}
