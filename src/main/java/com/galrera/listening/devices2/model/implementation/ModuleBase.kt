package com.galrera.listening.devices2.model.implementation

import com.galrera.listening.devices2.helper.logger.Logger
import com.galrera.listening.devices2.helper.logger.LoggerFactory
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.ModuleHandler

/**
 * Abstract class defining base properties of Modules.
 */
abstract class ModuleBase(protected val btDevice: ShureBtDevice): ModuleHandler {
    private val log: Logger = LoggerFactory.createLogger(this.javaClass.name)

    /**
     * Try-catch wrapper for getter function, returns getter's result or a default value in case of exception
     */
    internal fun <T> tryGetter(default: T, getter: () -> T): T {
        // When the device is not ready, the getter is never invoked and the default is returned
        // without logging.
        if (btDevice.isReady()) {
            return try {
                getter()
            } catch (t: Throwable) {
                log.w("Exception invoking getter: ${t.message ?: t.javaClass.name}, returning default: $default")
                default
            }
        }
        else{
            return default
        }
    }

    /**
     * Try-catch wrapper for setter type of functions
     */
    internal fun trySetter(setter: () -> Unit) {
        // When the device is not ready, the setter is skipped silently.
        if (btDevice.isReady()) {
            try {
                setter()
            } catch (t: Throwable) {
                log.w("Exception invoking setter: ${t.message ?: t.javaClass.name}")
            }
        }
    }
}
