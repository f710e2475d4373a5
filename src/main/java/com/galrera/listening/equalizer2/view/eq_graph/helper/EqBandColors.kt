/*
 * Holds the two color values for an equalizer band, active and inactive.
 */
package com.galrera.listening.equalizer2.view.eq_graph.helper

data class EqBandColors(
    var active: Int,
    var inActive: Int
)
