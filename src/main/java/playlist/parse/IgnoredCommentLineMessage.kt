/*
 * A lazy log message; it reads the shared line reference when invoked and shows its current value,
 * possibly null.
 */
package playlist.parse

import kotlin.jvm.internal.Ref

class IgnoredCommentLineMessage(private val lineRef: Ref.ObjectRef<String?>) : () -> String {

    override fun invoke(): String  = "Ignoring comment line ${lineRef.element}"
}
