package com.galrera.listening.equalizer.base.view

/**
 * Two distinct fragment identifiers for preset and manual; keep them different.
 */
private const val EQ_PRESET_FRAGMENT = 0
private const val EQ_MANUAL_FRAGMENT = 1
private const val URL_PURCHASE = "https://www.audio-vendor.example/en-US/headphones-earphones"
