/*
 * Entry point for a pause plus mode update, which arrives as a non-null Boolean.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

interface PausePlusModuleHandler : ModuleHandler {

    fun handlePausePlusModeChange(isPausePlusEnabled: Boolean)

}
