@file:JvmName("DevCtrlPresenterKt")

package com.galrera.listening.devices2.presenter.implementation.sm

/**
 * Minimum battery levels, in percent, for the device and the phone.
 */
private const val DEVICE_MIN_BATTERY_PERCENT:Int = 50
private const val PHONE_MIN_BATTERY_PERCENT:Int = 50
