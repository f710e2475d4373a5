package com.galrera.listening.devices2.types

/**
 * Three unit roles: a single unit, a primary or a secondary.
 */
enum class DfuUnit {
    SINGLE_UNIT, PRIMARY_UNIT, SECONDARY_UNIT
}
