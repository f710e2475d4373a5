/*
 * Maps any integer level to the fixed message text "{}", ignoring the level.
 */
package app.logging.messages

internal object EmptyMessageLambda : (Int) -> String {

    override fun invoke(level: Int): String = "{}"
}
