/*
 * Robolectric tests that build the feedback form through FeedbackForm.INSTANCE and check the
 * activity launch it records. Each test sets the device locale through its @Config qualifiers and
 * reads the form address from the FEEDBACK_FORM_URL extra of the started intent.
 */
package com.galrera.feedbackformlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galrera.feedbackformlib.publicapi.FeedbackForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFormTest {

    /** The library's public call opens its form screen on the contact form for the user's language. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void openFeedbackFormStartsTheFormScreen() {
        Application app = RuntimeEnvironment.getApplication();

        FeedbackForm.INSTANCE.getFeedbackFormBuilder(app).build().openFeedbackForm();

        // The shadow application keeps started intents instead of launching them, so the next one
        // taken is the launch caused by openFeedbackForm.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.galrera.feedbackformlib.privateimpl.view.FeedbackFormActivity", started.getComponent().getClassName());
        assertTrue(started.getStringExtra("FEEDBACK_FORM_URL"), started.getStringExtra("FEEDBACK_FORM_URL").contains("language=de"));
    }

    /** A Traditional Chinese user gets the Traditional Chinese form, not the Simplified one. */
    @Test
    @Config(qualifiers = "zh-rTW")
    public void traditionalChineseUserGetsTheTraditionalChineseForm() {
        Application app = RuntimeEnvironment.getApplication();

        FeedbackForm.INSTANCE.getFeedbackFormBuilder(app).build().openFeedbackForm();

        String url = shadowOf(app).getNextStartedActivity().getStringExtra("FEEDBACK_FORM_URL");
        // The region counts here: the zh-rTW qualifier must give language=zh_TW, not a bare zh.
        assertTrue(url, url.contains("language=zh_TW"));
    }
}
