/*
 * Defines the operations for a Pause Plus switch: load it, sync its state, enable or disable it,
 * force it off, and show an active message.
 */
package com.galrera.listening.devices.main.ui

import android.view.View

interface PausePlusUiView  {

    fun loadUi(view: View)

    fun getPausePlusStatus()

    fun disablePausePlusUi()

    fun enablePausePlusUi()

    fun turnOffPausePlus()

    fun showPausePlusActiveMsg()
}
