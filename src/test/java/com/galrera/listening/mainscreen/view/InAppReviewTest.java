/*
 * Counts the entries in ShadowReviewManagerFactory.created to see when
 * MainScreenView.inAppReviewOfApplication builds a review manager. Each call to that method stands
 * for one launch.
 */
package com.galrera.listening.mainscreen.view;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standins.ShadowReviewManagerFactory;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowReviewManagerFactory.class)
public class InAppReviewTest {

    /** The store is asked for a review on the fifth launch of this version only. */
    @Test
    public void reviewIsAskedOnTheFifthLaunch() {
        // A plain AppCompatActivity hosts the view, so no MainActivity startup runs.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainScreenView view = new MainScreenView(activity, (AttributeSet) null);
        // The created list is static. Clearing it makes the count start at zero in this test.
        ShadowReviewManagerFactory.created.clear();
        for (int launch = 1; launch <= 4; launch++) {
            view.inAppReviewOfApplication();
        }
        assertEquals(0, ShadowReviewManagerFactory.created.size());
        view.inAppReviewOfApplication();
        assertEquals(1, ShadowReviewManagerFactory.created.size());
        // A sixth call leaves the count at 1, so the request is made once and not on every later
        // launch.
        view.inAppReviewOfApplication();
        assertEquals(1, ShadowReviewManagerFactory.created.size());
    }
}
