/*
 * Lets one listener class stand in for EqPortraitView's ten click handlers: the view and selector
 * are fixed at construction, and each click passes the view and the clicked View to the static
 * EqPortraitView handler the selector names.
 */
package com.galrera.listening.equalizer2.view;

import android.view.View;

// Click listener forwarding to one of EqPortraitView's click handlers; `selector` picks which one.
public final class EqPortraitClickListener implements View.OnClickListener {
    private static final int ON_SAVE_BUTTON_CLICKED = 0;
    /**
     * Codes 1 to 6 pair up and down steppers for bandwidth, gain and frequency in that order; 7
     * and 8 are the frequency and gain text fields.
     */
    private static final int ON_STEPPER_UP_BW_CLICKED = 1;
    private static final int ON_STEPPER_DOWN_BW_CLICKED = 2;
    private static final int ON_STEPPER_UP_GAIN_CLICKED = 3;
    private static final int ON_STEPPER_DOWN_GAIN_CLICKED = 4;
    private static final int ON_STEPPER_UP_FREQ_CLICKED = 5;
    private static final int ON_STEPPER_DOWN_FREQ_CLICKED = 6;
    private static final int ON_FREQUENCY_TEXT_CLICKED = 7;
    private static final int ON_GAIN_TEXT_CLICKED = 8;

    public final int selector;
    /**
     * Passed unchanged as the first argument to every handler.
     */
    public final EqPortraitView view;

    public EqPortraitClickListener(EqPortraitView view, int selector) {
        this.selector = selector;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (selector) {
            case ON_SAVE_BUTTON_CLICKED:
                EqPortraitView.onSaveButtonClicked(view, v);
                break;
            case ON_STEPPER_UP_BW_CLICKED:
                EqPortraitView.onStepperUpBwClicked(view, v);
                break;
            case ON_STEPPER_DOWN_BW_CLICKED:
                EqPortraitView.onStepperDownBwClicked(view, v);
                break;
            case ON_STEPPER_UP_GAIN_CLICKED:
                EqPortraitView.onStepperUpGainClicked(view, v);
                break;
            case ON_STEPPER_DOWN_GAIN_CLICKED:
                EqPortraitView.onStepperDownGainClicked(view, v);
                break;
            case ON_STEPPER_UP_FREQ_CLICKED:
                EqPortraitView.onStepperUpFreqClicked(view, v);
                break;
            case ON_STEPPER_DOWN_FREQ_CLICKED:
                EqPortraitView.onStepperDownFreqClicked(view, v);
                break;
            case ON_FREQUENCY_TEXT_CLICKED:
                EqPortraitView.onFrequencyTextClicked(view, v);
                break;
            case ON_GAIN_TEXT_CLICKED:
                EqPortraitView.onGainTextClicked(view, v);
                break;
            // The bandwidth text handler has no code of its own, so any selector outside 0 to 8,
            // such as 9 or -1, lands here.
            default:
                EqPortraitView.onBwTextClicked(view, v);
                break;
        }
    }
}
