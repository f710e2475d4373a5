/*
 * A lazy log message built from the shared match reference when invoked; it throws if the
 * reference is null.
 */
package playlist.parse

import kotlin.jvm.internal.Ref

class IgnoredInfoLineMessage(private val lineRef: Ref.ObjectRef<MatchResult?>) : () -> String {

    override fun invoke(): String = "Ignoring info line: ${lineRef.element!!.value}"
}
