/*
 * Makes tagged loggers by cloning a swappable prototype, which starts as SysOutLogger;
 * setProtoLogger affects only loggers created afterwards.
 */
package com.galrera.listening.devices.helper.logger

class LoggerFactory {
    companion object {
        private var prototype: Logger = SysOutLogger()

        fun createLogger(tag: String) : Logger {
            val logger = prototype.clone()
            logger.tag(tag)
            return logger
        }

        fun setProtoLogger(proto: Logger) {
            prototype = proto
        }
    }
}
