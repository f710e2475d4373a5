/*
 * Property reference reading a Firebase Timestamp's nanoseconds, delegating everything except get
 * to Timestamp::nanoseconds.
 */
package app.firebase

import com.google.firebase.Timestamp
import kotlin.reflect.KProperty1

object TimestampNanosecondsProperty : KProperty1<Timestamp, Int> by Timestamp::nanoseconds {

    override fun get(receiver: Timestamp): Int = receiver.nanoseconds
}
