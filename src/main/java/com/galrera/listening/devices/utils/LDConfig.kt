/*
 * Builds a fresh ShureLdConfig on each call, with the simulator disabled, port 3838 and the given
 * context.
 */
package com.galrera.listening.devices.utils

import android.content.Context
import com.galrera.interfaces.ShureLdConfig

object LDConfig {

    fun getConfig(context: Context): ShureLdConfig {
        return ShureLdConfig().apply {
            mPort = 3838
            mUseSimulator = false
            mContext = context
        }
    }
}
