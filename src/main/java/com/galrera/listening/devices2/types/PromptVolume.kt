package com.galrera.listening.devices2.types

// idx is offset by one from index, so OFF maps to idx -1.
enum class PromptVolume(val index: Int) {

    OFF(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3);

    val idx get() = index - 1
    companion object {
        /**
         * Inverse of idx: fromIndex(-1) is OFF and fromIndex(2) is HIGH. Other values throw
         * NoSuchElementException.
         */
        fun fromIndex(value: Int) = values().first { it.index == value + 1 }
    }
}
