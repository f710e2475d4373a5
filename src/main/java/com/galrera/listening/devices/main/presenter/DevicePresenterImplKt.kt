/*
 * Holds private labels for Bluetooth headphones and Bluetooth earphones.
 */
package com.galrera.listening.devices.main.presenter

private const val BT_HEADPHONES = "Bluetooth headphones"

private const val BT_EARPHONES = "Bluetooth earphones"
