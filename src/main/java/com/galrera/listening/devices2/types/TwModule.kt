package com.galrera.listening.devices2.types

enum class TwModule {
    NONE, LEFT, RIGHT
}
