package app.window.filter

import android.app.Activity
import android.content.Intent
import android.util.Pair
import androidx.window.embedding.EmbeddingAdapter
import androidx.window.embedding.SplitPairFilter
import java.util.function.Predicate

/**
 * A [Predicate] for matching a pair of activities, or an activity and an intent,
 * to a [Set] of [SplitPairFilter].
 */
class SplitPairPredicate(
    private val adapter: EmbeddingAdapter,
    private val splitPairFilters: Set<SplitPairFilter>,
    private val trigger: Int,
) : Predicate<Any> {

    /**
     * arg must be a Pair whose first is an Activity; second is an Activity for trigger 0 and an
     * Intent otherwise. A null or mismatched element throws.
     */
    override fun test(transformer: Any): Boolean {
        val pair = transformer as Pair<*, *>
        when (trigger) {
            TIsActivityPairMatchAnySplitPairFilter -> {
                val first = pair.first as Activity
                val second = pair.second as Activity
                // An empty filter set always gives false.
                return splitPairFilters.any { splitPairFilter ->
                    splitPairFilter.matchesActivityPair(first, second)
                }
            }
            // Any other trigger matches an activity and an intent.
            else -> {
                val first = pair.first as Activity
                val second = pair.second as Intent
                return splitPairFilters.any { splitPairFilter ->
                    splitPairFilter.matchesActivityIntentPair(first, second)
                }
            }
        }
    }

    companion object {
        private const val TIsActivityPairMatchAnySplitPairFilter: Int = 0
    }
}
