/*
 * Puts a preset file with an older version in its name into the app's files directory and starts
 * the migration warning. It checks that the dialog shows the upgrade text from that version to the
 * newer one and that Continue opens the analytics consent screen.
 */
package com.galrera.listening.dbmigration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.galrera.listening.R;
import com.galrera.listening.analytics.AnalyticsConsentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DbMigrationWarnActivityTest {

    /** An older preset file brings up the upgrade warning; Continue goes on to the analytics choice. */
    @Test
    public void olderPresetsWarnOfTheUpgrade() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(new File(app.getExternalFilesDir(null), "Presets-2.0.1.json").createNewFile());

        DbMigrationWarnActivity activity = Robolectric.buildActivity(DbMigrationWarnActivity.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected text is formatted from the same string resource with the two versions, so a
        // wording change in the resource does not break the test.
        String text = app.getString(R.string.prompt_desc_db_migration_upgrade, "2.0.1", "3.0.1");
        assertTrue(containsText(dialog.getWindow().getDecorView(), text));
        ((Button) dialog.findViewById(R.id.buttonPositive)).performClick();
        assertEquals(AnalyticsConsentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Walks the view tree depth first and stops at the first TextView whose whole text equals the
     * string; a partial match does not count.
     */
    private static boolean containsText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
