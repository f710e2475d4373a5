package com.galrera.listening.devices2.types

/**
 * Nine phases; ordinals run from UNKNOWN and STOPPED through FINALIZE.
 */
enum class DfuPhase {
    UNKNOWN, STOPPED, DOWNLOADING, INITIALIZING, TRANSFER, VALIDATION, REBOOT, COMMIT, FINALIZE
}
