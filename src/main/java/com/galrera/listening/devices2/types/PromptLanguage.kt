package com.galrera.listening.devices2.types

/**
 * Indexes are one less than ordinals, so UNKNOWN is -1 and CHINESE is 0.
 */
enum class PromptLanguage(val index: Int) {
    UNKNOWN(-1),
    CHINESE(0),
    DUTCH(1),
    ENGLISH(2),
    FRENCH(3),
    GERMAN(4),
    ITALIAN(5),
    JAPANESE(6),
    KOREAN(7),
    PORTUGUESE(8),
    RUSSIAN(9),
    SPANISH(10),
    ENGLISH_MALE(11);
    companion object {
        /**
         * Throws NoSuchElementException when nothing matches, e.g. 12.
         */
        fun fromIndex(value: Int) = values().first { it.index == value }
    }
}
