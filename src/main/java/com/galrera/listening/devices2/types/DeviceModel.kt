package com.galrera.listening.devices2.types

/**
 * Known device models, with UNKNOWN first at ordinal 0.
 */
enum class DeviceModel {
    UNKNOWN,
    DENALI,
    CHIBI,
    TELSTAR,
    SYVEREN,
    APOLLO,
}
