/*
 * Tests an argument against a set of activity filters and returns true when at least one filter
 * matches. The trigger code fixed at construction decides whether the argument is read as an
 * Intent or as an Activity.
 */
package app.window.filter

import android.app.Activity
import android.content.Intent
import androidx.window.embedding.ActivityFilter
import java.util.function.Predicate

/**
 * A [Predicate] for matching the given [Intent] or [Activity] to a [Set] of
 * [ActivityFilter].
 */
class ActivityFilterPredicate(
    private val activityFilters: Set<ActivityFilter>,
    private val trigger: Int,
) : Predicate<Any> {

    override fun test(arg: Any): Boolean {
        when (trigger) {
            TIsActivityIntentMatchAnyActivityFilter -> {
                // With trigger 0 the argument must be an Intent, or the cast throws
                // ClassCastException.
                val intent = arg as Intent
                // An empty filter set always yields false.
                return activityFilters.any { activityFilter ->
                    activityFilter.matchesIntent(intent)
                }
            }
            // Any other trigger matches an activity.
            else -> {
                val activity = arg as Activity
                return activityFilters.any { activityFilter ->
                    activityFilter.matchesActivity(activity)
                }
            }
        }
    }

    companion object {
        /**
         * Only trigger 0 selects intent matching; for example, trigger 1 makes test treat its
         * argument as an Activity.
         */
        private const val TIsActivityIntentMatchAnyActivityFilter: Int = 0
    }
}
