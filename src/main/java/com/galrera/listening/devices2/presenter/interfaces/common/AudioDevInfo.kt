/*
 * Describes a found audio device by its display name and address.
 */
package com.galrera.listening.devices2.presenter.interfaces.common

interface AudioDevInfo {
    fun name(): String
    fun address(): String
}
