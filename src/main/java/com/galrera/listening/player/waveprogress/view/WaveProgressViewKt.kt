package com.galrera.listening.player.waveprogress.view

/**
 * Corner radius in raw pixels, not scaled by density, for both bar shapes.
 */
internal const val BAR_RADIUS = 4f
