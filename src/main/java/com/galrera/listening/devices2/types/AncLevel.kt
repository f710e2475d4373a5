package com.galrera.listening.devices2.types

enum class AncLevel {
    INVALID,
    ANC_NORMAL,
    ANC_MAX,
}
