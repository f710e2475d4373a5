/*
 * Implements Logger with every method doing nothing, and clone returns a new NullLogger, so used
 * as the factory prototype it silences all created loggers.
 */
package com.galrera.listening.devices2.helper.logger

/**
 * A null logger that discards all messages.
 */
class NullLogger : Logger {
    override fun clone(): Logger = NullLogger()
    override fun tag(tag: String) { }
    override fun v(msg: String) { }
    override fun d(msg: String) { }
    override fun i(msg: String) { }
    override fun w(msg: String) { }
    override fun e(msg: String) { }
}
