/*
 * Contract for a dismissible banner: whether to show it, and hiding it.
 */
package com.galrera.listening.devices.main.model

interface DeviceBanner {

    fun canShow(): Boolean

    fun hide()
}
