package com.galrera.listening.player.types

/**
 * Where the playing sound machine track sits in its list; names travel in the
 * "sm_button_state" extra of the "event_sm_track_index" session event.
 */
enum class SMTrackPosition {
    FIRST_SM_TRACK,
    MIDDLE_SM_TRAC,
    LAST_SM_TRACK,
}
