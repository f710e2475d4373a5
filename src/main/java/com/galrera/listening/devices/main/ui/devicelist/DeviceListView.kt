/*
 * Replaces the main container's content with the devices list layout and keeps its own list of
 * devices. setDeviceList must run before hasMultiplesDevices or removeDevice, and adapter must be
 * assigned before removeDevice. Otherwise the lateinit access throws.
 */
package com.galrera.listening.devices.main.ui.devicelist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.devices.main.ui.DeviceMainUiImpl
import app.ui.callbacks.UiTask

class DeviceListView(internal val deviceMainUi: DeviceMainUiImpl, val presenter: DevicePresenter) {
    internal lateinit var deviceList: ArrayList<ShureListeningDevice>
    internal lateinit var adapter: DeviceListAdapter
    internal val context: Context = deviceMainUi.context

    fun hasMultiplesDevices(): Boolean = deviceList.size > 1

    @SuppressLint("NotifyDataSetChanged")
    fun removeDevice(device: ShureListeningDevice) {
        deviceList.remove(device)
        adapter.notifyDataSetChanged()
    }

    fun setDeviceList(deviceList: List<ShureListeningDevice>) {
        // Copies the input, so removals here leave the caller's list untouched.
        this.deviceList = arrayListOf<ShureListeningDevice>().apply { this.addAll(deviceList) }
    }

    fun showDeviceListUi() {
        deviceMainUi.removeAllViews()
        val view: View = LayoutInflater.from(context)
            .inflate(ResourceIds.layout.devices_list, deviceMainUi, false)
        deviceMainUi.addView(view)

        // Posting runs the task on the view's queue after addView, once the view is attached.
        view.post(UiTask(7, this, view))
    }
}
