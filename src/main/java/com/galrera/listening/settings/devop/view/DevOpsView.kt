/*
 * What the developer options presenter needs from its screen: showing a message and opening
 * another screen.
 */
package com.galrera.listening.settings.devop.view

interface DevOpsView {
    fun showMessage(msg: String)
    fun openScreen(action: String)
}
