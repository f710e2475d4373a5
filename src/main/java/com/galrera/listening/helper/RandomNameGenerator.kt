package com.galrera.listening.helper

import java.util.UUID

/**
 * Gives a temporary name that no playlist holds, for a playlist created before it is renamed.
 */
object RandomNameGenerator {
    fun generateRandomName(): String = UUID.randomUUID().toString()
}
