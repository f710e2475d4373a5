/*
 * Index codes match ConfigurableSoundSetting's: INVALID -1, OFF 0, VOICE 1, TONE 2.
 */
package com.galrera.listening.devices2.types

enum class PromptMode(val index: Int) {
    INVALID(-1),
    OFF(0),
    VOICE(1),
    TONE(2);
    companion object {
        fun fromIndex(value: Int) = values().first { it.index == value }
    }
}
