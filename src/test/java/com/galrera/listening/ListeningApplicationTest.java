package com.galrera.listening;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListeningApplicationTest {

    @Test
    public void handsOutTheApplicationAndTheMainActivityContexts() {
        assertSame(RuntimeEnvironment.getApplication(), ListeningApplication.getAppContext());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListeningApplication.setActivityContext(activity);
        assertSame(activity, ListeningApplication.getActivityContext());
        assertNotNull(ListeningApplication.getAppContext().getString(R.string.app_name));
    }
}
