package com.galrera.listening.mainscreen

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.galrera.listening.feature.FeatureFlag
import com.galrera.listening.feature.FeatureManagerImpl

internal object MainFactory {
    /**
     * Builds everything eagerly, which also registers the scan listener on the wrapper.
     */
    fun createDependencies(context: Context, deviceControllerWrapper: DeviceControllerWrapper, lifecycle: Lifecycle): MainDeps {
        // The SMC feature flag ("Device model2 will be used") picks the second device stack.
        if (FeatureManagerImpl(context).hasFeature(FeatureFlag.SMC)) {
            return Devices2DepsImpl(context, lifecycle, deviceControllerWrapper.getDeviceController())
        }
        return Devices1DepsImpl(context, deviceControllerWrapper)
    }
}
