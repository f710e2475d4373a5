package com.galrera.listening.mainscreen

import android.content.Context

internal object MainFactory {
    /**
     * Builds everything eagerly, which also registers the scan listener on the wrapper.
     */
    fun createDependencies(context: Context, deviceControllerWrapper: DeviceControllerWrapper): MainDeps {
        return Devices1DepsImpl(context, deviceControllerWrapper)
    }
}
