package com.galrera.listening.helper.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.Locale;

/**
 * Basic Text Formatting utilities
 */
public class TextFormatter {

    /**
     * Formats text in first argument and call the listener when the chosen link is pressed.
     *
     * @param textView the textView
     * @param textToColor the text that is to be formatted
     * @param linkClickListener Listener of click events
     */
    public static void displayFormattedPolicyText(TextView textView, String textToColor, LinkClickListener linkClickListener) {
        String fullTextStr = textView.getText().toString();
        SpannableString spannableString = new SpannableString(fullTextStr);

        // Set a span to what the listener is clicking on
        LinkClickableSpan clickableSpan = new LinkClickableSpan(linkClickListener);
        // extract link position within the string
        int startPos = fullTextStr.indexOf(textToColor);
        // textToColor must occur in the text; otherwise startPos is -1 and setSpan throws.
        int endPos = fullTextStr.length();
        // if arabic language was chosen then we pick the beginning of the string
        String language = Locale.getDefault().getLanguage();
        // For Arabic, the span covers the first textToColor.length() characters instead, wherever
        // the text actually occurs.
        if ("ar".equals(language)) {
            startPos = 0;
            endPos = textToColor.length();
        }
        // add the clickable link to the SpannableString
        spannableString.setSpan(clickableSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the listener would never fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The interface Link click listener.
     */
    public interface LinkClickListener {
        /**
         * On link clicked.
         */
        void onLinkClicked();
    }
}
