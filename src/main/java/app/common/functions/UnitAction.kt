package app.common.functions

/**
 *     Function that takes no arguments and does nothing.
 */
object UnitAction : () -> Unit {
    /**
     * Empty on purpose: invoking it has no effect and returns Unit.
     */
    override fun invoke() {}
}
