package com.galrera.listening.devices2.types

/**
 * Audio codec names, with UNKNOWN first at ordinal 0.
 */
enum class Codec {
    UNKNOWN,
    SBC,
    MP3,
    AAC,
    FAST_STREAM,
    aptX,
    aptX_HD,
    aptX_LL,
    LDAC,
}
