package com.galrera.listening.equalizer2.view

private const val TAG: String = "EqBaseView"
/**
 * Preset and manual screens are told apart by these two distinct ids.
 */
private const val EQ_PRESET_FRAGMENT: Int = 0
private const val EQ_MANUAL_FRAGMENT: Int = 1
