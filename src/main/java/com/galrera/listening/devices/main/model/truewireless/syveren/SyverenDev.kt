package com.galrera.listening.devices.main.model.truewireless.syveren

import com.galrera.listening.devices.main.model.truewireless.TrueWirelessDev

/**
 * Marks Syveren true-wireless devices; declares nothing beyond TrueWirelessDev.
 */
interface SyverenDev : TrueWirelessDev
