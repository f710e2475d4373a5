/*
 * Holds the shared -1 sentinel meaning no row is selected.
 */
@file:JvmName("EarphoneSelectionAdapterKt")

package com.galrera.listening.devices.earphoneselection.view

const val INVALID_POS = -1
