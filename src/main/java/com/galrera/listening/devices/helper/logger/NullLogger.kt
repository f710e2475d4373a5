/*
 * Ignores every tag and message, so installing it as the factory prototype silences all loggers
 * created afterwards.
 */
package com.galrera.listening.devices.helper.logger

class NullLogger : Logger {
    override fun tag(tag: String) {

    }

    override fun e(msg: String) {}
    override fun d(msg: String) {}
    override fun i(msg: String)  {}
    override fun v(msg: String) {}
    override fun w(msg: String) {}
    override fun clone(): Logger {
        return NullLogger()
    }
}
