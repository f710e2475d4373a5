/*
 * Sets only the message of a logging event builder, converting the provider's result with
 * toStringSafe each time it is invoked.
 */
package app.logging.messages

import io.github.oshai.kotlinlogging.KLoggingEventBuilder
import io.github.oshai.kotlinlogging.internal.toStringSafe

internal class MessageSetterLambda(private val messageProvider: () -> Any?) : (KLoggingEventBuilder) -> Unit {

    override fun invoke(builder: KLoggingEventBuilder) {
        builder.message = messageProvider.toStringSafe()
    }
}
