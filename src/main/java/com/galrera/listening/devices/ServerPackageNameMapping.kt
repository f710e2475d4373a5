package com.galrera.listening.devices

import com.galrera.interfaces.ShureListeningDevice

/**
 * This object just has a mapping from model name to server package name.
 * Unknown model names map to themselves.
 */
object ServerPackageNameMapping {
    val map = HashMap<String, String>()

    init {
        map["AONIC TW2"]="ATW2"
        map["AONIC FREE"]="AITW1"
        map["AONIC 50"] = "A50"
        map["AONIC 40"] = "A40"
        map["AONIC TW1"] = "ATW1"
    }

    /**
     * Lookup is exact and case-sensitive: "AONIC 50" gives "A50", but "Aonic 50" comes back
     * unchanged.
     */
    fun getPackageIdentifier(modelName: String): String {
        return map.getOrDefault(modelName, modelName)
    }

    /**
     * The name the firmware server lists the device's packages under: its model name mapped as
     * above.
     */
    fun getFwUpdateModelName(device: ShureListeningDevice): String =
        getPackageIdentifier(device.GetModelName())
}
