/*
 * Contract exposing the main screen's shared managers, presenters, permission handler and
 * equalizer preset list, plus openScreen for navigating by an action string with optional
 * arguments. devicePresenter is the only reassignable member, and the preset list can be changed
 * in place.
 */
package com.galrera.listening.mainscreen

import android.os.Bundle
import com.galrera.listening.devices.ServerFwUpdate
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.equalizer2.presenter.EqBasePresenter
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import com.galrera.listening.feature.FeatureManager
import com.galrera.listening.mainscreen.permission.RuntimePermission

interface MainCommunicator {
    val featureManager: FeatureManager
    val deviceManager: DeviceManager
    val serverFwUpdate: ServerFwUpdate
    var devicePresenter: DevicePresenter
    val eqBasePresenter: EqBasePresenter
    val runtimePermission: RuntimePermission
    val eqPresetLists: MutableList<Preset>
    fun openScreen(action: String, bundle: Bundle?)
}
