package com.galrera.listening.devices2.view.implementation.idle

import com.galrera.listening.R
import com.galrera.listening.devices2.types.DeviceInfo
import com.galrera.listening.devices2.types.DeviceModel

object DeviceSelectionFactory {
    private const val TELSTAR_MODEL_NAME = "AONIC TW1"
    private const val APOLLO_MODEL_NAME = "AONIC TW2"
    private const val DENALI_MODEL_NAME = "AONIC 50"
    private const val SYVEREN_MODEL_NAME = "AONIC FREE"

    /**
     * SYVEREN is created below but only added to the list when this is true.
     */
    private val isSyveRenVisible = false

   /**
    * Returns the devices offered for selection.
    */
   fun createDevices(): List<DeviceInfo> {
        val list = mutableListOf<DeviceInfo>()
        val denali = DeviceInfo(DENALI_MODEL_NAME, DeviceModel.DENALI,R.drawable.sbh_2350_active)
        val telstar = DeviceInfo(TELSTAR_MODEL_NAME,
                DeviceModel.TELSTAR,
                R.drawable.telstar_active)
        val strarlite = DeviceInfo(SYVEREN_MODEL_NAME, DeviceModel.SYVEREN,R.drawable.ic_syveren_active)
        val apollo = DeviceInfo(APOLLO_MODEL_NAME, DeviceModel.APOLLO, R.drawable.telstar_active)
        // Order here is the position order the selection list reports: DENALI, TELSTAR, APOLLO,
        // then SYVEREN when visible.
        list.add(denali)
        list.add(telstar)
        list.add(apollo)

        if (isSyveRenVisible) {
            list.add(strarlite)
        }

        return list
    }
}
