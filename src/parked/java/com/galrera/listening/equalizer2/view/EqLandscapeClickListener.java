/*
 * Lets one listener class stand in for EqLandscapeActivity's three text click handlers: the
 * activity and selector are fixed at construction, and each click passes the activity and the
 * clicked View to a static handler.
 */
package com.galrera.listening.equalizer2.view;

import android.view.View;

// Click listener forwarding to one of EqLandscapeActivity's text click handlers;
// `selector` picks which one.
public final class EqLandscapeClickListener implements View.OnClickListener {
    private static final int ON_FREQUENCY_TEXT_CLICK = 0;
    private static final int ON_GAIN_TEXT_CLICK = 1;

    public final int selector;
    public final EqLandscapeActivity activity;

    public EqLandscapeClickListener(EqLandscapeActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (selector) {
            case ON_FREQUENCY_TEXT_CLICK:
                EqLandscapeActivity.onFrequencyTextClick(activity, view);
                break;
            case ON_GAIN_TEXT_CLICK:
                EqLandscapeActivity.onGainTextClick(activity, view);
                break;
            // Any selector other than 0 or 1, such as 2, goes to the bandwidth text handler.
            default:
                EqLandscapeActivity.onBwTextClick(activity, view);
                break;
        }
    }
}
