package app.window.filter

import android.view.WindowMetrics
import androidx.window.embedding.SplitRule
import com.qualcomm.qti.libraries.v3.bluetooth.communication.SendingData
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.gestures.BitItem
import java.util.function.Predicate

/**
 * A [Predicate] that, depending on [trigger], checks window metrics against a [SplitRule],
 * looks up the id of a [SendingData] in a collection, or checks whether a [BitItem]
 * is present in a byte array.
 */
class RuleMatchPredicate(
    private val transformer: Any,
    private val trigger: Int,
) : Predicate<Any> {

    /**
     * transformer must suit trigger: a SplitRule for 0, a Collection for 1, a ByteArray otherwise.
     * A mismatch throws only when test runs, not at construction.
     */
    override fun test(arg: Any): Boolean {
        when (trigger) {
            TRule -> {
                val rule = transformer as SplitRule
                return rule.checkParentMetrics(arg as WindowMetrics)
            }
            TActivityIds -> {
                @Suppress("UNCHECKED_CAST")
                val activityIds = transformer as Collection<Any>
                // Matches when any collection element equals the id; an empty collection always
                // gives false.
                return activityIds.contains((arg as SendingData).id)
            }
            else -> {
                val bits = transformer as ByteArray
                return (arg as BitItem).isPresent(bits)
            }
        }
    }

    companion object {
        private const val TRule: Int = 0
        private const val TActivityIds: Int = 1
    }
}
