package com.galrera.listening.devices2.types

/**
 * Eleven sound kinds with no per-constant data, UNKNOWN first at ordinal 0.
 */
enum class ConfigurableSound {
    UNKNOWN,
    POWER_ON,
    POWER_OFF,
    CONNECTED,
    DISCONNECTED,
    PDL_CLEARED,
    PAIRING,
    LOW_BATTERY,
    ACTION_COMPLETE,
    ALARM,
    ANC_AMBIENCE_TOGGLE,
}
