package standins;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Store side of in-app review: the review library's own FakeReviewManager,
 * which answers like a store that has nothing to show (the flow completes, no dialog appears).
 * Keeps the managers handed out so a test can see whether a review was asked for.
 */
@Implements(ReviewManagerFactory.class)
public class ShadowReviewManagerFactory {

    public static final List<ReviewManager> created = new ArrayList<>();

    @Implementation
    protected static ReviewManager create(Context context) {
        ReviewManager manager = new FakeReviewManager(context);
        created.add(manager);
        return manager;
    }
}
