/*
 * Entry point for an auto power status update, which arrives as a non-null Boolean.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

interface AutoPowerModuleHandler : ModuleHandler {

    fun handleAutoPowerStatusChange(isAutoPowerEnabled: Boolean)
}
