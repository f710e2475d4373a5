/*
 * Counts failed responses and decides whether the next request may go out. updateAfterResponse
 * records each response code, and isRequestAllowed returns true when no failure is counted or the
 * clock has passed backoffEndTime. Both methods synchronize on the instance, so the two fields are
 * changed and read together.
 */
package app.backoff;

import com.google.firebase.installations.Utils;

import java.util.concurrent.TimeUnit;

public final class BackoffPolicy {

    /**
     * 24 hours is 86,400,000 ms and 30 minutes is 1,800,000 ms.
     */
    public static final long DEFAULT_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public final Utils utils;
    public int failureCount;
    public long backoffEndTime;

    public BackoffPolicy() {
        utils = Utils.getInstance();
    }

    public final synchronized boolean isRequestAllowed() {
        return failureCount == 0 || utils.currentTimeInMillis() > backoffEndTime;
    }

    public final synchronized void updateAfterResponse(final int responseCode) {
        // 2xx, 401 and 404 reset the backoff
        if ((responseCode >= 200 && responseCode < 300) || responseCode == 401 || responseCode == 404) {
            synchronized (this) {
                failureCount = 0; // Reset backoff on success.
            }
        } else {
            failureCount += 1;
            if (responseCode == 429 || (responseCode >= 500 && responseCode < 600)) {
                // 429 and all the 500s are retried with exponential backoff.
                synchronized (this) {
                    // Example: on the third failure the wait is 2^3 = 8 plus the random delay,
                    // added to the millisecond clock and capped at 1,800,000.
                    backoffEndTime = utils.currentTimeInMillis() + Math.min((long) (Math.pow(2, failureCount) + utils.getRandomDelayForSyncPrevention()), MAX_BACKOFF_MILLIS);
                }
            } else {
                synchronized (this) {
                    // Other status codes use the fixed default backoff.
                    backoffEndTime = utils.currentTimeInMillis() + BackoffPolicy.DEFAULT_BACKOFF_MILLIS;
                }
            }
        }
    }
}
