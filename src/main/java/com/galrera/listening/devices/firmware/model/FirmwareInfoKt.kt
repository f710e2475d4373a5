/*
 * Holds the process-wide flag that makes getAppFwVersion return a fixed version.
 */
@file:JvmName("FirmwareInfoKt")

package com.galrera.listening.devices.firmware.model

internal var defaultAppVersionEnabled = true
