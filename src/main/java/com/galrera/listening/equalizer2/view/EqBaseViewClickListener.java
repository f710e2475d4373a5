/*
 * Lets one listener class stand in for several EqBaseView click handlers: the selector and view
 * are fixed at construction, and each click passes the view and the clicked View to a static
 * EqBaseView method.
 */
package com.galrera.listening.equalizer2.view;

import android.view.View;

// Click listener forwarding to one of EqBaseView's click handlers; `selector` picks which one.
public final class EqBaseViewClickListener implements View.OnClickListener {
    private static final int ON_BROWSE_PRODUCT_CLICK = 0;
    private static final int ON_SW_EQ_CANCEL_CLICK = 1;

    public final int selector;
    public final EqBaseView view;

    public EqBaseViewClickListener(EqBaseView view, int selector) {
        this.selector = selector;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (selector) {
            case ON_BROWSE_PRODUCT_CLICK:
                EqBaseView.onBrowseProductClick(view, v);
                break;
            case ON_SW_EQ_CANCEL_CLICK:
                EqBaseView.onSwEqCancelClick(view, v);
                break;
            // Any selector other than 0 or 1, such as 2, goes to the firmware update banner
            // handler.
            default:
                EqBaseView.onFwUpdateBannerClick(view, v);
                break;
        }
    }
}
