/*
 * Prints each message to standard output, prefixed by the tag and a level letter; for tag "Net",
 * e("x") prints "Net E/ :x".
 */
package com.galrera.listening.devices.helper.logger

class SysOutLogger : Logger {
    /**
     * tag() must run before any logging, or reading this lateinit field throws;
     * LoggerFactory.createLogger does so.
     */
    private lateinit var tag: String

    override fun tag(tag: String) {
        this.tag = tag
    }

    override fun e(msg: String) {
        println("$tag E/ :$msg")
    }

    override fun d(msg: String) {
        println("$tag D/ :$msg")
    }

    override fun i(msg: String) {
        println("$tag I/ :$msg")
    }

    override fun v(msg: String) {
        println("$tag V/ :$msg")
    }

    override fun w(msg: String) {
        println("$tag W/ :$msg")
    }

    override fun clone(): Logger {
        return SysOutLogger()
    }


}
