package eqsupport

/**
 * Whether the manual EQ curve is attenuated (master gain below 0 dB) or normal.
 */
enum class GainAttenuationState {
    NORMAL, ATTENUATED
}
