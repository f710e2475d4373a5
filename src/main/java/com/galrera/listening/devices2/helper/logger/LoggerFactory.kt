package com.galrera.listening.devices2.helper.logger

/**
 * Creates Loggers from the tagged prototype.  Init with the System.out
 * prototypeLogger by default.
 */
class LoggerFactory {
    companion object {
        /**
         * A single prototype for the whole process. setProtoLogger changes only loggers created
         * after the call; existing loggers keep their type.
         */
        private var prototype: Logger = SysOutLogger()

        fun setProtoLogger(proto: Logger) { prototype = proto }

        fun createLogger(tag: String): Logger {
            // Always tags the clone before returning it, which SysOutLogger relies on.
            return prototype.clone().also { it.tag(tag) }
        }
    }
}
