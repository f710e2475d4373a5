/*
 * Builds a device controller from the stored configuration and wraps it with that configuration's
 * simulator flag. The !! throws if the controller comes back null.
 */
package com.galrera.listening.mainscreen

import android.content.Context
import com.galrera.interfaces.LDControllerFactory
import com.galrera.listening.devices.utils.LDConfig

object DeviceControllerFactory {
    fun getDeviceController(context: Context): DeviceControllerWrapper {
        val config = LDConfig.getConfig(context)
        val deviceController = LDControllerFactory().Create(config, LDControllerFactory.gLogger)!!

        return DeviceControllerWrapper(deviceController, config.mUseSimulator)
    }
}
