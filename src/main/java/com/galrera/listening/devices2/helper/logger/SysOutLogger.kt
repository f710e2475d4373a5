package com.galrera.listening.devices2.helper.logger

/**
 * A Logger that can be the protoLogger, thus creating a logger for each instance.
 * Logger clones should be tagged and used domain-logic code.
 */
class SysOutLogger : Logger {
    /**
     * Unset until tag() is called, so logging before that throws
     * UninitializedPropertyAccessException. Loggers from LoggerFactory are always tagged first.
     */
    private lateinit var tag: String
    override fun clone(): Logger {
        return SysOutLogger()
    }

    override fun tag(tag: String) {
        this.tag = tag
    }

    override fun v(msg: String) {
        System.out.println("$tag V/ :$msg")
    }

    override fun d(msg: String) {
        // With tag "X" and message "hi" this prints "X D/ :hi".
        System.out.println("$tag D/ :$msg")
    }

    override fun i(msg: String) {
        System.out.println("$tag I/ :$msg")
    }

    override fun w(msg: String) {
        System.out.println("$tag W/ :$msg")
    }

    override fun e(msg: String) {
        System.out.println("$tag E/ :$msg")
    }
}
