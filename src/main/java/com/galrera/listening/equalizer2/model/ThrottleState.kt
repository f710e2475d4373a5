/*
 * Two states, IDLE and RUNNING, visible only within this module.
 */
package com.galrera.listening.equalizer2.model

internal enum class ThrottleState {
    IDLE, RUNNING
}
