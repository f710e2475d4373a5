/*
 * A no-argument function object whose behaviour depends on the constructor used. The navigation
 * constructor returns Unit after marking every in-progress transition in the NavigatorState
 * complete. The string constructor returns a message about an overwritten duplicate metadata key.
 * The lambda is built in the constructor and captures its arguments.
 */
package playlist.parse

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import androidx.navigation.fragment.FragmentNavigator

class FragmentTransitionCleanup : () -> Any {

    /**
     * These three fields hold constructor arguments, but invoke reads only what the lambda
     * captured.
     */
    private val first: Any
    private val second: Any
    private val third: Any
    private val invoke: () -> Any

    constructor(
        entry: NavBackStackEntry,
        state: NavigatorState,
        navigator: FragmentNavigator,
        fragment: Fragment
    ) {
        first = state
        second = navigator
        third = fragment
        invoke = {
            for (entry in state.transitionsInProgress.value) {
                // Builds and logs the message only when verbose logging is enabled for this tag.
                if (Log.isLoggable("FragmentNavigator", Log.VERBOSE)) {
                    Log.v(
                        "FragmentNavigator",
                        "Marking transition complete for entry $entry due to fragment " +
                                "$fragment viewmodel being cleared"
                    )
                }
                // Marks each entry in the current transitionsInProgress value complete.
                state.markTransitionComplete(entry)
            }
            Unit
        }
    }

    constructor(key: String, oldValue: String, newValue: String) {
        first = key
        second = oldValue
        third = newValue
        // The message is built only when invoked, for example "Overwrote value for duplicate
        // metadata key title: 'a' -> 'b'".
        invoke = {
            "Overwrote value for duplicate metadata key $key: '$oldValue' -> '$newValue'"
        }
    }

    override fun invoke(): Any = invoke.invoke()
}
