/*
 * Opens the Settings tab on a main screen started through MusicTestHost and taps each of its rows.
 * A row that opens a screen is checked by the fragment in the main container, and by a Back that
 * returns to the settings list. A row that opens a document is checked by its bottom sheet and the
 * URL its WebView loaded. A row that leaves the app is checked by the next intent Robolectric
 * recorded. After each tap, the helpers pass through Await with a condition that is already true,
 * the same step MusicTestHost.play takes after moving the clock.
 */
package com.galrera.listening.settings.appSettings;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.galrera.listening.R;
import com.galrera.listening.about.AboutFragment;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.player.service.MusicTestHost;
import com.galrera.listening.settings.AppUserGuideFragment;
import com.galrera.listening.settings.AttributionPDFFragment;
import com.galrera.listening.settings.BaseBottomSheetFragment;
import com.galrera.listening.settings.EULAFragment;
import com.galrera.listening.settings.NewsletterFragment;
import com.galrera.listening.settings.analytics.view.AnalyticsFragment;
import com.galrera.listening.settings.appSettings.view.AppSettingsFragment;
import com.galrera.listening.settings.privacy.view.PrivacyFragment;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standins.MediaStoreStandIn;

/** Job 4: each row of the Settings tab opens its screen, its document or leaves for the store or the form. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    /**
     * Set at the start of each test and read by every helper.
     */
    private MainActivity activity;

    private Fragment shown() {
        Await.until(() -> true);
        // The screen now shown is whatever fragment occupies the main container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    private void tap(int row) {
        activity.findViewById(row).performClick();
        Await.until(() -> true);
    }

    /** The row opens a screen, and Back returns to the settings list. */
    private void assertOpensScreen(int row, Class<? extends Fragment> screen) {
        tap(row);
        assertEquals(screen, shown().getClass());
        // Back goes through the dispatcher, the same path the system Back takes.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shown() instanceof AppSettingsFragment);
    }

    /** The row opens a sheet that loads its document. */
    private void assertOpensDocument(int row, Class<? extends BaseBottomSheetFragment> sheet) {
        tap(row);
        // If more than one fragment of the class is present, the last one found is used.
        BaseBottomSheetFragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (sheet.isInstance(fragment)) {
                shown = (BaseBottomSheetFragment) fragment;
            }
        }
        assertTrue(sheet.getSimpleName(), shown.getBottomSheetDialog().isShowing());
        WebView page = shown.getBottomSheetDialog().findViewById(R.id.webView);
        assertEquals(shown.getDocumentPath(), shadowOf(page).getLastLoadedUrl());
        // The sheet is dismissed so it is closed before the next row is tapped.
        shown.dismiss();
    }

    private Intent started() {
        // Each call takes the next recorded intent off the list, and returns null once none are
        // left.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreensDocumentsAndIntents() {
        activity = new MusicTestHost(MediaStoreStandIn.sampleTracks()).startMainScreen().get();
        activity.findViewById(R.id.action_settings).performClick();
        assertTrue(shown() instanceof AppSettingsFragment);
        // Empties the intents recorded so far, so each later started() returns the intent of the
        // row just tapped.
        while (started() != null) {
            // The permission request of the start is not ours to check.
        }

        assertOpensScreen(R.id.aboutTheApp, AboutFragment.class);
        assertOpensScreen(R.id.anonymousAnalytics, AnalyticsFragment.class);
        assertOpensDocument(R.id.appUserGuide, AppUserGuideFragment.class);
        assertOpensDocument(R.id.privacyPolicy, PrivacyFragment.class);
        assertOpensDocument(R.id.endUserLicenseAgreement, EULAFragment.class);
        assertOpensDocument(R.id.attribution, AttributionPDFFragment.class);
        assertOpensDocument(R.id.singUpForEmails, NewsletterFragment.class);

        // Feedback opens the form's URL with ACTION_VIEW, in whichever app views it.
        tap(R.id.sendFeedback);
        Intent feedback = started();
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        assertEquals(activity.getString(R.string.feedback_url), feedback.getDataString());

        tap(R.id.rateOurApp);
        Intent rate = started();
        // Rating names the store app by its package and opens the app's details page there.
        assertEquals("com.android.vending", rate.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.galrera.listening", rate.getDataString());
    }

    /** A user who never chose opts out of analytics on its screen, and the choice is stored. */
    @Test
    public void analyticsOptOutIsStored() {
        activity = new MusicTestHost(MediaStoreStandIn.sampleTracks()).startMainScreen().get();
        activity.findViewById(R.id.action_settings).performClick();
        Await.until(() -> true);

        tap(R.id.anonymousAnalytics);
        tap(R.id.rbAnalyticsConsentNagative);

        // Because the default is true, a missing key would fail this check, so only a stored false
        // passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_analytics_enabled", true));
    }
}
