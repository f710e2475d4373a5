package com.galrera.listening.equalizer2.view

/**
 * Number of equalizer bands, visible only inside this file.
 */
private const val NUM_BANDS = 4
