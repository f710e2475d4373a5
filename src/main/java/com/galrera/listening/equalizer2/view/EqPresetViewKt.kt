package com.galrera.listening.equalizer2.view

/**
 * File-private zero margin and log tag for the preset view.
 */
private const val No_MARGIN = 0
private const val TAG = "EqPresetView"
