/*
 * Takes left and right fuel gauge readings as separate Int percentage calls.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

interface TwModuleHandler : ModuleHandler {

    fun handleLeftFuelGaugeChange(percentage: Int)

    fun handleRightFuelGaugeChange(percentage: Int)

}
