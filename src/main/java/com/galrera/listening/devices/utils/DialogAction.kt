package com.galrera.listening.devices.utils

/**
 * Each constant names one kind of dialog; a when used as an expression over this enum must handle
 * all twelve.
 */
enum class DialogAction {
    CLEAR_PDL,
    RESTORE_DEFAULT,
    UPDATE,
    SPL_WARNING,
    UPDATE_WARNING,
    USB_CHARGING,
    USB_AUDIO_MODE_CHANGE_WARNING,
    CONFIRM_ANC_MAX,
    CONFIRM_EQ_ON,
    CANNOT_TURN_EQ_ON,
    UPDATE_FRIMWARE_SHOW_NEW,
    ADD_LISTENER
}
