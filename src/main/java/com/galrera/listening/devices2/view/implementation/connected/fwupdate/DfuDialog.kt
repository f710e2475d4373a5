/*
 * Lists the dialogs the firmware update screen can be asked to show.
 */
package com.galrera.listening.devices2.view.implementation.connected.fwupdate

enum class DfuDialog {
    UPDATE_WARNING, UPDATE_FAILED, ABORT
}
