package com.galrera.listening.devices2.view.viewmodel

/**
 * A value posted through LiveData that is to be acted on once: the first read takes it, later
 * reads (after a configuration change) get null.
 */
open class Event<out T>(private val value: T) {
    private var handled = false

    fun getValueIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return value
    }
}
