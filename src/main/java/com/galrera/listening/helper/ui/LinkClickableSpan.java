package com.galrera.listening.helper.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Clickable span without underline that forwards clicks to a link click listener.
 */
public final class LinkClickableSpan extends ClickableSpan {
    public final TextFormatter.LinkClickListener listener;

    /**
     * Instantiates a new Link clickable span.
     *
     * @param linkClickListener the link click listener
     */
    public LinkClickableSpan(TextFormatter.LinkClickListener linkClickListener) {
        super();
        listener = linkClickListener;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        // Forwards the click with no view or position, so the listener must know which link it
        // serves.
        listener.onLinkClicked();
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        // super applies the link colour and underline. The underline is then turned off, leaving
        // only the colour.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

}
