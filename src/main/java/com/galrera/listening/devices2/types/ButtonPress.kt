package com.galrera.listening.devices2.types

/**
 * Left and right variant of each press kind, with INVALID last at ordinal 10.
 */
enum class ButtonPress {
    LEFT_1X,
    RIGHT_1X,
    LEFT_2X,
    RIGHT_2X,
    LEFT_3X,
    RIGHT_3X,
    LEFT_LP,
    RIGHT_LP,
    LEFT_SPH,
    RIGHT_SPH,
    INVALID,
}
