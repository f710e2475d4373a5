/*
 * Walks the first-run flow under Robolectric. Robolectric records a started activity instead of
 * launching it, so each step builds the next activity from the intent the previous one recorded.
 * At every hand-off the test checks the stored preferences and the next target. One test covers
 * skip, analytics refusal, and permission denial then grant. The other pages through the welcome
 * tour to its Done button.
 */
package com.galrera.listening.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.galrera.listening.R;
import com.galrera.listening.analytics.AnalyticsConsentActivity;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.mainscreen.PermissionRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /** Welcome (skipped) leads to the analytics choice, which is stored and leads to the permission request and its rationale. */
    @Test
    public void welcomeThenConsentThenPermissions() {
        // The flow's choices are read back from the default shared preferences, where the
        // activities store them.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        welcome.get().findViewById(R.id.textSkip).performClick();
        Intent consentIntent = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(AnalyticsConsentActivity.class.getName(), consentIntent.getComponent().getClassName());
        // The getBoolean default is true, so false can only mean the activity wrote the key.
        welcome.pause().stop().destroy();
        assertFalse(preferences.getBoolean("show_welcome_v2", true));

        // The consent activity is built from the recorded intent, so it gets the same extras the
        // app passed.
        AnalyticsConsentActivity consent = Robolectric.buildActivity(AnalyticsConsentActivity.class, consentIntent).setup().get();
        ((RadioButton) consent.findViewById(R.id.rbAnalyticsConsentNagative)).setChecked(true);
        // Checking the negative choice is enough to store it. The default true again proves that
        // false was written, and the next assert shows the same choice also stores the app
        // version.
        assertFalse(preferences.getBoolean("is_analytics_enabled", true));
        assertEquals("4.0.1.5", preferences.getString("previous_app_version", null));
        Intent permissionIntent = shadowOf(consent).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), permissionIntent.getComponent().getClassName());

        PermissionRequestActivity request = Robolectric.buildActivity(PermissionRequestActivity.class, permissionIntent).setup().get();
        // The permissions come from what the activity actually requested, so the test follows the
        // app's own list instead of naming them.
        String[] asked = shadowOf(request).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Reporting every permission as denied makes the activity show its rationale dialog, whose
        // list is expected to hold two entries.
        request.onRequestPermissionsResult(233, asked, denied);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(rationale);
        assertTrue(rationale.isShowing());
        assertEquals(2, ((ListView) rationale.findViewById(R.id.listPermissions)).getAdapter().getCount());

        // The permissions are granted in the shadow first, so any permission check the activity
        // makes agrees with the result array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so every permission reads as
        // granted.
        int[] granted = new int[asked.length];
        request.onRequestPermissionsResult(233, asked, granted);
        assertEquals(MainActivity.class.getName(), shadowOf(request).getNextStartedActivity().getComponent().getClassName());
    }

    /** Get started shows the first page, Next the second with Done, and Done leads on to the analytics choice. */
    @Test
    public void tourPagesEndInDone() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Get started changes the page inside the same activity; no activity is started until
        // Done.
        welcome.findViewById(R.id.getStartedButton).performClick();
        TextView text = welcome.findViewById(R.id.textWelcomeTitle);
        assertEquals(welcome.getString(R.string.welcome_screen1_text), text.getText().toString());
        Button next = welcome.findViewById(R.id.buttonNext);
        next.performClick();
        assertEquals(welcome.getString(R.string.welcome_screen2_text), text.getText().toString());
        // On the second page the Next button reads Done, and clicking that same button starts the
        // consent activity.
        assertEquals(welcome.getString(R.string.done), next.getText().toString());
        next.performClick();
        assertEquals(AnalyticsConsentActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
