/*
 * Same delegation, reading the whole-second part of a Firebase Timestamp.
 */
package app.firebase

import com.google.firebase.Timestamp
import kotlin.reflect.KProperty1

object TimestampSecondsProperty : KProperty1<Timestamp, Long> by Timestamp::seconds {

    override fun get(receiver: Timestamp): Long = receiver.seconds
}
