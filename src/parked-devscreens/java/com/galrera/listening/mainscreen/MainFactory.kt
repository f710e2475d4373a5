package com.galrera.listening.mainscreen

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.galrera.listening.feature.FeatureFlag
import com.galrera.listening.feature.FeatureManagerImpl

internal object MainFactory {
    /**
     * Builds everything eagerly, which also registers the scan listener on the wrapper. The SMC
     * feature flag ("Device model2 will be used") picks the second device stack, Devices2DepsImpl;
     * otherwise the first, Devices1DepsImpl, is built.
     */
    fun createDependencies(context: Context, deviceControllerWrapper: DeviceControllerWrapper): MainDeps {
        return if (FeatureManagerImpl(context).hasFeature(FeatureFlag.SMC)) {
            Devices2DepsImpl(context, ProcessLifecycleOwner.get().lifecycle, deviceControllerWrapper.getDeviceController())
        } else {
            Devices1DepsImpl(context, deviceControllerWrapper)
        }
    }
}
