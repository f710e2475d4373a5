/*
 * Labels a preset dialog's context: OK, SAVE, or none.
 */
package com.galrera.listening.equalizer2.view

enum class PresetDialogContext {
    OK,
    SAVE,
    NONE
}
