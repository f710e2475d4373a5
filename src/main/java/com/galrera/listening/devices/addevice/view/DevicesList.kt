/*
 * Builds the fixed list of devices offered on the add-device screen. Each entry pairs a localized
 * name from resources with a drawable and a ShureListeningDeviceType. getDevices makes a new list
 * on every call, so callers may change it freely. Seven entries are always present when a context
 * exists, and one more is appended when FeatureEnabler.isTW2UCFeaturesEnabled returns true.
 */
package com.galrera.listening.devices.addevice.view

import android.content.Context
import com.galrera.listening.R
import com.galrera.listening.devices.addevice.model.DeviceListItems
import com.galrera.listening.devices.utils.ShureListeningDeviceType
import com.galrera.listening.feature.FeatureEnabler

internal class DevicesList(private val context: Context?) {

    fun getDevices(): ArrayList<DeviceListItems> {
        val list = ArrayList<DeviceListItems>()
        // With a null context no resources can be read, so the result is an empty list and the
        // adapter shows no rows.
        context?.let {
            // Several entries share a drawable: two use aonic50gen2, and three use telstar_active,
            // counting the optional one. Only the name and device type tell them apart.
            val aonic50gen2 = DeviceListItems(
                context.resources.getString(R.string.device_aonic50gen2),
                R.drawable.aonic50gen2,
                ShureListeningDeviceType.SHURE_VAN_HALEN_BT_DEVICE
            )
            val aonic50 = DeviceListItems(
                context.resources.getString(R.string.device_aonic50),
                R.drawable.sbh_2350_active,
                ShureListeningDeviceType.SHURE_DENALI_BT_DEVICE
            )

            val aonic40 = DeviceListItems(
                context.resources.getString(R.string.device_aonic40),
                R.drawable.ic_chibi_headphone,
                ShureListeningDeviceType.SHURE_CHIBI_BT_DEVICE
            )
            val aonictw1 = DeviceListItems(
                context.resources.getString(R.string.device_aonictw1),
                R.drawable.telstar_active,
                ShureListeningDeviceType.SHURE_TELSTAR_BT_DEVICE
            )
            val aonicitw = DeviceListItems(
                context.resources.getString(R.string.device_aonicitw),
                R.drawable.ic_syveren_black,
                ShureListeningDeviceType.SHURE_SYVEREN_BT_DEVICE
            )
            val aonictw2 = DeviceListItems(
                context.resources.getString(R.string.device_aonictw2),
                R.drawable.telstar_active,
                ShureListeningDeviceType.SHURE_TW2_BT_DEVICE
            )
            val aonic50gen2uc = DeviceListItems(
                context.resources.getString(R.string.device_aonic50gen2uc),
                R.drawable.aonic50gen2,
                ShureListeningDeviceType.SHURE_VAN_HALEN_TEAMS_BT_DEVICE
            )


            // The add order, not the declaration order above, sets the row order on screen.
            list.add(aonic50)
            list.add(aonic40)
            list.add(aonicitw)
            list.add(aonictw1)
            list.add(aonictw2)
            list.add(aonic50gen2)
            list.add(aonic50gen2uc)

            // The optional entry goes last, giving eight rows when enabled.
            if (FeatureEnabler.isTW2UCFeaturesEnabled()) {
                val aonictw2uc = DeviceListItems(
                    context.resources.getString(R.string.device_aonictw2_uc),
                    R.drawable.telstar_active,
                    ShureListeningDeviceType.SHURE_TW2_UC_BT_DEVICE
                )
                list.add(aonictw2uc)
            }
        }
        return list
    }
}
