package com.galrera.listening.equalizer2.presenter

/**
 * Longest allowed preset name, counted in characters.
 */
const val MAX_PRESET_NAME_CHAR = 30
