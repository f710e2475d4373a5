/*
 * Keeps a set of listeners of type L and calls a given function on each one under a single lock.
 * An exception from one listener is caught and handed to the optional Client, and the remaining
 * listeners still run.
 */
package com.galrera.listening.devices2.helper.listener

class ListenerHandler<L> {
    private val listeners = HashSet<L>()
    private var client: Client? = null

    interface Client {
        fun onListenerException(ex: Throwable)
    }

    fun setClient(client: Client?) { this.client = client }

    fun add(listener: L) { synchronized(listeners) { listeners.add(listener) } }

    fun remove(listener: L) { synchronized(listeners) { listeners.remove(listener) } }

    fun notify(notifyFun: (L) -> Unit) {
        synchronized(listeners) {
            // Looping over a copy lets a listener add or remove listeners on the same thread
            // during notify, because the lock is reentrant.
            for (l in listeners.toList()) {
                try {
                    notifyFun(l)
                } catch (ex: Throwable) {
                    client?.onListenerException(ex)
                }
            }
        }
    }
}
