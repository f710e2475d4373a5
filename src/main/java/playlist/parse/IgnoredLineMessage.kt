/*
 * A lazy log message that reads the shared line reference only when invoked.
 */
package playlist.parse

import kotlin.jvm.internal.Ref

class IgnoredLineMessage(private val lineRef: Ref.ObjectRef<String?>) : () -> String {

    override fun invoke(): String = "Ignored line ${lineRef.element}"
}
