package com.galrera.listening.devices2.types

/**
 * Fourteen action constants with no payload; NoAction is last, so ordinals run 0 to 13 in declared
 * order.
 */
enum class ButtonPressAction {
    PlayPauseToggle,
    NextTrack,
    PrevTrack,
    VolumeUp,
    VolumeDown,
    VoiceAssistant,
    EnvironmentModeToggle,
    HardwareEQ,
    VolumeDownRamp,
    VolumeUpRamp,
    AnswerEndCall,
    RejectFlashCall,
    MuteMic,
    NoAction,
}
