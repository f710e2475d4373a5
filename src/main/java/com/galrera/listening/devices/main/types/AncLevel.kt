package com.galrera.listening.devices.main.types

/**
 * Represents the ANC level.
 */
enum class AncLevel {
    /**
     * Indicates device is actively cancelling noise.
     */
    ANC_LIGHT,

    /**
     * Indicates device is actively cancelling noise.
     */
    ANC_NORMAL,

    /**
     * Indicates device is actively cancelling noise.
     */
    ANC_MAX,

    /**
     * Indicates device cancels noise at its maximum while letting the environment through.
     */
    ANC_MAX_ENV
}
