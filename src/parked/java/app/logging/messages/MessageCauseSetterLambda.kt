/*
 * Fills a logging event builder with a lazily built message and a fixed throwable.
 */
package app.logging.messages

import io.github.oshai.kotlinlogging.KLoggingEventBuilder
import io.github.oshai.kotlinlogging.internal.toStringSafe

internal class MessageCauseSetterLambda(
    private val messageProvider: () -> Any?,
    private val cause: Throwable
) : (KLoggingEventBuilder) -> Unit {

    override fun invoke(builder: KLoggingEventBuilder): Unit = builder.run {
        message = messageProvider.toStringSafe()
        // The qualified this is needed because, inside run, a plain cause refers to the builder's
        // own property.
        cause = this@MessageCauseSetterLambda.cause
    }
}
