/*
 * A callback that does nothing; EMPTY is one shared instance that callers can reuse.
 */
package playlist.parse

class EmptyUnitAction : () -> Unit {

    companion object {
        val EMPTY = EmptyUnitAction()
    }

    override fun invoke() { }
}
