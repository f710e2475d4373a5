/*
 * Lists the contexts a preset dialog can be in: OK, SAVE or NONE.
 */
package com.galrera.listening.equalizer.base.helper

enum class PresetDialogContext {
    OK,
    SAVE,
    NONE,
}
